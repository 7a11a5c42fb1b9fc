/*
 * Carries a store's editable details, found by storeId, with label ids and store type ids given as
 * lists.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class UpdateStoreInfo {

    public String storeId;
    public String address;
    public String storeImageIndexUrl;
    public String businessPhone;
    public String storeLogoUrl;
    public String storeName;
    public String adcode;
    public List<String> labelsId;
    public String streetId;
    public List<String> storeTypeIds;

}
