/*
 * Serializable entry pairing an id and content text with an int count.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class HotTop implements Serializable{

    public String id;
    public String content;
    public int count;
}
