package com.lorvario.merchant.entity;

import java.io.Serializable;

/**
 * Serializable order line: goods name, colour, size, type, image, counts and prices.
 */
public class OrderItem implements Serializable {

    public String goodsName;
    public String goodsColor;
    public String goodsId;
    public String goodsSize;
    public String goodsType;
    public String imgUrl;
    /**
     * The int counts default to 0, while the Number prices stay null when unset.
     */
    public int refundNumber;
    public Number totalPrice;
    public int number;
    public Number price;
}
