/*
 * Shows the shop's cover images as equally sized tiles, choosing for each StoreInfo between three
 * sources in order. A non-empty image URL is loaded first, else a local tImage file, else an
 * add-photo tile with no delete button. Tile size comes once from the ic_add_photo bitmap in the
 * constructor. Delete removes the entry from mDataList, reports it through removePositon and
 * animates the removal, and any tile tap goes to onItemClick.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.loader.GlideImageLoader;

import java.io.File;

/**
 * 店铺封面适配器
 */

public class ShopCoverAdapter extends ListBaseAdapter<StoreInfo> {
    /**
     * Called from click handlers without a null check, so a listener must be supplied.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Pixel size of the add-photo bitmap; both remain 0 until getWidthAndHeight runs.
     */
    private int width = 0;
    private int height = 0;

    public ShopCoverAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super(context);
        this.mOnItemClickListener = listener;
        // Runs after super(context) because it reads resources through mContext.
        getWidthAndHeight();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_cover_image;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ImageView imageView = holder.getView(R.id.brand_image);
        final ImageView imgDel = holder.getView(R.id.img_del);

        // Every tile, placeholder included, gets the bitmap's exact size; a 180x180 bitmap gives
        // 180x180 covers.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
        imageView.layout(0, 0, width, height);

        StoreInfo mImage = mDataList.get(position);
        // The URL wins, so an entry holding both image and tImage shows the URL picture.
        if (!TextUtils.isEmpty(mImage.image)){
            new GlideImageLoader().displayImage(mContext, mImage.image, imageView);
            imgDel.setVisibility(View.VISIBLE);
             imgDel.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The entry leaves mDataList before the listener hears of it, so
                     // removePositon sees the already shortened list.
                     mDataList.remove(position);
                     mOnItemClickListener.removePositon(imgDel, position);
                     notifyItemRemoved(position);
                     notifyItemRangeChanged(position,
                             mDataList.size() - position);
                 }
             });
       }else {
            // Neither URL nor local file means this is the add placeholder, shown without a delete
            // button.
            if(mImage.tImage == null){
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_add_photo));
                imgDel.setVisibility(View.GONE);
            }else {
                // A locally picked cover loads from its original file path.
                Glide.with(mContext).load(new File(mImage.tImage.getOriginalPath())).into(imageView);
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDataList.remove(position);
                        mOnItemClickListener.removePositon(imgDel, position);
                        // With 4 entries, deleting index 0 leaves 3 and rebinds 3 - 0 = 3 rows so
                        // their handlers capture the new positions.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position,
                                mDataList.size() - position);
                    }
                });
            }
        }

        // Every tile, the add tile included, reports taps here; the listener receives only the
        // view and position to tell them apart.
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
        // The cast requires ic_add_photo to load as a BitmapDrawable; its bitmap size sets every
        // tile's size.
        BitmapDrawable addDrawable = (BitmapDrawable)
                mContext.getResources().getDrawable(R.mipmap.ic_add_photo);
        Bitmap bitmap = addDrawable.getBitmap();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    /**
     * Ids are row positions, so an item's id changes when an earlier row is deleted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
