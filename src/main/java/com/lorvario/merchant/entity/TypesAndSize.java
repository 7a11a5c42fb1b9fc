package com.lorvario.merchant.entity;

import java.util.List;

/**
 * One goods type with the size names offered under it.
 */
public class TypesAndSize {

    /**
     * goodsTypeName : 衣5
     * id : 3ca6bc62-6c10-4087-844d-b739cf83d46d
     * goodsSizeList : ["L","M"]
     */

    public String goodsTypeName;
    public String id;
    public List<String> goodsSizeList;
}
