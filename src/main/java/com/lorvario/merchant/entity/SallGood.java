/*
 * Sales report with a BigDecimal total, per-goods stats and a daily list.
 */
package com.lorvario.merchant.entity;

import java.math.BigDecimal;
import java.util.List;

public class SallGood {

    public BigDecimal totalSales;
    public List<SaleGoodsStatVO> saleGoodsStatVOList;
    public List<Days> saleMonthVOList;

    public class SaleGoodsStatVO {

        public String goodsName;
        public String imgUrl;
        public int goodsNum;
        public BigDecimal sales;
    }

    public  class Days{

        public String day;
        /**
         * A float here, while the total and per-goods sales use BigDecimal.
         */
        public float daySales;

    }

}
