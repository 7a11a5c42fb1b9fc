/*
 * Builds cart rows on BaseQuickAdapter. Each FoodBean shows its name, "(color name,size)" and a
 * line total of unit price times selected count. The item and the OnAddClick are then handed to
 * the row's CarAddWidget.
 */
package com.lorvario.merchant.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.ui.view.CarAddWidget;

import java.math.BigDecimal;
import java.util.List;

public class CarAdapter extends BaseQuickAdapter<FoodBean,BaseViewHolder> {
    private OnAddClick onAddClick;
    public CarAdapter(@Nullable List<FoodBean> data,OnAddClick onAddClick) {
        super(R.layout.item_car, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FoodBean item) {
        // Line total example: price 12.50 with 3 selected gives 37.50 before getStrPrice formats
        // it; BigDecimal keeps the product exact.
        helper.setText(R.id.car_name,item.getName())
        .setText(R.id.car_color,"("+item.getSizeColor().name+","+item.getSize()+")")
        .setText(R.id.car_price,item.getStrPrice(mContext, item.getPrice().multiply(BigDecimal.valueOf(item.getSelectCount()))));
        CarAddWidget addWidget =  helper.getView(R.id.car_addwidget);
        addWidget.setData(onAddClick,item);
    }
}
