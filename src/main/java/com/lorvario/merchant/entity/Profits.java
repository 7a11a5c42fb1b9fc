/*
 * Profit report with two Number totals, a page count and a day-by-day list in which each
 * ProfitDayVO holds its ProfitOrderVO orders.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class Profits {

    public Number profitTotal;
    public Number grossProfit;
    public List<ProfitDayVO> profitDayVOList;
    public int totalPage;

    /**
     * Non-static inner classes, so instances are built through a Profits object.
     */
    public class ProfitDayVO {

        public String time;
        public Number salesVolume;
        public List<ProfitOrderVO> profitOrderVOList;
    }

    public class ProfitOrderVO {

        public String orderType;
        public String storeId;
        public Number profitMoney;
        public Number payment;
        public String orderName;
        public Number goodsNumber;
        public String orderId;
        public String time;
    }
}
