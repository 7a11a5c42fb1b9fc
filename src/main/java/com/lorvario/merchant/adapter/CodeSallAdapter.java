/*
 * Shows FoodBean entries in item_codefood rows through BaseQuickAdapter: name, colour and size, a
 * line total, an icon loaded with Glide, and a CarAddWidget bound to the shared OnAddClick
 * handler.
 */
package com.lorvario.merchant.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.view.CarAddWidget;

import java.math.BigDecimal;
import java.util.List;

public class CodeSallAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {

    private OnAddClick onAddClick;
    private List<FoodBean> flist;


    public CodeSallAdapter(@Nullable List<FoodBean> data, OnAddClick onAddClick) {
        super(R.layout.item_codefood, data);
        this.flist = data;
        this.onAddClick = onAddClick;
    }

    @Override
    public void remove(int i) {
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, mData.size() - i);
    }

    @Override
    public void addData(FoodBean data) {
        notifyItemInserted(mData.size());

        notifyItemChanged(mData.size() - 1);
    }

    @Override
    protected void convert(BaseViewHolder holder, FoodBean item) {
        // The price text is the unit price times the selected count, worked out in BigDecimal so
        // decimal amounts stay exact: a price of 12.50 with 3 selected passes 37.50 to
        // getStrPrice.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.car_color, "(" + item.getSizeColor().name + "," + item.getSize() + ")")
                .setText(R.id.tv_price, item.getStrPrice(mContext, item.getPrice().multiply(BigDecimal.valueOf(item.getSelectCount()))));

        ImageView imageView = holder.getView(R.id.iv_food);
        new GlideImageLoader().displayImage(mContext, item.getIcon(), imageView);

        // setData runs on every bind because the widget is recycled with its row and must be
        // pointed at the current FoodBean and the handler.
        CarAddWidget addWidget = holder.getView(R.id.add_codewidget);
        addWidget.setData(onAddClick, item);
    }
}
