/*
 * Binds one row per Friends entry: avatar, name (the phone when userName is empty), distance, sex
 * icon and a friendship-state area. The friendsState code sets both what the row shows and what a
 * tap does. A row tap opens a chat with the person's phone through IMPluginManager for "YES", does
 * nothing for "SEND", and hands the position to the AddFriendListener for "NOSEND". The add button
 * also hands the position to that listener.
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
import com.lorvario.merchant.listener.AddFriendListener;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.utils.Utils;
import com.yuntongxun.plugin.im.manager.IMPluginManager;

/**
 *
 * 附近加好友adapter
 */

public class NearbyAddFriendAdapter extends ListBaseAdapter<Friends> {
    /**
     * Gets accept(position) from both the row tap and the add button; the position indexes the
     * adapter's data list.
     */
    private AddFriendListener listener;

    public NearbyAddFriendAdapter(Context context, AddFriendListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_nearby_addfriend;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id belongs to the slot and not to the Friends item in it.
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final Friends item = mDataList.get(position);

        ImageView headImage = holder.getView(R.id.image_head);
        new GlideImageLoader().displayImageCircle(mContext, item.headImgUrl, headImage, R.drawable.head_placeholder);

        TextView name = holder.getView(R.id.name);
        ImageView sex = holder.getView(R.id.sex);
        TextView distans = holder.getView(R.id.distans);
        TextView status = holder.getView(R.id.status);
        TextView textAttention = holder.getView(R.id.text_attention);

        if (TextUtils.isEmpty(item.userName)) {
            name.setText(item.phone);
        } else {
            name.setText(item.userName);
        }
        // distance is unboxed with floatValue(), so it must be non-null before Utils.strDistans
        // formats it.
        distans.setText(Utils.strDistans(item.distance.floatValue()));
        // Only "BOY" picks the boy icon. Any other non-empty sex shows the girl icon, and an empty
        // or null sex hides the icon.
        if (!TextUtils.isEmpty(item.sex)) {
            sex.setVisibility(View.VISIBLE);
            if (item.sex.equals("BOY")) {
                sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_boy));
            } else {
                sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_girl));
            }
        } else {
            sex.setVisibility(View.GONE);
        }

        // friendsState must be non-null because equals is called on it. A value other than the
        // three codes changes neither view, so both keep whatever visibility the recycled holder
        // last had.
        if (item.friendsState.equals("YES")) {
            textAttention.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已是好友");
        } else if(item.friendsState.equals("SEND")) {
            textAttention.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已申请");
        } else if (item.friendsState.equals("NOSEND")) {
            textAttention.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        }

        // The state is read when the tap happens, so the action follows the item's state at that
        // moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.friendsState.equals("YES")) {
                    IMPluginManager.getManager().startChatting(mContext, item.phone);
                } else if (item.friendsState.equals("SEND")) {
                    // request already sent: nothing to do
                } else if (item.friendsState.equals("NOSEND")) {
                    listener.accept(position);
                }
            }
        });
        // This tap calls the listener without checking the state; the branch above shows the
        // button only for "NOSEND".
        textAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.accept(position);
            }
        });
    }
}
