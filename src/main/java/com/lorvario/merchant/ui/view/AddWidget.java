/*
 * Counter control for one goods row, bound through setData to a FoodBean and an OnAddClick.
 * refresh redraws from the bean's selectCount, and the update methods change that count before
 * redrawing. setData must run before updateAddGood or updateSubGood, which read foodBean without a
 * null check. Clicks that arrive before setData are ignored.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.listener.OnAddClick;

/**
 * "−  count  +" of a goods row. The buttons only report to OnAddClick; the count changes when the
 * caller confirms with updateAddGood/updateSubGood. "−" and the count are hidden at 0.
 */
public class AddWidget extends LinearLayout implements View.OnClickListener {

    protected TextView sub;
    protected TextView count;
    protected OnAddClick onAddClick;
    protected FoodBean foodBean;

    public AddWidget(Context context) {
        this(context, null);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_addwidget, this);
        sub = findViewById(R.id.widget_sub);
        count = findViewById(R.id.widget_count);
        sub.setOnClickListener(this);
        findViewById(R.id.widget_add).setOnClickListener(this);
    }

    public void setData(OnAddClick onAddClick, FoodBean foodBean) {
        this.onAddClick = onAddClick;
        this.foodBean = foodBean;
        refresh();
    }

    protected void refresh() {
        // Visibility follows the stored count, so a zero or negative count set elsewhere hides
        // both the minus button and the count.
        long n = foodBean.getSelectCount();
        sub.setVisibility(n > 0 ? VISIBLE : GONE);
        count.setVisibility(n > 0 ? VISIBLE : GONE);
        count.setText(String.valueOf(n));
    }

    @Override
    public void onClick(View v) {
        // Before setData both fields are null, so taps do nothing instead of failing.
        if (foodBean == null || onAddClick == null) {
            return;
        }
        if (v == sub) {
            onAddClick.onSubClick(this, foodBean);
        } else {
            onAddClick.onAddClick(this, v, foodBean);
        }
    }

    public void updateAddGood() {
        foodBean.setSelectCount(foodBean.getSelectCount() + 1);
        refresh();
    }

    public void updateSubGood() {
        // The guard keeps the count at zero or above; at zero the call only redraws.
        if (foodBean.getSelectCount() > 0) {
            foodBean.setSelectCount(foodBean.getSelectCount() - 1);
        }
        refresh();
    }
}
