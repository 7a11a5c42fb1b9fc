/*
 * Balance and available balance, both kept as Strings.
 */
package com.lorvario.merchant.entity;

public class StoreMoney {

    public String balance;
    public String availableBalance;
}
