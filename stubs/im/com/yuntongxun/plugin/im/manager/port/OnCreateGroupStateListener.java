// Stand-in for the yuntongxun IM SDK's OnCreateGroupStateListener.
package com.yuntongxun.plugin.im.manager.port;

import android.content.Context;

public interface OnCreateGroupStateListener {
    void onStart();

    void onSuccess(Context context, String groupId);

    void onFailed(int errorCode);
}
