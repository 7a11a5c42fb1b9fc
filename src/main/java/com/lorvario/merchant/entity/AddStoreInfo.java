/*
 * User record with login tokens, profile fields and an integral count, plus a list of store ids;
 * all fields are public and set directly.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class AddStoreInfo {

    public String id;
    public String userToken;
    public String merchantToken;
    public String merchantPcToken;
    public String sex;
    public String birthday;
    public String name;
    public String phoneNum;
    public String idCardName;
    public long integral;
    public String headImgUrl;
    public String signature;
    public List<String> storeId;
}
