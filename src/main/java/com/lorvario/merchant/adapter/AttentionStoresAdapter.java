/*
 * List adapter for StoreInfo rows using the adapter_attention_stores layout; binding sets nothing
 * on the view, and each item's id is its position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StoreInfo;

public class AttentionStoresAdapter extends ListBaseAdapter<StoreInfo> {
    public AttentionStoresAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_attention_stores;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
    }
}
