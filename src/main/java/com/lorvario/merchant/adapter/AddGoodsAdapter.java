/*
 * Shows a grid of picked photos. An item whose tImage is null shows the take-photo placeholder; an
 * item with an image loads it from its original file path and shows a delete badge. Every cell is
 * given the pixel size of the placeholder bitmap, measured once in the constructor. Taps on a cell
 * go to the listener's onItemClick. A delete removes the entry from mDataList, reports it through
 * removePositon, then notifies the removal.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;

import java.io.File;

public class AddGoodsAdapter extends ListBaseAdapter<StoreInfo> {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Cell width and height in pixels, read from the ic_add_takephoto bitmap; they stay 0 until
     * getWidthAndHeight runs in the constructor.
     */
    private int w = 0;
    private int h = 0;
    public AddGoodsAdapter(Context context,OnRecyclerViewItemClickListener mOnItemClickListener) {
        super(context);
        this.mOnItemClickListener = mOnItemClickListener;
        getWidthAndHeight();
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_share_image;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ImageView imageView = holder.getView(R.id.brand_image);
        final ImageView imgDel = holder.getView(R.id.img_del);
        // Each cell takes the placeholder's exact pixel size whatever the loaded photo's size; the
        // params are RelativeLayout's, matching a RelativeLayout parent.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        imageView.layout(0, 0, w, h);
        final StoreInfo model = mDataList.get(position);
        // A null tImage marks the add slot.
        if (model.tImage == null) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_add_takephoto));
            imgDel.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(new File(model.tImage.getOriginalPath())).into(imageView);
            imgDel.setVisibility(View.VISIBLE);
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. Refreshing the range from
                    // position to the end makes the following rows rebind, so their next taps
                    // capture their new indices.
                    mDataList.remove(position);
                    mOnItemClickListener.removePositon(imgDel,position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDataList.size() - position);
                }
            });
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(imageView, position);
            }
        });
    }

    private void getWidthAndHeight() {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_add_takephoto);
        // The cast requires the mipmap to decode to a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bitmap = bd.getBitmap();
        w = bitmap.getWidth();
        h = bitmap.getHeight();
    }
}
