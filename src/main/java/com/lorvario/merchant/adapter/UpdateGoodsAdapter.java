/*
 * Binds a list of StoreInfo photo slots into fixed-size image cells, each showing an add-photo
 * placeholder, the URL in image, or a locally picked file from tImage. The cell size is read once,
 * in the constructor, from the placeholder bitmap. Taps on a cell and on its delete icon go to the
 * listener passed in. A delete also removes the item from mDataList and notifies the RecyclerView
 * so later rows rebind with their new positions.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

//商品管理--上传照片的适配器
public class UpdateGoodsAdapter extends ListBaseAdapter<StoreInfo> {


    /**
     * Must be non-null, since every click handler below calls it directly.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private int width=0;
    private int height=0;

    public UpdateGoodsAdapter(Context context,OnRecyclerViewItemClickListener mOnItemClickListener) {
        super(context);
        this.mOnItemClickListener = mOnItemClickListener;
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
        // Forcing the placeholder's size keeps empty, remote and local cells identical whatever
        // size the loaded image has.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
        imageView.layout(0, 0, width, height);

        //根据图片的状况设置不同的内容
        final StoreInfo info = mDataList.get(position);
        // A local pick in tImage takes precedence, so an item holding both tImage and image shows
        // the local file.
        if (info.tImage == null) {
            if (TextUtils.isEmpty(info.image)) {//没图片的时候显示添加图片的提示
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_add_takephoto));
                imgDel.setVisibility(View.GONE);
            } else {
                //显示后台给过来的图
                new GlideImageLoader().displayImage(mContext,info.image,imageView);
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Later rows must rebind so their handlers capture their new index: with 5
                        // items and a delete at 1, the list drops to 4 and rows 1 to 3 are
                        // refreshed.
                        mDataList.remove(position);
                        mOnItemClickListener.removePositon(imgDel,position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mDataList.size() - position);
                    }
                });
            }
        } else {
            //显示本地添加图片
            Glide.with(mContext).load(new File(info.tImage.getOriginalPath())).into(imageView);
            imgDel.setVisibility(View.VISIBLE);
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataList.remove(position);
                    mOnItemClickListener.removePositon(imgDel,position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDataList.size() - position);
                }
            });
        }

        // Set for all three kinds of cell, the placeholder included.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(imageView,position);
            }
        });
    }

    private void getWidthAndHeight(){
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_add_takephoto);
        // The cast requires ic_add_takephoto to be a bitmap resource; any other drawable type
        // throws ClassCastException here, during construction.
        Bitmap bitmap= ((BitmapDrawable)drawable).getBitmap();
        width=bitmap.getWidth();
        height=bitmap.getHeight();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so they shift whenever an earlier item is removed.
        return position;
    }
}
