/*
 * Lists staff, showing name and phone on one line and their job position below. Tapping a row
 * passes its position to OnClickListenerCallBack when one was given.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.listener.OnClickListenerCallBack;

/**
 * 员工管理适配器
 */

public class StaffManagerAdapter extends ListBaseAdapter<FindStaff> {
    /**
     * May be null; the tap handler checks it before calling.
     */
    private OnClickListenerCallBack onClickListenerCallBack;

    public StaffManagerAdapter(Context context, OnClickListenerCallBack onClickListenerCallBack) {
        super(context);
        this.onClickListenerCallBack = onClickListenerCallBack;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_staffmanager;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        FindStaff item = mDataList.get(position);
        LinearLayout itemLayout = holder.getView(R.id.item_layout);
        TextView name = holder.getView(R.id.name);
        TextView post = holder.getView(R.id.identity);

        name.setText(item.name + "\u3000" + item.phoneNum);
        // The staff member's position text goes into the view with id identity.
        post.setText(item.position);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback supplied, taps on a row are ignored.
                if (onClickListenerCallBack != null)
                    onClickListenerCallBack.listener(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
