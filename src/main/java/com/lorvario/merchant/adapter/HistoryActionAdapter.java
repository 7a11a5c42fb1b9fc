/*
 * Binds HistoryActive entries to past-activity rows showing title, date range, total sales and a
 * status badge, and opens a detail screen on tap. The status string picks both the badge text and
 * its background drawable. The row's click listener captures the bound item, so the whole object
 * travels to ActionDetailsActivity. The item id is the row position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.HistoryActive;
import com.lorvario.merchant.ui.activity.ActionDetailsActivity;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.TimeUtils;

/**
 * Description : 历史活动
 */
public class HistoryActionAdapter extends ListBaseAdapter<HistoryActive> {

    public HistoryActionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_historyaction;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final HistoryActive item = mDataList.get(position);

        LinearLayout layout_item = holder.getView(R.id.layout_item);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView state = holder.getView(R.id.state);
        TextView amount = holder.getView(R.id.amount);

        name.setText(item.title);
        // Both ends pass through TimeUtils.formatTime and are joined by 至, giving a start至end
        // range in one view.
        time.setText(TimeUtils.formatTime(item.startTime) + "至" + TimeUtils.formatTime(item.endTime));
        // Appending an empty string turns totalSales into text, so setText takes it as characters
        // rather than, for an int, as a resource id.
        amount.setText(item.totalSales+"");
        // OPEN shows 进行中 on blue, while CLOSE shows 已关闭 and TIMEOUT shows 已过期, both on gray. Any
        // other status sets neither text nor background.
        if (item.status.equals("OPEN")) {
            state.setText("进行中");
            state.setBackground(mContext.getResources().getDrawable(R.drawable.solid_blue));
        } else if (item.status.equals("CLOSE")) {
            state.setText("已关闭");
            state.setBackground(mContext.getResources().getDrawable(R.drawable.solid_gray));
        } else if (item.status.equals("TIMEOUT")) {
            state.setText("已过期");
            state.setBackground(mContext.getResources().getDrawable(R.drawable.solid_gray));
        }

        // Tapping opens ActionDetailsActivity with the whole item serialized under the key
        // "active".
        layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("active",item);
                IntentUtil.qStartActivity(mContext, ActionDetailsActivity.class,bundle);
            }
        });
    }
}
