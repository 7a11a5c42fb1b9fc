/*
 * Holds a list of URL strings, starting empty, and a show-all flag.
 */
package com.lorvario.merchant.entity;

import java.util.ArrayList;
import java.util.List;

public class NineGridTestModel {
    public List<String> urlList = new ArrayList<>();
    public boolean isShowAll;
}
