/*
 * Shows the line items of one order: image, goods name, quantity as "x" plus the number, total
 * price and a returned-quantity label. Only the returned label has a click handler. Its tap goes
 * to the OnRecyclerViewItemClickListener with that label view and the row position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.OrderItem;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.loader.GlideImageLoader;

/**
 * 订单详情adapter
 */

public class OrderDetailsAdapter extends ListBaseAdapter<OrderItem> {
    private OnRecyclerViewItemClickListener listener;

    public OrderDetailsAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_orderdetails;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final OrderItem item = mDataList.get(position);
        ImageView goodImg = holder.getView(R.id.good_img);
        TextView name = holder.getView(R.id.name);
        final TextView has_back = holder.getView(R.id.has_back);
        TextView number = holder.getView(R.id.number);
        TextView coins = holder.getView(R.id.coins);

        new GlideImageLoader().displayImage(mContext, item.imgUrl, goodImg, R.mipmap.brand_placeholder);
        name.setText(item.goodsName);
        // The label shows only when refundNumber is above zero, for example 2 shows the count 2 in
        // brackets. For zero the text is also cleared, so a recycled row shows no old count.
        if (item.refundNumber > 0) {
            has_back.setVisibility(View.VISIBLE);
            has_back.setText("已退货数量(" + item.refundNumber + ")");
        } else {
            has_back.setVisibility(View.GONE);
            has_back.setText("");
        }
        has_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; taps then do nothing.
                if (listener != null) {
                    listener.onItemClick(has_back, position);
                }
            }
        });
        number.setText("x" + item.number);
        // Concatenating with "" turns the numeric total into its plain string form.
        coins.setText("" + item.totalPrice);
    }
}
