/*
 * Callback passing a chosen FoodBean plus whether fromScan is set.
 */
package com.lorvario.merchant.listener;

import com.lorvario.merchant.entity.FoodBean;

public interface ChooseColorListener {
    void choose(FoodBean foodBean, boolean fromScan);
}
