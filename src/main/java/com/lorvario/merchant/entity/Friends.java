/*
 * Friend entry with profile fields, approval and friendship state strings, and a Number distance.
 */
package com.lorvario.merchant.entity;

public class Friends {

    public String userId;
    public String userName;
    public String headImgUrl;
    public String phone;
    public String sex;
    public String signature;
    public String approvalType;
    public String friendsState;
    public Number distance;
}
