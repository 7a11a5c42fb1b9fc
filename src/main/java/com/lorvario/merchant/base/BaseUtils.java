/*
 * Builds nine sample FoodBeans, three for each of three category labels, grouped by label in
 * order, with sales starting at "0".
 */
package com.lorvario.merchant.base;

import android.content.Context;

import com.lorvario.merchant.entity.FoodBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BaseUtils {

    public static List<FoodBean> getDatas(Context context) {
        String[] types = {"热销", "新品", "特价"};
        List<FoodBean> list = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            for (int j = 1; j <= 3; j++) {
                FoodBean bean = new FoodBean();
                bean.setId(i + "-" + j);
                bean.setType(types[i]);
                bean.setName(types[i] + "商品" + j);
                // Example: i = 1 and j = 2 give id "1-2" and price 10 * 2 + 1 = 21.
                bean.setPrice(BigDecimal.valueOf(10L * j + i));
                bean.setSale("0");
                list.add(bean);
            }
        }
        return list;
    }
}
