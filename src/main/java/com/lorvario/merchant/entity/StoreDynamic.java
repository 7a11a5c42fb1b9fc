/*
 * Store activity entry by a user: description, time, and the user's name, sex, phone and head
 * image.
 */
package com.lorvario.merchant.entity;

public class StoreDynamic {

    public String describe;
    public String headImgUrl;
    public String id;
    public String time;
    public String userId;
    public String userName;
    public String userSex;
    public String phoneNum;
}
