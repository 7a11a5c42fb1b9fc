package com.lorvario.merchant.entity;

import java.io.Serializable;

/**
 * Serializable. All fields are String or int, so it needs nothing further.
 */
public class GoodsLabel implements Serializable {
    //标签id
    public String id;

    //label名字
    public String labelName;
    //label 类型
    public int size;
    //label内容
    public String content;
}
