/*
 * Binds FoodBean search results into item_food rows with name, price text, sale text and icon.
 * Each row's AddWidget receives the shared OnAddClick together with that row's bean, so add
 * actions reach the caller with the item itself rather than a position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.view.AddWidget;

public class SearchGoodAdapter extends ListBaseAdapter<FoodBean> {
    /**
     * Shared by every row's AddWidget; the adapter only passes it along and never calls it.
     */
    private OnAddClick onAddClick;

    public SearchGoodAdapter(Context context, OnAddClick onAddClick) {
        super(context);
        this.onAddClick = onAddClick;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        FoodBean item = mDataList.get(position);
        TextView food_name = holder.getView(R.id.tv_name);
        TextView food_price = holder.getView(R.id.tv_price);
        TextView food_sale = holder.getView(R.id.tv_sale);
        food_name.setText(item.getName());
        // The price string is built by FoodBean from the context, so its formatting is decided in
        // the bean, not here.
        food_price.setText(item.getStrPrice(mContext));
        food_sale.setText(item.getSale());
        ImageView iv_food = holder.getView(R.id.iv_food);
        new GlideImageLoader().displayImage(mContext, item.getIcon(), iv_food);
        AddWidget addWidget = holder.getView(R.id.addwidget);
        // setData runs on every bind, so a recycled widget is pointed at the bean now shown in its
        // row.
        addWidget.setData(onAddClick, item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
