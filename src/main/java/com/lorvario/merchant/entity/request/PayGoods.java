/*
 * One item to pay for: goods id, colour-size variant id and count.
 */
package com.lorvario.merchant.entity.request;

public class PayGoods {

    /**
     * colorSizeId : a20a4510-57d2-4d7c-835c-bd224ef60c66
     * count : 1
     * goodsId : 1
     */

    public String colorSizeId;
    /**
     * count is a long, so it defaults to 0 when not set.
     */
    public long count;
    public String goodsId;
}
