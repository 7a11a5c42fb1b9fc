/*
 * Per-store check status with a description and an image-exists flag.
 */
package com.lorvario.merchant.entity;

public class StoreCheckStatus {
    public String storeId;
    public String description;
    public boolean isStoreImgExist;
    public String status;
}
