/*
 * Pairs a type string with a free-text remark.
 */
package com.lorvario.merchant.entity;

public class ReviewUrgeVO {
    public String type;
    public String remark;
}
