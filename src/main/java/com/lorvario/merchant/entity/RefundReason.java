/*
 * A refund reason as a name and value pair.
 */
package com.lorvario.merchant.entity;

public class RefundReason {
    public String name;
    public String value;
}
