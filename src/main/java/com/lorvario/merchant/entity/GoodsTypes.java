/*
 * Goods category node with code, parent code, int sort order and store id, holding a list of
 * Children.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class GoodsTypes {

    public String id;
    public String code;
    public String typeName;
    public String fatherCode;
    public int sort;
    public String storeId;
    public List<Children> children;

    /**
     * Its own children are plain strings, so the tree stops at two levels.
     */
    public class Children {

        public String id;
        public String code;
        public String typeName;
        public String fatherCode;
        public int sort;
        public String storeId;
        public List<String> children;
    }
}
