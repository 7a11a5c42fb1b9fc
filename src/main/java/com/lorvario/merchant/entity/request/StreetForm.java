/*
 * Names a street with its latitude and longitude, all held as strings.
 */
package com.lorvario.merchant.entity.request;

public class StreetForm {
    public String name;
    public String latitude;
    public String longitude;
}
