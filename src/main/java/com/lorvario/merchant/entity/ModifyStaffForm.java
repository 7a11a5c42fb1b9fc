/*
 * Holds a staff member's id, name, role id and phone number for editing.
 */
package com.lorvario.merchant.entity;

public class ModifyStaffForm {
    public String name;
    public String roleId;
    public String phoneNum;
    public String id;
}
