/*
 * Serializable store centre summary: owner and staff names, phone, store name, money as a String,
 * role, images and an authorizationWX flag.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

/**
 * @desc 门店中心
 */
public class StoreCenter implements Serializable {
    public String userName;
    public String userPhone;
    public String staffName;
    public String storeName;
    public String storeMoney;
    public String roleName;
    public String id;
    public String imageIndex;
    public String imageIcon;
    public boolean authorizationWX;
}
