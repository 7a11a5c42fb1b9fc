package com.lorvario.merchant.entity;

import java.util.List;

/**
 * One page of goods; total is the number of pages.
 */
public class FindGoodsList {

    public int total;
    public List<GoodsVO> list;
}
