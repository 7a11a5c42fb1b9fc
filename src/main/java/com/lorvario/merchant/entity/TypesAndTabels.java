/*
 * Pairs a list of label strings with a list of store type strings.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.util.List;

public class TypesAndTabels implements Serializable {

    public List<String> labelsList;
    public List<String> storeTypeList;

}
