/*
 * Binds StoreDynamic entries to rows of the adaper_fm_firstpage layout for a list adapter built on
 * ListBaseAdapter. Each bind reads the entry at the given position from mDataList, loads its head
 * image, and sets the phone, description and time text. Rows carry no click handling.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StoreDynamic;
import com.lorvario.merchant.loader.GlideImageLoader;

/**
 * 首页动态
 */
public class FirstPageFragmentAdapter extends ListBaseAdapter<StoreDynamic> {

    public FirstPageFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_fm_firstpage;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        StoreDynamic item = mDataList.get(position);
        ImageView imageHead = holder.getView(R.id.image_head);
        TextView phone = holder.getView(R.id.phone);
        TextView message = holder.getView(R.id.message);
        TextView time = holder.getView(R.id.time);

        // A new GlideImageLoader is created on every bind, and head_placeholder is passed along
        // with headImgUrl for the head view.
        GlideImageLoader glideImgManager = new GlideImageLoader();
        glideImgManager.displayImageCircle(mContext, item.headImgUrl, imageHead, R.drawable.head_placeholder);
        phone.setText(item.phoneNum);
        message.setText(item.describe);
        time.setText(item.time);
    }

}
