package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @desc 商品普通信息
 */
public class GoodsInfo implements Serializable{
    public String id; //商品id
    public String goodsGenre; //商品类型
    public int sellCount; //售卖数量
    public String name; //名称
    public String imgUrlIndex; //商品主页url
    public BigDecimal originalPrice; //原价
    public BigDecimal presentPrice; //现价
    /**
     * discount is float while both prices are BigDecimal, so mixing them needs a conversion.
     */
    public float discount;
}
