/*
 * Amount record with time, wxOpenid, reUserName and putForwardType strings.
 */
package com.lorvario.merchant.entity;

public class RefectRecod {

    public String id;
    public float amount;
    public String time;
    public String wxOpenid;
    public String reUserName;
    public String putForwardType;
}
