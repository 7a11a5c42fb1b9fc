/*
 * Groups a goods type name and colour with the ChooseSize options offered for it.
 */
package com.lorvario.merchant.entity;

import java.util.List;

/**
 * 选择的所有类型和尺码
 */
public class ChooseTypesAndSize {
    public String id;

    /**
     * 类型名称
     */
    public String goodsTypeName;

    /**
     * 颜色
     */
    public String color;

    /**
     * 尺码集体
     */
    public List<ChooseSize> goodsSizeList;
}
