/*
 * User profile with login tokens, personal details and integral points, plus a list of
 * StoreCheckStatus entries.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class Customer {

    public String id;
    public String userToken;
    public String merchantToken;
    public String merchantPcToken;
    public String sex;
    public String birthday;
    public String name;
    public String phoneNum;
    public String idCardName;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    public long integral;
    public String headImgUrl;
    public String signature;
    public List<StoreCheckStatus> storeCheckStatus;
}
