/*
 * Shows one row per sales-statistics entry with the goods image, name, quantity sold and sales
 * figure. Binding only displays data and attaches no click handling.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.SallGood;
import com.lorvario.merchant.loader.GlideImageLoader;

/**
 * 销量统计
 */

public class SalseStatisAdapter extends ListBaseAdapter<SallGood.SaleGoodsStatVO> {
    public SalseStatisAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_sales_static;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final SallGood.SaleGoodsStatVO item = mDataList.get(position);

        ImageView img = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView account = holder.getView(R.id.account);
        TextView price = holder.getView(R.id.price);

        // Unlike the other adapters' calls, this one also hands the loader
        // R.drawable.head_placeholder along with the image URL.
        new GlideImageLoader().displayImage(mContext, item.imgUrl, img, R.drawable.head_placeholder);
        name.setText(item.goodsName);
        // goodsNum gets an "X" prefix, so 12 shows as "X12"; sales is converted with "" and shown
        // unformatted.
        account.setText("X" + item.goodsNum);
        price.setText("" + item.sales);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
