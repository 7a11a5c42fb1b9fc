/*
 * Fills each adapter_fm_circledynamic row's NineGridTestLayout with its model's showAll flag and
 * image URL list; the row position also serves as the item id.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.NineGridTestModel;
import com.lorvario.merchant.widget.NineGridTestLayout;

public class CircleDynamicFmAdapter extends ListBaseAdapter<NineGridTestModel> {

    public CircleDynamicFmAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_fm_circledynamic;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder helper, int position) {
        // The layout instance is recycled between rows, so both the flag and the URL list are set
        // on every bind to replace the previous row's values.
        NineGridTestLayout layout = helper.getView(R.id.layout_nine_grid);
        layout.setIsShowAll(mDataList.get(position).isShowAll);
        layout.setUrlList(mDataList.get(position).urlList);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
