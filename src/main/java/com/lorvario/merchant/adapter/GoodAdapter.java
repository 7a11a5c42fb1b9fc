/*
 * Binds one FoodBean per row: name, formatted price, sales text, an icon through the Glide loader,
 * and an AddWidget wired to the shared OnAddClick. It then marks whether the row begins a new
 * category by comparing its type with the previous item's.
 */
package com.lorvario.merchant.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.view.AddWidget;

import java.util.List;

/**
 * Goods list of the in-store sale. Each row carries its category name as contentDescription and
 * tag 2 when it starts a category (3 otherwise), which ListContainer's sticky header reads.
 */
public class GoodAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {

    private OnAddClick onAddClick;

    public GoodAdapter(@Nullable List<FoodBean> data, OnAddClick onAddClick) {
        super(R.layout.item_food, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getStrPrice(mContext))
                .setText(R.id.tv_sale, item.getSale());
        ImageView imageView = helper.getView(R.id.iv_food);
        new GlideImageLoader().displayImage(mContext, item.getIcon(), imageView);
        AddWidget addWidget = helper.getView(R.id.addwidget);
        addWidget.setData(onAddClick, item);

        // Layout position counts adapter headers, so subtracting them gives the index into mData.
        // Example: one header and layout position 3 give index 2, which is compared with
        // mData.get(1).
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Index 0 or an index out of range counts as a start. Types are compared as strings, so
        // two null types both become "null" and match.
        boolean first = position <= 0 || position > mData.size()
                || !String.valueOf(item.getType()).equals(String.valueOf(mData.get(position - 1).getType()));
        helper.itemView.setContentDescription(item.getType());
        helper.itemView.setTag(first ? 2 : 3);
    }
}
