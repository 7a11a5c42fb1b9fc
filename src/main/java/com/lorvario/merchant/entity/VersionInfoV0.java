/*
 * Pairs an integer version number with a free-text remark.
 */
package com.lorvario.merchant.entity;

// app 版本信息
public class VersionInfoV0 {

    public String remark;
    public int number;
}
