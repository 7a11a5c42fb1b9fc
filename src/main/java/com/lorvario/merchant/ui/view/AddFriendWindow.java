package com.lorvario.merchant.ui.view;

import android.app.Activity;

import com.lorvario.merchant.ui.activity.AddFriendActivity;
import com.lorvario.merchant.ui.activity.AskAddFriendActivity;
import com.lorvario.merchant.ui.activity.NearbyAddFriendActivity;

/**
 * Drop-down menu of the message page: find users, nearby merchants, friend requests.
 */
public class AddFriendWindow extends AddPopWindow {

    public AddFriendWindow(Activity context) {
        super(context, new String[]{"添加好友", "附近商家", "好友申请"},
                new Class<?>[]{AddFriendActivity.class, NearbyAddFriendActivity.class, AskAddFriendActivity.class});
    }
}
