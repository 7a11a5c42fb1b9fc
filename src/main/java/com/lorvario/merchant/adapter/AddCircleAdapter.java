/*
 * List adapter for StoreInfo rows using the adapter_addcircle layout; binding sets nothing on the
 * view, and each item's id is its position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StoreInfo;

public class AddCircleAdapter extends ListBaseAdapter<StoreInfo> {
    public AddCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_addcircle;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

    }
}
