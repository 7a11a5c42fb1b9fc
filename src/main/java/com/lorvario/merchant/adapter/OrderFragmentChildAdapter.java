/*
 * Binds one goods line of an order: image, goods name, quantity, total price and a fixed
 * payment-type text. It registers no click listeners.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.OrderItem;
import com.lorvario.merchant.loader.GlideImageLoader;

/**
 * 订单管理fragment的子item adapter
 */

public class OrderFragmentChildAdapter extends ListBaseAdapter<OrderItem> {
    public OrderFragmentChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_fm_order_child;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final OrderItem item = mDataList.get(position);
        ImageView good_img = holder.getView(R.id.good_img);
        TextView name = holder.getView(R.id.name);
        TextView payfor_type = holder.getView(R.id.payfor_type);
        TextView number = holder.getView(R.id.number);
        TextView payfor_coins = holder.getView(R.id.payfor_coins);
        name.setText(item.goodsName);
        new GlideImageLoader().displayImage(mContext, item.imgUrl, good_img, R.mipmap.brand_placeholder);
        payfor_type.setText("差具体时间到店付");
        // String concatenation turns the quantity into text, so a number of 3 reads X3.
        number.setText("X" + item.number);
        // The total is shown as its plain string form, with no currency sign or rounding applied
        // here.
        payfor_coins.setText("" + item.totalPrice);
    }
}
