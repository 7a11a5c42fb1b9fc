package com.lorvario.merchant.entity;

/**
 * One class serves both sizes and colour categories. The id alone does not say which it is.
 */
public class GoodsSizes {
    // 商品尺码，或颜色分类id
    public String id;
    // 名称
    public String name;
    // 颜色
    public String color;
    // 选中状态
    public boolean selected;
}
