package com.lorvario.merchant.ui.view;

import android.app.Activity;

import com.lorvario.merchant.R;
import com.lorvario.merchant.ui.activity.AddFriendActivity;
import com.lorvario.merchant.ui.activity.AskAddFriendActivity;
import com.lorvario.merchant.ui.activity.NearbyAddFriendActivity;

/**
 * Drop-down menu of the message page: each entry is named as the screen it opens.
 */
public class AddFriendWindow extends AddPopWindow {

    public AddFriendWindow(Activity context) {
        super(context, new String[]{"添加好友", context.getString(R.string.nearby_friend), "邀请好友"},
                new Class<?>[]{AddFriendActivity.class, NearbyAddFriendActivity.class, AskAddFriendActivity.class});
    }
}
