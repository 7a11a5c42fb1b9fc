/*
 * Lists shop messages, each row showing the message's time, title and content from
 * PageUtilsOfMessage. Binding only displays data; no clicks are handled.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.PageUtilsOfMessage;

/**
 * 消息页面适配器
 */

public class ShopMessageActivityAdapter extends ListBaseAdapter<PageUtilsOfMessage> {
    public ShopMessageActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_shopmessage;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        PageUtilsOfMessage item = mDataList.get(position);
        TextView time = holder.getView(R.id.time);
        // The title goes into the view whose id is name in adaper_shopmessage.
        TextView title = holder.getView(R.id.name);
        TextView details = holder.getView(R.id.details);

        time.setText(item.time);
        title.setText(item.msgTitle);
        details.setText(item.msgContent);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
