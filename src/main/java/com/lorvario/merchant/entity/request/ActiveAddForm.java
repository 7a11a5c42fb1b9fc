/*
 * Input for a new activity: title, description, discount and money amounts, type, time window and
 * status.
 */
package com.lorvario.merchant.entity.request;

public class ActiveAddForm {
    public String title;
    public String description;
    public float discountRate;
    public float couponMoney;
    public float conditionMoney;
    public String types;
    public String startTime;
    public String endTime;
    public boolean status;
}
