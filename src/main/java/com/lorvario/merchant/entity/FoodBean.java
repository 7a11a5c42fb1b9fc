/*
 * Goods record whose price reads as zero when unset, with a formatter that turns a price into a
 * currency string with two decimals. clone gives a shallow copy whose count can change without
 * touching the original.
 */
package com.lorvario.merchant.entity;

import android.content.Context;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * One goods item in the sale screens; selectCount is the quantity picked.
 */
public class FoodBean implements Serializable, Cloneable {
    private String id;
    private String name;
    private String cut;
    private String icon;
    private String sale;
    private String type;
    private String size;
    private BigDecimal price;
    /**
     * A plain long, so it starts at 0 for a new bean.
     */
    private long selectCount;
    private SizeColor sizeColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public BigDecimal getPrice() {
        // Null reads as zero, so formatting and sums never meet a null price.
        return price == null ? BigDecimal.ZERO : price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public long getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(long selectCount) {
        this.selectCount = selectCount;
    }

    public SizeColor getSizeColor() {
        return sizeColor;
    }

    public void setSizeColor(SizeColor sizeColor) {
        this.sizeColor = sizeColor;
    }

    public CharSequence getStrPrice(Context context) {
        return getStrPrice(context, getPrice());
    }

    public CharSequence getStrPrice(Context context, BigDecimal price) {
        // Rounds half up to two places: 12.345 gives "¥12.35" and 10 gives "¥10.00".
        return "¥" + price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public Object clone() {
        try {
            // Copies field by field: sizeColor and the other object fields are shared with the
            // original, while selectCount is copied.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so it is rethrown as an
            // error.
            throw new AssertionError(e);
        }
    }
}
