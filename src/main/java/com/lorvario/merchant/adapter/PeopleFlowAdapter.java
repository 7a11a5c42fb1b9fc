/*
 * Shows click counts per goods item from Sales data: image, goods name and clickSum followed by a
 * fixed unit character. It is the only ListBaseAdapter subclass in this package that doesn't
 * override getItemId, so it keeps the inherited one.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.Sales;
import com.lorvario.merchant.loader.GlideImageLoader;

/**
 * 人流量统计fragment的adapter
 */

public class PeopleFlowAdapter extends ListBaseAdapter<Sales.GoodsClickSumVOList> {
    public PeopleFlowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_peopleflow;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final Sales.GoodsClickSumVOList item = mDataList.get(position);
        ImageView image = holder.getView(R.id.image_head);
        TextView name = holder.getView(R.id.name);
        TextView peoples = holder.getView(R.id.peoples);
        new GlideImageLoader().displayImage(mContext, item.imgUrl, image);
        name.setText(item.goodsName);
        // The count is joined to the unit as text, so a clickSum of 12 shows 12 followed by the
        // unit.
        peoples.setText(item.clickSum + "人");
    }
}
