/*
 * Binds NineGridTestModel entries to circle-post rows, each feeding a NineGridTestLayout its
 * show-all flag and URL list. Every row opens DynamicInfoActivity on tap with no bundle attached,
 * the same call for every row. The item id is the row position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.NineGridTestModel;
import com.lorvario.merchant.ui.activity.DynamicInfoActivity;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.widget.NineGridTestLayout;

/**
 * Description : 我的圈子动态adapter
 */
public class MyCircleDynamicAdapter extends ListBaseAdapter<NineGridTestModel> {


    /**
     * Holds the constructor's context again for the click listener. It is the same object handed
     * to super.
     */
    private Context context;
    public MyCircleDynamicAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_mycircle_dynamic;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LinearLayout layout_item = holder.getView(R.id.layout_item);
        NineGridTestLayout nineGrid = holder.getView(R.id.layout_nine_grid);
        // Both values are read from the model at this position on each bind, so a recycled grid
        // takes the current post's settings.
        nineGrid.setIsShowAll(mDataList.get(position).isShowAll);
        nineGrid.setUrlList(mDataList.get(position).urlList);
        layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.qStartActivity(context, DynamicInfoActivity.class);
            }
        });

    }
}
