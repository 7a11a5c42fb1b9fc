/*
 * Image path with two price strings and a choose flag, also holding a TImage from the takephoto
 * library.
 */
package com.lorvario.merchant.entity;

import org.devio.takephoto.model.TImage;

public class StoreInfo {
    /**
     * 图片路径
     */
    public String image;

    /**
     * 原价
     */
    public String oldPrice;

    /**
     * 价格
     */
    public String price;

    /**
     * 是否选择
     */
    public boolean choose;

    public TImage tImage;

}
