/*
 * Shows a grid of picked photos for sharing an order, where an entry with no tImage is drawn as an
 * add-photo tile without a delete button. Every tile is forced to the pixel size of the
 * ic_add_takephoto bitmap, measured once in the constructor. Tile taps go to the listener's
 * onItemClick. The delete button removes the entry from mDataList here, then reports it through
 * removePositon and animates the removal.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

/**
 * 分享订单适配器
 */

public class ShareOrderAdapter extends ListBaseAdapter<StoreInfo> {
    /**
     * Called from click handlers without a null check, so a listener must be passed in.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Pixel size of the add-photo bitmap; both stay 0 until getWidthAndHeight runs in the
     * constructor.
     */
    private int width = 0;
    private int height = 0;

    public ShareOrderAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super(context);
        this.mOnItemClickListener = listener;
        // Runs after super(context) because it reads resources through mContext.
        getWidthAndHeight();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_share_image;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ImageView imageView = holder.getView(R.id.brand_image);
        final ImageView imgDel = holder.getView(R.id.img_del);

        // Fixed params give photos and the add tile the same size, e.g. a 200x200 bitmap yields
        // 200x200 tiles whatever the photo's own size; the RelativeLayout params type expects a
        // RelativeLayout parent.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
        imageView.layout(0, 0, width, height);

        StoreInfo mImage = mDataList.get(position);
        // A null tImage marks the add-photo placeholder entry, which cannot be deleted.
        if (mImage.tImage == null){
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_add_takephoto));
            imgDel.setVisibility(View.GONE);
        }else {
            // Picked photos load from the local file at their original path, not from a URL.
            Glide.with(mContext).load(new File(mImage.tImage.getOriginalPath())).into(imageView);
            imgDel.setVisibility(View.VISIBLE);
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyItemRangeChanged rebinds every later row so its handlers capture the
                    // shifted position; with 5 entries, removing index 1 leaves 4 and rebinds 4 -
                    // 1 = 3 rows.
                    mDataList.remove(position);
                    mOnItemClickListener.removePositon(imgDel, position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,
                            mDataList.size() - position);
                }
            });
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(imageView, position);
            }
        });

    }

    /**
     * 根据加号获取长和宽
     *
     */
    private void getWidthAndHeight(){
        // The cast requires the mipmap to load as a BitmapDrawable; its bitmap's pixel size
        // becomes the tile size.
        BitmapDrawable addDrawable = (BitmapDrawable)
                mContext.getResources().getDrawable(R.mipmap.ic_add_takephoto);
        Bitmap bitmap = addDrawable.getBitmap();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
