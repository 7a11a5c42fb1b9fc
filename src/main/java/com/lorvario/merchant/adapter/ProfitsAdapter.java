/*
 * Lists profit records under day headers. Each header shows the day and its sales volume, and each
 * row shows the order name, time, goods count, payment and signed profit. Grouping compares
 * item.day with the previous row's day, so the list has to arrive ordered by day. Tapping a row
 * opens the buy or return detail screen by orderType with the order id; tapping a header opens
 * sales statistics for that single day.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.ProfitsFormat;
import com.lorvario.merchant.ui.activity.OrderDetailsActivity;
import com.lorvario.merchant.ui.activity.ReturnOrderDetailsActivity;
import com.lorvario.merchant.ui.activity.SalesStatisticsActivity;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.Utils;

/**
 * 利润统计adapter
 */

public class ProfitsAdapter extends ListBaseAdapter<ProfitsFormat> {
    public ProfitsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_profits;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ProfitsFormat item = mDataList.get(position);
        LinearLayout layoutItem = holder.getView(R.id.layout_item);
        RelativeLayout layoutTitle = holder.getView(R.id.layout_title);
        TextView timeDay = holder.getView(R.id.time_day);
        TextView profits = holder.getView(R.id.profits);

        TextView name = holder.getView(R.id.name);
        TextView payfor_type = holder.getView(R.id.payfor_type);
        TextView number = holder.getView(R.id.number);
        TextView payfor_coins = holder.getView(R.id.payfor_coins);
        TextView profit_coins = holder.getView(R.id.profit_coins);

        timeDay.setText(item.day);
        // The header text uses this row's salesVolume. Only the first row of a day shows its
        // header, so the value seen comes from that row.
        profits.setText("销售额：￥" + item.salesVolume);
        name.setText(item.orderName);
        payfor_type.setText(item.time + "到店付");
        number.setText("X" + item.goodsNumber);
        payfor_coins.setText("" + item.payment);
        // Null shows nothing. A positive value gets a "+" prefix, for example 3.5 becomes "+" plus
        // Utils.twoDecimals(3.5). Zero and negatives show Utils.twoDecimals's output unchanged.
        if (item.profitMoney != null) {
            if (item.profitMoney.floatValue() > 0) {
                profit_coins.setText("+"+ Utils.twoDecimals(item.profitMoney.floatValue()));
            } else {
                profit_coins.setText(Utils.twoDecimals(item.profitMoney.floatValue()));
            }
        } else {
            profit_coins.setText("");
        }


        // A header shows on row 0 and wherever the day changes; day must be non-null since equals
        // is called on it. Example: days A, B, B show headers on rows 0 and 1.
        if (position > 0) {
            if (mDataList.get(position).day.equals(mDataList.get(position - 1).day)) {
                layoutTitle.setVisibility(View.GONE);
            } else {
                layoutTitle.setVisibility(View.VISIBLE);
            }
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
        }
        // Only the item layout gets this listener, so taps on the header open statistics instead
        // of the order.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id",item.orderId);
                // orderType must be non-null; any value other than "BUY" opens the return detail
                // screen.
                if (item.orderType.equals("BUY")) {
                    IntentUtil.qStartActivity(mContext, OrderDetailsActivity.class, mBundle);
                } else {
                    IntentUtil.qStartActivity(mContext, ReturnOrderDetailsActivity.class, mBundle);
                }

            }
        });
        layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // start and end are both this row's day, which asks for a one-day range.
                mBundle.putString("start",item.day);
                mBundle.putString("end",item.day);
                IntentUtil.qStartActivity(mContext, SalesStatisticsActivity.class, mBundle);

            }
        });
    }
}
