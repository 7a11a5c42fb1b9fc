// Stand-in for the yuntongxun IM SDK's AppMgr: keeps the last logged-in client user.
package com.yuntongxun.plugin.common;

public class AppMgr {
    static ClientUser clientUser;

    public static ClientUser getClientUser() {
        return clientUser;
    }
}
