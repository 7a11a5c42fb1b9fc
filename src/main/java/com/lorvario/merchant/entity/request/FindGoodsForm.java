package com.lorvario.merchant.entity.request;

public class FindGoodsForm {


    /**
     * storeId : 1
     * pageSize : 10
     * content : 午时已三刻
     * pageNum : 1
     * searchCondition : 0
     * goodsTypeId : 0
     */
//    商品内容搜索
//    1 上架按时间
//    2 下架按时间
//    3 上架按品牌
//    4 下架按品牌
//    5 上架按价格
//    6 上架按推广
    public String storeId;
    public int pageSize;
    public String content;
    public int pageNum;
    /**
     * A string code from the list above; the example sends 0, and paging starts at 1.
     */
    public String searchCondition;
    public String goodsTypeId;
}
