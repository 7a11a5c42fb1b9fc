/*
 * One size option by name, with a selected flag that is false by default.
 */
package com.lorvario.merchant.entity;

public class ChooseSize {
    //尺码名称
    public String goodsSize;

    public boolean selected;
}
