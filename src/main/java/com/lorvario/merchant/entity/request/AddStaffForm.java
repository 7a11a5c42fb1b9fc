/*
 * Input for adding a staff member to a store with name, role and phone number.
 */
package com.lorvario.merchant.entity.request;

public class AddStaffForm {

    /**
     * sotreId : 3
     * name : 2
     * roleId : 1
     * phoneNum : 1
     */

    public String sotreId;
    public String name;
    public String roleId;
    public String phoneNum;
}
