/*
 * Serializable label with id, name, a count string and a selection flag.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

/**
 * @desc 标签实体类
 */
public class Labels implements Serializable{

    public String id;
    public String labelName;
    public String count; //产品数量
    public boolean selected;
}
