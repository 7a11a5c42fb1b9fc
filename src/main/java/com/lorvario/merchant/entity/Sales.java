/*
 * Store traffic counts as ints, plus a BasePage of per-goods click totals.
 */
package com.lorvario.merchant.entity;

public class Sales {

    public int recentlyVisit;
    public int newFollow;
    public int cancelFollow;
    public int followStoreSum;
    public BasePage<GoodsClickSumVOList> goodsClickSumVOList;

    /**
     * clickSum is a String, not a number, so it must be parsed before any arithmetic.
     */
    public class GoodsClickSumVOList {

        public String goodsId;
        public String clickSum;
        public String goodsName;
        public String imgUrl;
    }
}
