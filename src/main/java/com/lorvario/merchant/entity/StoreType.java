/*
 * Describes a store category with an id, code, name, parent code and a selection flag, holding its
 * sub-categories as Child entries.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.util.List;

public class StoreType implements Serializable {

    public String id;

    public String code;

    public String typeName;

    public String fatherCode;

    public boolean choose;

    public List<Child> child;

    public class Child implements Serializable {
        public String id;

        public String code;

        public String typeName;

        public String fatherCode;

        /**
         * Child holds its own children only as plain strings, so the nesting stops at two typed
         * levels.
         */
        public List<String> child;
    }
}
