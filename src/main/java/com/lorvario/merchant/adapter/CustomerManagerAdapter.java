/*
 * Lists customers as rows with a circular avatar, name and phone number; tapping a row opens
 * CustomerInfoActivity for that customer's UserInfo.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.UserInfo;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.activity.CustomerInfoActivity;
import com.lorvario.merchant.utils.IntentUtil;

public class CustomerManagerAdapter extends ListBaseAdapter<UserInfo> {

    public CustomerManagerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adaper_customer_manager;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final UserInfo item = mDataList.get(position);
        LinearLayout itemLayout = holder.getView(R.id.item_layout);
        ImageView image = holder.getView(R.id.image);
        TextView name = holder.getView(R.id.name);
        TextView phone = holder.getView(R.id.phone);
        GlideImageLoader loader = new GlideImageLoader();
        // The avatar is drawn as a circle, and head_placeholder is handed to the loader as the
        // fallback image.
        loader.displayImageCircle(mContext, item.headImgUrl, image, R.drawable.head_placeholder);
        name.setText(item.name);
        phone.setText(item.phoneNum);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final, so the listener opens the entry bound here. The whole UserInfo
                // goes into the Bundle under "user" through putSerializable, which means the
                // activity must read that key and UserInfo must stay Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", item);
                IntentUtil.qStartActivity(mContext, CustomerInfoActivity.class, bundle);
            }
        });
    }
}
