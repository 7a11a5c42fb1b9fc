/*
 * Shows thumbnails, one per image URL string, with a plain RecyclerView.Adapter instead of the
 * project's list base. The constructor keeps the given list by reference, so getItemCount and
 * binding read its current contents. Callers that change the list must notify the adapter.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.loader.GlideImageLoader;

import java.util.List;

/**
 * 关联商品 adapter
 */

public class RelatedGoodsAdapter extends RecyclerView.Adapter<RelatedGoodsAdapter.RelatedGoodsViewHolder> {
    private Context mContext;
    private List<String> images;

    public RelatedGoodsAdapter(Context mContext, List<String> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public RelatedGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so no parent-specific LayoutParams come from the layout root;
        // RecyclerView supplies default ones when it adds the view.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_related_item, null, false);
        return new RelatedGoodsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RelatedGoodsViewHolder holder, int position) {
        new GlideImageLoader().displayImage(mContext, images.get(position), holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // The count follows the list size at each call; an empty list shows nothing.
        return images.size();
    }

    /**
     * Looks up the thumbnail view once per holder, so binding doesn't search the view tree again.
     */
    class RelatedGoodsViewHolder extends RecyclerView.ViewHolder {
        protected ImageView thumbnail;
        public RelatedGoodsViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }

}
