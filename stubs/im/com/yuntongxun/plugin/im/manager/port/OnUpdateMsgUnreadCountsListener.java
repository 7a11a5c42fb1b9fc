// Stand-in for the yuntongxun IM SDK's OnUpdateMsgUnreadCountsListener.
package com.yuntongxun.plugin.im.manager.port;

public interface OnUpdateMsgUnreadCountsListener {
    void OnUpdateMsgUnreadCounts();
}
