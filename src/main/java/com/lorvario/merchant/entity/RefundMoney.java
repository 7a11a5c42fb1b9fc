/*
 * Refund request values; the boxed Boolean flags stay null, not false, when unset.
 */
package com.lorvario.merchant.entity;

public class RefundMoney {
    // 退款金额
    public String refundMoney;
    // 是否退款优惠卷
    public Boolean refundCoupon;
    // 是否退款贡献值
    public Boolean refundContribution;
}
