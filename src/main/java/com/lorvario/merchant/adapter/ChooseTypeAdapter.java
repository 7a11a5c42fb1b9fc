/*
 * Lists TypesAndSize entries by goodsTypeName in the same items_type row the string picker uses,
 * and hands taps to the listener with the text view and the position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.TypesAndSize;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;

public class ChooseTypeAdapter extends ListBaseAdapter<TypesAndSize> {

    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ChooseTypeAdapter(Context mContext, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(mContext);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.items_type;
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so an id is not tied to any one TypesAndSize entry.
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The row shows whatever entry sits at this index when it is bound. The click reports that
        // same index, so it matches the entry only while mDataList is unchanged.
        TypesAndSize item = mDataList.get(position);
        final TextView content = holder.getView(R.id.content);
        content.setText(item.goodsTypeName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRecyclerViewItemClickListener.onItemClick(content, position);
            }
        });
    }
}
