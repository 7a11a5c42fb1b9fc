// Stand-in for the yuntongxun IM SDK's IMPluginManager: chats, groups and unread counts of this device's user.
package com.yuntongxun.plugin.im.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.im.manager.port.OnCreateGroupStateListener;
import com.yuntongxun.plugin.im.manager.port.OnUpdateMsgUnreadCountsListener;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;

import java.util.ArrayList;
import java.util.List;

public class IMPluginManager {
    public static final int ERROR_NOT_LOGIN = -1;
    private static final IMPluginManager manager = new IMPluginManager();

    public static IMPluginManager getManager() {
        return manager;
    }

    public static int getUnReadMsgCount() {
        String me = SDKCoreHelper.getUserId();
        return me == null ? 0 : ECServer.unread(me);
    }

    public void startChatting(Context context, String contactId) {
        startChatting(context, contactId, null);
    }

    public void startChatting(Context context, String sessionId, String title) {
        String me = SDKCoreHelper.getUserId();
        if (me == null) {
            ToastUtil.showMessage("未登录");
            return;
        }
        ECServer.Conversation c = ECServer.open(me, sessionId, title);
        Intent intent = new Intent(context, ChattingActivity.class)
                .putExtra(ChattingActivity.RECIPIENTS, sessionId).putExtra(ChattingActivity.CONTACT_USER, c.title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startChatting(Context context, List<String> members, String groupName, OnCreateGroupStateListener listener) {
        listener.onStart();
        String me = SDKCoreHelper.getUserId();
        if (me == null) {
            listener.onFailed(ERROR_NOT_LOGIN);
            return;
        }
        listener.onSuccess(context, ECServer.createGroup(me, groupName, members));
    }

    public List<ECServer.Conversation> getConversations() {
        String me = SDKCoreHelper.getUserId();
        return me == null ? new ArrayList<ECServer.Conversation>() : ECServer.conversations(me);
    }

    public void addOnUpdateMsgUnreadCountsListener(OnUpdateMsgUnreadCountsListener l) {
        ECServer.addListener(l);
    }

    public void removeOnUpdateMsgUnreadCountsListener(OnUpdateMsgUnreadCountsListener l) {
        ECServer.removeListener(l);
    }
}
