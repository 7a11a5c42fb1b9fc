/*
 * Asks for a refund on one order of a store, giving payment, reason and remark as text, plus the
 * returned items as a list.
 */
package com.lorvario.merchant.entity.request;

import java.util.List;

public class RefundRequest {


    /**
     * storeId : 3
     * orderId : 1
     * payment : 1
     * refundDesc : 1
     * remark : 1
     * orderItemVOList : [{"goodsSize":"1","number":0,"goodsColor":"1","goodsId":"1"}]
     */

    public String storeId;
    public String orderId;
    public String payment;
    public String refundDesc;
    public String remark;
    public List<OrderItemVO> orderItemVOList;

    /**
     * Static nested class, so items can be built without a RefundRequest; each names goods,
     * colour, size and quantity.
     */
    public static class OrderItemVO {
        /**
         * goodsSize : 1
         * number : 0
         * goodsColor : 1
         * goodsId : 1
         */

        public String goodsSize;
        /**
         * number is an int and stays 0 when no value is given.
         */
        public int number;
        public String goodsColor;
        public String goodsId;
    }
}
