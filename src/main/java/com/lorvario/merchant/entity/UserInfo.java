/*
 * Serializable user record with id, name, phone number, avatar URL and payment time, all held as
 * plain strings.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * id : e899b92b-caec-40bc-a44d-2cf850a2d8c8
     * paymentTime : 1 2017-10-26 19:34:52
     */

    public String id;
    public String paymentTime;
    public String name;
    public String headImgUrl;
    public String phoneNum;
}
