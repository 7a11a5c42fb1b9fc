/*
 * Cart variant of the counter: it updates the bound FoodBean's count and its own display before
 * notifying the listener, so the listener sees the count already changed.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * "−  count  +" of a cart line: changes the line's count itself, then reports it through
 * OnAddClick.onCarAddClick/onCarSubClick.
 */
public class CarAddWidget extends AddWidget {

    public CarAddWidget(Context context) {
        super(context);
    }

    public CarAddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (foodBean == null || onAddClick == null) {
            return;
        }
        // Only the minus view is compared; any other clicked child counts as plus.
        if (v == sub) {
            updateSubGood();
            onAddClick.onCarSubClick(foodBean);
        } else {
            updateAddGood();
            onAddClick.onCarAddClick(v, foodBean);
        }
    }
}
