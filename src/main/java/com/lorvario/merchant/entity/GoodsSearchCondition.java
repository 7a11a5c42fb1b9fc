/*
 * One name and value pair used as a goods search condition.
 */
package com.lorvario.merchant.entity;

public class GoodsSearchCondition {
    public String name;
    public String value;
}
