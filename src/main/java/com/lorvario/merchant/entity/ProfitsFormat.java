/*
 * Repeats ProfitOrderVO's fields and adds day and salesVolume, giving one flat row that covers
 * both levels.
 */
package com.lorvario.merchant.entity;

public class ProfitsFormat {
    public String orderId;
    public String orderType;
    public String orderName;
    public String storeId;
    public Number goodsNumber;
    public String day;
    public Number payment;
    public Number profitMoney;
    public String time;
    public Number salesVolume;

}
