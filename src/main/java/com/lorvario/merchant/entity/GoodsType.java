/*
 * A goods type by id and name, with the GoodsInfo items in it.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class GoodsType {
    public String typeId; //类型id
    public String typeName; //类型名称
    public List<GoodsInfo> goodsListVOList; //商品集合
}
