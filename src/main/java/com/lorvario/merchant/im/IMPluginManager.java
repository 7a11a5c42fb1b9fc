/*
 * Wraps the IM SDK's own manager behind an app-side singleton: each method fetches the SDK manager
 * and passes its arguments through unchanged. It opens a chat either for an existing session or
 * for a member list with a group name.
 */
package com.lorvario.merchant.im;

import android.content.Context;

import com.yuntongxun.plugin.im.manager.port.OnCreateGroupStateListener;

import java.util.List;

public class IMPluginManager {
    private static final IMPluginManager manager = new IMPluginManager();

    public static IMPluginManager getManager() {
        return manager;
    }

    /**
     * Looked up on every call; nothing from the SDK is kept in a field.
     */
    private com.yuntongxun.plugin.im.manager.IMPluginManager sdk() {
        return com.yuntongxun.plugin.im.manager.IMPluginManager.getManager();
    }

    public void startChatting(Context context, String sessionId, String title) {
        sdk().startChatting(context, sessionId, title);
    }

    public void startChatting(Context context, List<String> members, String groupName, OnCreateGroupStateListener listener) {
        sdk().startChatting(context, members, groupName, listener);
    }
}
