/*
 * Shows one withdrawal record per row: where the money went, the amount and the time text as
 * given.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.RefectRecod;

/**
 * 提现记录adapter
 */

public class ReflectRecordAdapter extends ListBaseAdapter<RefectRecod> {

    public ReflectRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_reflect_record;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final RefectRecod item = mDataList.get(position);
        TextView mess = holder.getView(R.id.mess);
        TextView amount = holder.getView(R.id.amount);
        TextView time = holder.getView(R.id.time);

        // Only "WX" picks the WeChat line with wxOpenid; every other type takes the bank-card line
        // with reUserName. putForwardType must be non-null because equals is called on it.
        if (item.putForwardType.equals("WX")) {
            mess.setText("提现到微信：" + item.wxOpenid);
        } else {
            mess.setText("提现到银行卡：" + item.reUserName);
        }

        // Appending "" turns the amount into its plain string form.
        amount.setText(item.amount + "");
        time.setText(item.time);
    }
}
