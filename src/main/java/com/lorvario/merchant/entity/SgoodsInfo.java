/*
 * Goods summary with counts, an isLove flag, two float prices and image URLs.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class SgoodsInfo {

    public String id;
    public String name;
    public String storeId;
    public String goodsGenre;
    public String refundRemark;
    /**
     * Long counts, so they hold values beyond int range; unset reads 0.
     */
    public long sellCount;
    public boolean isLove;
    public long loveCount;
    public float originalPrice;
    public float presentPrice;
    public String imgUrlIndex;

    public List<String> imgUrlList;

}
