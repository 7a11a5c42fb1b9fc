package com.lorvario.merchant.entity;

import java.util.List;

/**
 * @Desc 历史订单
 */
public class HistoryOrder {
    public List<String> imgUrl; //订单展示的图片
    public String id; //属于哪个店铺的id
    public String paymentTime; //购买时间
    /**
     * A float, so totals across orders carry binary rounding.
     */
    public float payment; //付款
    public int number; //购买商品个数
    public String paymentType; //付款方式
}
