package com.lorvario.merchant.entity;

/**
 * label holds the street name shown; value holds its id.
 */
public class StreetByCode {

    /**
     * label : 东湖街道
     * value : 00b4f79003a6463ea5a0cc6535c5f68b
     */

    public String label;
    public String value;
}
