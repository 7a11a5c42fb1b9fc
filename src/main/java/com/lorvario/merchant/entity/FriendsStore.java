/*
 * Store summary: id, name, icon, address and a status key.
 */
package com.lorvario.merchant.entity;

public class FriendsStore {

    public String storeId;
    public String storeName;
    public String imageIcon;
    public String detailedAddress;
    public String statusKey;
}
