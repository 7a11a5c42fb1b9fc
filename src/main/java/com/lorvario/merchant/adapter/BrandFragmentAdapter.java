/*
 * Lists brands with an icon, loaded with brand_placeholder, and the brand name. Row taps forward
 * the item view and the bind-time position to the listener.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.BrandList;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.loader.GlideImageLoader;

public class BrandFragmentAdapter extends ListBaseAdapter<BrandList> {

    private OnRecyclerViewItemClickListener listener;
    public BrandFragmentAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_fm_brand;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        BrandList brandList = mDataList.get(position);
        ImageView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView info = holder.getView(R.id.info);
        name.setText(brandList.brandName);
        // The info line also shows brandName, not a separate field.
        info.setText(brandList.brandName);
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.displayImage(mContext,brandList.iconImgUrl,image,R.mipmap.brand_placeholder);
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time, so it matches the list only until rows are
                // inserted or removed without a rebind.
                listener.onItemClick(holder.itemView,position);
            }
        });
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        // Adds nothing beyond the base recycling behaviour.
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // The count is read straight from mDataList, which must therefore be non-null.
        return mDataList.size();
    }
}
