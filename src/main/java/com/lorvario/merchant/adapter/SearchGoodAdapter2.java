/*
 * Lists HotTop search entries by their content text. Tapping a row opens GoodsInfoActivity with
 * that entry's id in a Bundle under "id".
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.HotTop;
import com.lorvario.merchant.ui.activity.GoodsInfoActivity;
import com.lorvario.merchant.utils.IntentUtil;

/**
 * 搜索商品列表项
 */

public class SearchGoodAdapter2 extends ListBaseAdapter<HotTop> {
    public SearchGoodAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_search;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final HotTop item = mDataList.get(position);
        TextView name = holder.getView(R.id.name);
        name.setText(item.content);

        // The listener is rebound on each bind and captures the final item, so a recycled row
        // opens the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // SoldGoodsFragmentAdapter's preview button sends goods ids to GoodsInfoActivity
                // under this same "id" key.
                bundle.putString("id", item.id);
                IntentUtil.qStartActivity(mContext, GoodsInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
