/*
 * Serializable goods record with identifiers, images, size, three float prices, timestamps and
 * state, plus a category object and colour and label lists.
 */
package com.lorvario.merchant.entity;

import com.lorvario.merchant.event.GoodsColourVOList;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable{

    public String goodsId;
    public String storeId;
    public String name;
    public String goodsNumber;
    public String indexImgUrl;
    public String imgUrl;
    public String goodsSizeId;
    public String goodsSizeName;
    public String goodsGenre;
    /**
     * Plain floats that read 0 when unset, unlike the lists below, which stay null.
     */
    public float presentPrice;
    public float originalPrice;
    public float costPrice;
    public String createTime;
    public String updateTime;
    public String brandId;
    public String state;
    public String goodsType;
    public ChooseGoodsType goodsType2VO;
    public List<GoodsColourVOList> goodsColourVOList;
    public List<GoodsLabel> goodsLabelVOList;
}
