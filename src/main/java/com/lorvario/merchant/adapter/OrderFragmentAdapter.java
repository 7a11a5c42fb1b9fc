/*
 * Lists orders under day headers. Each row shows the customer phone, a status label chosen from
 * orderType and refundState, the goods names, the order's clock time, the goods count and the
 * profit total. orderTime must hold a day part and a time part separated by a space: the day part
 * fills and groups the headers, and the time part feeds the row label. Tapping a row opens the buy
 * or return detail screen with the order id; tapping a header opens sales statistics for that one
 * day.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.OrderManager;
import com.lorvario.merchant.ui.activity.OrderDetailsActivity;
import com.lorvario.merchant.ui.activity.ReturnOrderDetailsActivity;
import com.lorvario.merchant.ui.activity.SalesStatisticsActivity;
import com.lorvario.merchant.utils.IntentUtil;

/**
 * 订单管理fragment的adapter
 */

public class OrderFragmentAdapter extends ListBaseAdapter<OrderManager> {

    public OrderFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_orderfragment;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final OrderManager item = mDataList.get(position);
        RelativeLayout layoutTitle = holder.getView(R.id.layout_title);
        TextView timeDay = holder.getView(R.id.time_day);
        // Day part of orderTime; the header's click listener below also captures it as both start
        // and end.
        String time = item.orderTime.split(" ")[0];
        timeDay.setText(time);
        TextView phone = holder.getView(R.id.phone);
        TextView order_number = holder.getView(R.id.order_number);
        phone.setText(item.customerUserPhoneNum);
        // A "BUY" order gets one of three labels from refundState, and any other orderType gets
        // the fixed refund-done label. Within "BUY", an empty or null refundState gives the dark
        // success label, "ALL" the grey fully-refunded label, and any other value the orange
        // partly-refunded label.
        if (item.orderType.equals("BUY")) {
            if (!TextUtils.isEmpty(item.refundState)) {
                if (item.refundState.equals("ALL")) {
                    order_number.setText("已退款");
                    order_number.setTextColor(mContext.getResources().getColor(R.color.color_aaaaaa));
                } else {
                    order_number.setText("部分退款");
                    order_number.setTextColor(mContext.getResources().getColor(R.color.color_EB6100));
                }
            } else {
                order_number.setText("交易成功");
                order_number.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

        } else {
            order_number.setText("退款成功");
            order_number.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        TextView name = holder.getView(R.id.name);
        TextView payfor_type = holder.getView(R.id.payfor_type);
        TextView number = holder.getView(R.id.number);
        TextView payfor_coins = holder.getView(R.id.payfor_coins);
        name.setText(item.goodsNameList.toString());
        // Takes the first five characters of the time part, so a time part of 09:15:42 gives 09:15
        // before the fixed suffix. The time part needs at least five characters.
        payfor_type.setText(item.orderTime.split(" ")[1].substring(0, 5) + "到店付");
        number.setText("X" + item.goodsNumber);
        payfor_coins.setText("￥" + item.profitTotal);
        // The header shows on the first row, or when this row's day differs from the row above.
        // Rows must therefore come sorted by day for each day to get a single header. Example:
        // days A, A, B show headers on rows 0 and 2.
        if (position > 0) {
            String preTime = mDataList.get(position - 1).orderTime;
            if (item.orderTime.split(" ")[0].equals(preTime.split(" ")[0])) {
                layoutTitle.setVisibility(View.GONE);
            } else {
                layoutTitle.setVisibility(View.VISIBLE);
            }
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", item.orderId);
                // orderType is checked again when tapped to pick the screen; both screens get the
                // id under the key "id".
                if (item.orderType.equals("BUY")) {
                    IntentUtil.qStartActivity(mContext, OrderDetailsActivity.class, mBundle);
                } else {
                    IntentUtil.qStartActivity(mContext, ReturnOrderDetailsActivity.class, mBundle);
                }
            }
        });
        // start and end both carry this row's day, which asks for a one-day range.
        layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("start", time);
                mBundle.putString("end", time);
                IntentUtil.qStartActivity(mContext, SalesStatisticsActivity.class, mBundle);
            }
        });
    }
}
