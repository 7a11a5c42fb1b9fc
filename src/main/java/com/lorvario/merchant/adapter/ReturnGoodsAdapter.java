/*
 * Binds each OrderItem into a returned-goods row showing its image, name, price and quantity, and
 * hands quantity changes to a CountListener instead of editing the data here. The sub and add
 * buttons report only the row position, so the listener owns changing the item's number. The shown
 * count changes only when the row is bound again.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.OrderItem;
import com.lorvario.merchant.listener.CountListener;
import com.lorvario.merchant.loader.GlideImageLoader;

/**
 * 退货商品列表
 */

public class ReturnGoodsAdapter extends ListBaseAdapter<OrderItem> {
    /**
     * Called from both buttons without a null check, so the constructor needs a real listener.
     */
    private CountListener countListener;

    public ReturnGoodsAdapter(Context context, CountListener countListener) {
        super(context);
        this.countListener = countListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_returngoods;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final OrderItem orderItem = mDataList.get(position);
        ImageView image = holder.getView(R.id.img_goods);
        TextView name = holder.getView(R.id.name);
        TextView price = holder.getView(R.id.price);
        TextView sub = holder.getView(R.id.sub);
        TextView count = holder.getView(R.id.count);
        TextView add = holder.getView(R.id.add);

        // An empty or null imgUrl skips the loader call for this row.
        if (!TextUtils.isEmpty(orderItem.imgUrl))
            new GlideImageLoader().displayImage(mContext, orderItem.imgUrl, image);
        name.setText(orderItem.goodsName);
        // Concatenating with "" turns the numeric price and number into text for setText.
        price.setText("" + orderItem.price);
        count.setText("" + orderItem.number);

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; the count TextView is set only in
                // this method, so a new number appears after a rebind.
                countListener.sub(position);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countListener.add(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
