/*
 * Binds HistoryOrder entries to transaction history rows. Each row holds a nested horizontal
 * RecyclerView of the order's goods images, plus time, payment type and total text. The item id is
 * the row position itself, so an id follows the slot rather than the order in it.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.HistoryOrder;

/**
 * 交易历史记录
 */
public class FmHistoryAdapter extends ListBaseAdapter<HistoryOrder> {

    public FmHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_fm_history;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        HistoryOrder item = mDataList.get(position);

        // A fresh horizontal LinearLayoutManager and a RelatedGoodsAdapter over item.imgUrl are
        // attached on each bind, replacing whatever the recycled inner list showed.
        final RecyclerView recyclerView = holder.getView(R.id.item_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        RelatedGoodsAdapter goodsAdapter = new RelatedGoodsAdapter(mContext,item.imgUrl);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        TextView time = holder.getView(R.id.time);
        TextView payfor_type = holder.getView(R.id.payfor_type);
        TextView details = holder.getView(R.id.details);
        TextView coins = holder.getView(R.id.coins);

        time.setText(item.paymentTime);
        // Payment type is always the fixed in-store payment text. A count of 3 gives 共3件商品，交易金额:
        // and the payment is shown after ￥.
        payfor_type.setText("到店支付");
        details.setText("共" + item.number + "件商品，交易金额:");
        coins.setText("￥" + item.payment);
    }
}
