/*
 * Serializable goods category with code, parent code and name, sort, store id and one TypeChildren
 * child.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;

public class ChooseGoodsType implements Serializable{

    public String id;
    public String code;
    public String typeName;
    public String fatherCode;
    public String fatherName;
    public String sort;
    public String storeId;
    public TypeChildren children;

    /**
     * Non-static inner class whose own children field is a plain String, so nesting stops at two
     * levels.
     */
    public class TypeChildren implements Serializable{
        public String id;
        public String code;
        public String typeName;
        public String fatherCode;
        public String fatherName;
        public String sort;
        public String storeId;
        public String children;
    }

}
