/*
 * Works like CodeSallAdapter but for a list that can carry header views. Rows show the name, unit
 * price and sales text, register child clicks, and bind an AddWidget to the OnAddClick handler.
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

public class CodeSallAdapter1 extends BaseQuickAdapter<FoodBean, BaseViewHolder> {

    private OnAddClick onAddClick;
    private List<FoodBean> flist;


    public CodeSallAdapter1(@Nullable List<FoodBean> data, OnAddClick onAddClick) {
        super(R.layout.item_codefood, data);
        this.flist = data;
        this.onAddClick = onAddClick;
    }

    @Override
    public void remove(int i) {
        // Data indexes are shifted by the header count to get adapter positions. With one header,
        // data index 2 becomes adapter position 3, and the range update runs from there up to
        // mData.size().
        int adapterPosition = i + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - adapterPosition);
    }

    @Override
    public void addData(FoodBean data) {
        notifyItemInserted(mData.size() + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder holder, FoodBean item) {
        // addOnClickListener sends taps on the add widget and on the food_main body to
        // BaseQuickAdapter's child-click listener, not to its item-click listener.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getStrPrice(mContext))
                .setText(R.id.tv_sale, item.getSale())
                .addOnClickListener(R.id.addwidget)
                .addOnClickListener(R.id.food_main);

        ImageView imageView = holder.getView(R.id.iv_food);
        new GlideImageLoader().displayImage(mContext, item.getIcon(), imageView);
        AddWidget addWidget = holder.getView(R.id.addwidget);
        addWidget.setData(onAddClick, item);
    }
}
