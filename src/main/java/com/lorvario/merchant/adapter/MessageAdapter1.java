/*
 * Binds Friends entries to contact rows in the adapter_message layout, showing a head image, a
 * display name and the signature. Tapping a row opens an IM chat through IMPluginManager. The
 * phone number serves twice: as the name when no user name is set, and as the chat contact.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.yuntongxun.plugin.im.manager.IMPluginManager;

/**
 *好友
 */
public class MessageAdapter1 extends ListBaseAdapter<Friends> {

    public MessageAdapter1(Context context) {
        super(context);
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
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final Friends item = mDataList.get(position);

        ImageView image_head = holder.getView(R.id.image_head);
        TextView name = holder.getView(R.id.name);
        TextView info = holder.getView(R.id.info);
        TextView time = holder.getView(R.id.time);

        GlideImageLoader glideImgManager = new GlideImageLoader();
        glideImgManager.displayImageCircle(mContext, item.headImgUrl, image_head, R.drawable.head_placeholder);

        // TextUtils.isEmpty is true for both null and empty, so either case falls back to the
        // phone number.
        if(TextUtils.isEmpty(item.userName)){
            name.setText(item.phone);
        }else{
            name.setText(item.userName);
        }

        info.setText(item.signature);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured item's phone is the contact id passed to startChatting, so the chat
                // target is the friend bound to this row.
                String contactTo = item.phone;
                IMPluginManager.getManager().startChatting(mContext, contactTo);
            }
        });
    }
}
