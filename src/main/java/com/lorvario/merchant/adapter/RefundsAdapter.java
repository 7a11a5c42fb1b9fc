/*
 * Lists refund reasons as tappable text. A tap posts the chosen RefundReason in a
 * CondictionMessageEvent on the default EventBus, then finishes the hosting activity, so the
 * picking screen closes after the reason is posted.
 */
package com.lorvario.merchant.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.RefundReason;
import com.lorvario.merchant.event.CondictionMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货原因adapter
 */

public class RefundsAdapter extends ListBaseAdapter<RefundReason> {
    public RefundsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_choose_condiction;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView text = holder.getView(R.id.text);
        text.setText(mDataList.get(position).name);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is read from the list when the tap happens, so it is whatever sits at
                // that position then. mContext must be an Activity for the cast on the next line.
                EventBus.getDefault().post(new CondictionMessageEvent(mDataList.get(position)));
                ((Activity)mContext).finish();
            }
        });
    }
}
