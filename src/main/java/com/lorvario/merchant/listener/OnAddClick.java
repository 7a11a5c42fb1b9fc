/*
 * Callbacks for add and subtract taps on a FoodBean, coming from an AddWidget, from the cart or
 * for a code; the add-type taps also pass the tapped View.
 */
package com.lorvario.merchant.listener;

import android.view.View;

import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.ui.view.AddWidget;

public interface OnAddClick {
    void onAddClick(AddWidget addWidget, View view, FoodBean foodBean);

    void onSubClick(AddWidget addWidget, FoodBean foodBean);

    void onCarAddClick(View view, FoodBean foodBean);

    void onCarSubClick(FoodBean foodBean);

    void onAddCode(View view, FoodBean foodBean);
}
