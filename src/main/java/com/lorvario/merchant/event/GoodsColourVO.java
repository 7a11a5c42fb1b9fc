/*
 * Groups one goods size, by name and id, with the colour and size pairs listed for it.
 */
package com.lorvario.merchant.event;

import java.util.List;

public class GoodsColourVO {

    /**
     * goodsSizeName : 啊
     * goodsSizeId : a2d4c941-0807-4032-a865-67c3e8cef775
     * goodsColourVOListList : [{"colour":"啦啦","size":"啊"},{"colour":"啦啦","size":"啊"},{"colour":"啦啦","size":"啊"},{"colour":"啧啧","size":"啊"}]
     */

    public String goodsSizeName;
    public String goodsSizeId;
    /**
     * Each entry is a GoodsColourVOList holding one colour and one size, both as text.
     */
    public List<GoodsColourVOList> goodsColourVOListList;

}
