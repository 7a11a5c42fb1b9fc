/*
 * Serializable summary of a past activity: title, times, status, type and total sales.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class HistoryActive implements Serializable {
    public String title;
    public String startTime;
    public String endTime;
    public String status;
    public Number totalSales;
    public String id;
    public String types;
    /**
     * Three floats declared together; each defaults to 0.
     */
    public float discountRate, conditionMoney, couponMoney;
}
