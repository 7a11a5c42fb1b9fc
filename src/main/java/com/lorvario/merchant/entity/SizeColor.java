/*
 * Serializable name and value pair, used in ColorAndSize's map.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class SizeColor implements Serializable {
    public String name;
    public String value;
}
