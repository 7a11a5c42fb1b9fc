/*
 * Role definition with name, key, int version, and create and update times.
 */
package com.lorvario.merchant.entity;

public class RolesType {

    public String id;
    public String roleName;
    public int version;
    public String roleKey;
    public String createDateTime;
    public String updateDateTime;
}
