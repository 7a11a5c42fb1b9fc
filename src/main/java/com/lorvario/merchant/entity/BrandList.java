/*
 * One brand entry: id, display name and icon URL.
 */
package com.lorvario.merchant.entity;

public class BrandList {
    public String id; //品牌id
    public String brandName; //品牌名称
    public String iconImgUrl; //图标url
}
