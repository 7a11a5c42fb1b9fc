/*
 * Store registration data: verification code, brand, store types, name, area code, position,
 * street circle, address, licence and ID card image URLs, the responsible person and label ids.
 */
package com.lorvario.merchant.entity.request;

import java.io.Serializable;
import java.util.List;

public class RegisterInfo implements Serializable {

    public String storeId;
    public String verCode;
    public String brandId;
    public List<String> storeTypeId; // 1.1、市场摊位 2.1、服装鞋帽 3.2、便利店 4.1、珠宝饰品5.1、美容保健6.1、酒 水饮料
    public String storeName;
    public String adcode;
    /**
     * Latitude and longitude are held as text and must be parsed to be used as numbers.
     */
    public String latitude;
    public String longitude;
    public String streetCircleId;
    public String detailedAddress;
    public String charterUrl;
    public String idcardUrl;
    /**
     * idcardUrl2 is a second ID card image next to idcardUrl.
     */
    public String idcardUrl2;
    public String personLiable;
    public String personLiablePhoneNum;
    public List<String> labelIds;

}
