/*
 * Serializable holder for an applicant's name, phone and three document image URLs.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class AuditInfo implements Serializable{
    public String userName;
    public String phoneNumber;
    public String charterUrl;
    public String idcardUrl;
    public String idcardUrl2;
}
