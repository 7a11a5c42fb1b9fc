/*
 * Shows incoming friend requests in swipeable rows and sends the accept or refuse decision to the
 * server itself. The text_add button and the btnRefused button both call approval with the
 * friend's userId. The request uses the session and store ids from a Config built once in the
 * constructor. On a successful response the hosting context is cast to Activity and finished. An
 * accept also posts an "add" StringMessageEvent on the default EventBus.
 */
package com.lorvario.merchant.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.view.SwipeMenuView;
import com.lorvario.merchant.utils.Config;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskAddFriendAdapter extends ListBaseAdapter<Friends> {

    /**
     * Source of the session id and store id sent with every approval request.
     */
    private  Config config;

    public AskAddFriendAdapter(Context context) {
        super(context);
        config = new Config(context);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_ask_addfriend;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final Friends friend = mDataList.get(position);
        ImageView head = holder.getView(R.id.image_head);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView add = holder.getView(R.id.text_add);
        Button refuse = holder.getView(R.id.btnRefused);
        SwipeMenuView swipeMenuView = holder.getView(R.id.swipeMenuView);
        // Turns on left swipe in the non-iOS mode for this row's menu.
        swipeMenuView.setIos(false).setLeftSwipe(true); // 开启侧滑
        GlideImageLoader loader = new GlideImageLoader();
        loader.displayImage(mContext,friend.headImgUrl,head);
        name.setText(friend.userName);
        time.setText(friend.signature);
        // Any sex other than MAN, including an unexpected value, gets the girl icon; sex must be
        // non-null.
        if (friend.sex.equals("MAN")){
            name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mContext.getResources().getDrawable(R.mipmap.ic_boy), null);
        }else {
            name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mContext.getResources().getDrawable(R.mipmap.ic_girl), null);

        }
        // YES shows a plain grey 已添加 label. SEND and every other state show the same filled 接受
        // button, so the last two branches produce identical output.
        if (friend.friendsState.equals("YES")){
            add.setBackground(null);
            add.setText("已添加");
            add.setTextColor(mContext.getResources().getColor(R.color.color_aaaaaa));
        }else if (friend.friendsState.equals("SEND")){
            add.setBackground(mContext.getResources().getDrawable(R.drawable.solid_add_friend));
            add.setText("接受");
            add.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            add.setBackground(mContext.getResources().getDrawable(R.drawable.solid_add_friend));
            add.setText("接受");
            add.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads friendsState from the bound Friends object when tapped, so taps do nothing
                // once the pair are already friends.
                if (!friend.friendsState.equals("YES")){
                    approval("ACCEPT",friend.userId);
                }
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!friend.friendsState.equals("YES")){
                    approval("REFUSE",friend.userId);
                }
            }
        });
    }

    /**
     * 通过或拒绝好友申请
     * @param type ACCEPT 通过 REFUSE 拒绝
     */
    private void approval(final String type,String userId){
        Net.approval(config.getKeySsessionId(), config.getKeyStoreId(), type, userId, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                // Success needs a non-null body with code 200; any other response, and onFailure,
                // does nothing and leaves the screen open.
                if(response.body() != null && response.body().code == 200){
                    ((Activity)mContext).finish();
                    if (type.equals("ACCEPT")){
                        EventBus.getDefault().post(new StringMessageEvent("add"));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }
}
