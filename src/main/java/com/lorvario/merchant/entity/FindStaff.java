/*
 * Serializable staff entry: id, name, phone number, position and role id.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class FindStaff implements Serializable{

    public String id;
    public String name;
    public String phoneNum;
    public String position;
    public String roleId;
}
