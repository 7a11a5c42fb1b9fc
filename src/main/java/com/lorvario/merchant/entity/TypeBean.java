/*
 * A category that holds only a name, which the category list matches on.
 */
package com.lorvario.merchant.entity;

public class TypeBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
