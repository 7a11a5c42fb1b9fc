/*
 * Serializable goods view object with nearly the same fields as Goods, but it drops brandId and
 * adds a float discount and a description.
 */
package com.lorvario.merchant.entity;

import com.lorvario.merchant.event.GoodsColourVOList;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc 商品vo
 */
public class GoodsVO implements Serializable {
    public String goodsId;
    public String storeId;
    public String name;
    /**
     * Primitive float, so an unset discount and an explicit 0 look the same.
     */
    public float discount;
    public String goodsNumber;
    public String indexImgUrl;
    public String imgUrl;
    public String goodsSizeId;

    public String goodsSizeName;
    public String goodsGenre;
    public float presentPrice;
    public float originalPrice;
    public float costPrice;
    public String description;
    public String updateTime;

    public String createTime;
    public String state;
    public String goodsType;
    public ChooseGoodsType goodsType2VO;
    public List<GoodsColourVOList> goodsColourVOList;
    public List<GoodsLabel> goodsLabelVOList;
}
