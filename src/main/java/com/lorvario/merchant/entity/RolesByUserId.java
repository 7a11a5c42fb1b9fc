/*
 * Role assignment linking a user and a store to a role's id, key and name.
 */
package com.lorvario.merchant.entity;

public class RolesByUserId {

    public String userId;
    public String storeId;
    public String roleId;
    public String roleKey;
    public String userName;
    public String roleName;
}
