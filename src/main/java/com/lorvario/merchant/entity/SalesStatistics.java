/*
 * Sales totals for the month, week and day as nullable Number values.
 */
package com.lorvario.merchant.entity;

public class SalesStatistics {

    public Number thisMonthTotal;
    public Number thisWeekTotal;
    public Number todayTotal;
}
