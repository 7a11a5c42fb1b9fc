/*
 * Binds FriendsStore entries to rows of the same adapter_message layout used for friends, filling
 * image, store name and detailed address. Taps are not handled here but passed, with the row view
 * and position, to the OnRecyclerViewItemClickListener given at construction. The caller decides
 * what a store tap does.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.FriendsStore;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.loader.GlideImageLoader;

/**
 * 门店
 */
public class MessageStoreAdapter extends ListBaseAdapter<FriendsStore> {

    /**
     * Caller-supplied tap handler. It may be null, in which case taps do nothing.
     */
    private OnRecyclerViewItemClickListener listener;

    public MessageStoreAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_message;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {


        final FriendsStore item = mDataList.get(position);

        ImageView image_head = holder.getView(R.id.image_head);
        TextView name = holder.getView(R.id.name);
        TextView info = holder.getView(R.id.info);
        TextView time = holder.getView(R.id.time);

        GlideImageLoader glideImgManager = new GlideImageLoader();
        // Uses displayImage rather than displayImageCircle, with imageIcon as the source.
        glideImgManager.displayImage(mContext, item.imageIcon, image_head, R.drawable.head_placeholder);

        name.setText(item.storeName);
        info.setText(item.detailedAddress);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position passed is the value captured when the row was bound, not
                    // re-read at tap time.
                    listener.onItemClick(holder.itemView,position);
                }
            }
        });
    }
}
