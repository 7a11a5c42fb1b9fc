/*
 * Serializable store activity record: title, types, three float money or rate values, store id,
 * and start, end, create and update times as strings.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class Active implements Serializable{
    public String id;
    public int version;
    public String title;
    public String types;
    public float discountRate;
    public float conditionMoney;
    public float couponMoney;
    public String description;
    public String status;
    public String storeId;
    public String endTime;
    public String startTime;
    public String createDateTime;
    public String updateDateTime;
}
