/*
 * Serializable store description covering location, opening hours, status, brand, street circle,
 * labels, type, images and activities, with nested classes for the structured parts. Each nested
 * class is a non-static inner class, so it keeps a reference to its enclosing FindStoreInfo, and
 * serializing one writes that outer object too.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.util.List;

public class FindStoreInfo implements Serializable {

    public String id;
    public String storeName;
    public String imageIcon;
    public String longitude;
    public String latitude;
    public String status;
    public String salesReturnInfo;
    /**
     * Primitive boolean, like attCount below as an int, so an unset value cannot be told from a
     * real false or 0.
     */
    public boolean isAttStore;
    public String openEndTime;
    public String userName;
    public String openStartTime;
    public String cityCode;
    public String businessPhone;
    public String distance;
    public String adcode;
    public StoreBrand storeBrand;
    public String imageIndex;
    public int attCount;
    public StreetCircle streetCircle;
    /**
     * Two label lists with different element types: LabelVO adds an active flag, Labels does not.
     */
    public List<LabelVO> labelVOList;
    public List<Labels> labelsList;
    /**
     * Holds StreetByCode entries, a separate type from the single StreetCircle above.
     */
    public List<StreetByCode> streetCircleList;
    public String provinceCode;
    public String phoneNumber;
    public StoreType storeType;
    public String detailedAddress;
    public String openInfo;
    /**
     * Number rather than a primitive, so it can hold an integer or a decimal and is null when
     * unset.
     */
    public Number monthlySales;
    public String imagesCertificate;
    public List<StoreTypeMo> storeTypeMoVOList;
    public List<String> classifyList;
    public List<String> cityList;
    public List<String> images;
    public List<String> streetCircleId;
    public List<Active> storeActivity;
    public class StoreTypeMo implements Serializable{
        public String label;
        public String value;
        public List<String> children;
    }

    public class StoreBrand implements Serializable{

        public String id;
        public String brandName;
        public String iconImgUrl;
        public String intro;
    }

    public class StreetCircle implements Serializable {

        public String id;
        public String name;
        public String intro;
        public String imgUrlList;
        public String imgUrlIndex;
        public String distance;
        public Number storeCount;
        public String followCount;
        public String address;
        public String latitude;
        public String longitude;
    }

    public class LabelVO implements Serializable{

        public String id;
        public String name;
        public boolean active;
    }

    public class Labels implements Serializable{

        public String id;
        public String name;
    }

    public class StoreType implements Serializable{

        public String typeId;
        public String typeName;
        public String fatherCode;
        /**
         * StoreType nests one StoreTypeVO, whose own storeTypeVO field is just a String, which
         * ends the chain.
         */
        public StoreTypeVO storeTypeVO;
    }

    public class StoreTypeVO implements Serializable{

        public String typeId;
        public String typeName;
        public String fatherCode;
        public String code;
        public String storeTypeVO;
    }

}
