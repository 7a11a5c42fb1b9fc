/*
 * Store agreement with seller and platform float ratios, a status flag and an adcode.
 */
package com.lorvario.merchant.entity;

public class StoreProtocols {

    public String protocolsId;
    public String storeId;
    public String name;
    public float sellerRatio;
    public float platformRatio;
    public boolean status;
    public String adcode;
}
