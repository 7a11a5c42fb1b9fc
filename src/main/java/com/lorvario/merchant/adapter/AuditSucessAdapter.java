/*
 * Shows a grid of audit cover photos. A null tImage shows ic_add_photo; otherwise the image is
 * loaded from its original file path and a delete badge appears. Cell size comes from the
 * ic_add_photo_1 bitmap, a different mipmap from the one displayed, and is measured once in the
 * constructor. Cell taps go to onItemClick. A delete removes the item, calls removePositon, then
 * notifies the removal.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;

import java.io.File;

public class AuditSucessAdapter extends ListBaseAdapter<StoreInfo> {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Pixel width and height taken from ic_add_photo_1; they stay 0 until the constructor calls
     * getWidthAndHeight.
     */
    private int w = 0;
    private int h = 0;
    public AuditSucessAdapter(Context context, OnRecyclerViewItemClickListener mOnItemClickListener) {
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
        return R.layout.adapter_audit_cover_image;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ImageView imageView = holder.getView(R.id.brand_image);
        final ImageView imgDel = holder.getView(R.id.img_del);
        // FrameLayout params, matching a FrameLayout parent in adapter_audit_cover_image; a parent
        // of another type would expect its own params class.
        FrameLayout.LayoutParams parame = new FrameLayout.LayoutParams(w, h);

        imageView.setLayoutParams(parame);
        // Calling layout directly only places the view until the next layout pass; the params set
        // above are what persist.
        imageView.layout(0, 0, w, h);
        final StoreInfo storeInfo = mDataList.get(position);
        if (storeInfo.tImage == null) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_add_photo));
            imgDel.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(new File(storeInfo.tImage.getOriginalPath())).into(imageView);
            imgDel.setVisibility(View.VISIBLE);
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the bind-time position. Refreshing from position to the end makes the
                    // later rows rebind and capture their shifted indices.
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
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_add_photo_1);
        // The cast requires the mipmap to decode to a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bitmap = bd.getBitmap();
        w = bitmap.getWidth();
        h = bitmap.getHeight();
    }
}
