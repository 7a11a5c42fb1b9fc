package com.lorvario.merchant.entity;

/**
 * All fields are strings, including coordinates and distance; parse them before any arithmetic.
 */
public class StreetByAdcode {

    /**
     * name : 凤凰街道
     * latitude : 113.821383
     * distance : 0.27
     * id : 0ee091e597094f32bb40ae6a83ab81e8
     * longitude : 22.569575
     */

    public String name;
    public String latitude;
    public String distance;
    public String id;
    public String longitude;
}
