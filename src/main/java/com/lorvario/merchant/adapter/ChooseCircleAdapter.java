/*
 * Lists StreetByCode entries by their label in the adaper_choose_circle layout and forwards row
 * taps to the listener supplied at construction.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StreetByCode;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;

public class ChooseCircleAdapter extends ListBaseAdapter<StreetByCode> {

    private OnRecyclerViewItemClickListener listener;

    public ChooseCircleAdapter(Context mContext, OnRecyclerViewItemClickListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adaper_choose_circle;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        StreetByCode item = mDataList.get(position);
        TextView names = holder.getView(R.id.names);
        TextView distace = holder.getView(R.id.text_distans);
        names.setText(item.label);
        // Unlike the card and type pickers, this passes the whole row view to the listener. The
        // position is captured when the row is bound, so the row must be rebound if entries shift,
        // or taps report the old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.itemView, position);
            }
        });
    }
}
