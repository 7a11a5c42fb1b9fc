/*
 * Order list entry sharing most of OrderDetails' fields. It adds storeName and
 * storeActivitySaleFee and lacks id, actualPrice, the refund flags and the subtract amounts.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class OrderManager {


    public String orderId;
    public String staffUserName;
    public String staffUserId;
    public Number storeActivitySaleFee;
    public String storeImageIcon;
    public String statusName;
    public Number contribution;
    public String statusCode;
    public Number profitTotal;
    /**
     * payment is a String here but a Number in OrderDetails, so moving values between the two
     * needs a conversion.
     */
    public String payment;
    public String refundState;
    public String paymentType;
    public Number couponFee;
    public Number charge;
    public String storeActivityId;
    public String buyType;
    public String customerUserName;
    /**
     * An int here but a Number in OrderDetails; it reads 0 when unset.
     */
    public int goodsNumber;
    public String orderTime;
    public String storeId;
    public String customerUserPhoneNum;
    public String remark;
    public String buyerMessage;
    public String orderType;
    public String customerUserHeadImgUrl;
    public Number costTotal;
    public String storeActivityTitle;
    public String couponId;
    public Number postFee;
    public String customerUserId;
    public Number grossProfit;
    public String createDateTime;
    public String storeName;
    public boolean startContribution;
    public List<String> goodsNameList;
    public List<OrderItem> orderItemVOList;
}
