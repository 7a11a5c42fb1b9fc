/*
 * Holds a start and end time of day as text, such as 10:30 to 12:00.
 */
package com.lorvario.merchant.entity;

public class TimeStartEnd {

    /**
     * start : 10:30
     * end : 12:00
     */

    public String start;
    public String end;
}
