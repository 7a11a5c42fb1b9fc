/*
 * A serializable pair of one colour and one size, both strings.
 */
package com.lorvario.merchant.event;

import java.io.Serializable;

public class GoodsColourVOList implements Serializable {
    /**
     * colour : 啦啦
     * size : 啊
     */

    public String size;
    public String colour;
}
