/*
 * Serializable full order record: parties, store, status and refund state, money amounts, activity
 * and coupon references, buyer notes, and the line items in orderItemVOList.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetails implements Serializable{

    public String id;
    public String staffUserName;
    /**
     * Money fields use Number, so a value may be an integer or a decimal and is null when absent;
     * calling intValue or doubleValue on a null one throws NullPointerException.
     */
    public Number grossProfit;
    public String statusName;
    public Number contribution;
    public String statusCode;
    public Number profitTotal;
    public String refundState;
    public String paymentType;
    public String storeImageIcon;
    public Number charge;
    public String storeActivityId;
    public String buyType;
    public String orderId;
    public String customerUserName;
    public Number goodsNumber;
    public String orderTime;
    public Number payment;
    public String jumpOrderId;
    public String storeId;
    public String customerUserPhoneNum;
    public String remark;
    public String buyerMessage;
    public String orderType;
    public String customerUserHeadImgUrl;
    public Number costTotal;
    public String showOrderId;
    public String storeActivityTitle;
    public String couponId;
    public Number postFee;
    public String customerUserId;
    public Number actualPrice;
    public String createDateTime;
    public Number earningsPriceSubtract;
    public Number couponFee;
    public List<String> goodsNameList;
    public List<OrderItem> orderItemVOList;
    /**
     * These flags are primitive booleans, so an unset value reads as false.
     */
    public boolean refundCoupon;
    public boolean refundContribution;
    public Number profitPriceSubtract;
    public String staffUserId;
    public boolean startContribution;
}
