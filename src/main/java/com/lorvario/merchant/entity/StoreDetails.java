/*
 * Serializable store profile: City, address, street, contact, images, labels and types, with its
 * own inner City, Labels and StoreType classes.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.util.List;

public class StoreDetails implements Serializable{

    public City cityVO;
    public String adcode;
    public String address;
    public List<String> images;
    public String streetId;
    public String streetName;
    public String storeId;
    public String businessPhone;
    public String storeImageIndexUrl;
    public String storeName;
    public String storeLogoUrl;
    public List<Labels> labels;
    public List<StoreType> storeType;

    /**
     * Non-static inner class, so building one needs a StoreDetails instance.
     */
    public class City implements Serializable {
        public String id;
        public String name;
        public String pid;
        public String level;
        public String province;
        public String city;
        public String county;
        public String adcode;
    }

    /**
     * Inside StoreDetails this inner Labels hides the package-level Labels class, so the labels
     * field uses this one, which has no selected flag.
     */
    public class Labels implements Serializable {
        public String id;
        public String labelName;
        public String count;
    }

    public class StoreType implements Serializable{

        public String id;
        public String code;
        public String typeName;
        public String fatherCode;
    }

}
