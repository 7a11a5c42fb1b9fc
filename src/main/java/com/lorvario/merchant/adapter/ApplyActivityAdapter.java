/*
 * Binds friend-application rows. Each row shows the avatar loaded as a circle with
 * head_placeholder, the name with a fallback to phone, and the signature as info. Buttons or a
 * status label are chosen by approvalType. Accept and refuse taps report only the row position to
 * the AddFriendListener; the adapter itself changes no data.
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

public class ApplyActivityAdapter extends ListBaseAdapter<Friends> {

    private AddFriendListener listener;
    public ApplyActivityAdapter(Context context, AddFriendListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_apply_friend;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        Friends friend = mDataList.get(position);
        ImageView head = holder.getView(R.id.image_head);
        TextView name = holder.getView(R.id.name);
        TextView info = holder.getView(R.id.info);
        TextView agree = holder.getView(R.id.agree);
        TextView refuse = holder.getView(R.id.refuse);
        TextView status = holder.getView(R.id.status);
        GlideImageLoader loader = new GlideImageLoader();
        loader.displayImageCircle(mContext,friend.headImgUrl,head,R.drawable.head_placeholder);
        // TextUtils.isEmpty covers both null and "", so either case shows the phone number.
        if (TextUtils.isEmpty(friend.userName)){
            name.setText(friend.phone);
        }else {
            name.setText(friend.userName);
        }
        info.setText(friend.signature);

        // HAVEAPPLIED shows the agree and refuse buttons; ACCEPT and REFUSE hide them and show a
        // fixed label. Any other value leaves the three views as they were last bound.
        // approvalType must be non-null because equals is called on it.
        if (friend.approvalType.equals("HAVEAPPLIED")){
            agree.setVisibility(View.VISIBLE);
            refuse.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        }else if (friend.approvalType.equals("ACCEPT")){
            agree.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已添加");
        }else if (friend.approvalType.equals("REFUSE")){
            agree.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已拒绝");
        }
        
        // The listeners are set on every bind, even while the buttons are hidden, and capture this
        // bind's position.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.accept(position);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.refuse(position);
            }
        });
    }
}
