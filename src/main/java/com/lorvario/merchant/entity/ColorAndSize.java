/*
 * Serializable colour and size lists, plus a map from a string key to SizeColor lists.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ColorAndSize implements Serializable{
    public List<String> colorList;
    public List<String> sizeList;
    public Map<String,List<SizeColor>> sizeColorList;
}
