/*
 * Shows a list of plain strings in the items_type row layout and reports row taps to the listener
 * given at construction, passing the row's text view and its position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;

public class ChooseCardAdapter extends ListBaseAdapter<String> {

    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ChooseCardAdapter(Context mContext, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(mContext);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.items_type;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final TextView content = holder.getView(R.id.content);
        content.setText(mDataList.get(position));
        // The handler captures the position from this bind, and the listener receives the content
        // TextView rather than the whole row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRecyclerViewItemClickListener.onItemClick(content, position);
            }
        });
    }

}
