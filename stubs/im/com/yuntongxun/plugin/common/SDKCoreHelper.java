// Stand-in for the yuntongxun IM SDK's SDKCoreHelper: logs this device in to the in-memory IM cloud (ECServer).
package com.yuntongxun.plugin.common;

import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECServer;

public class SDKCoreHelper {
    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";
    public static final String ACTION_KICK_OFF = "com.yuntongxun.Intent_ACTION_KICK_OFF";
    private static Context context;
    private static String user;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("SDKCoreHelper has no context", e);
            }
        }
        return context;
    }

    public static void init(Context c) {
        setContext(c);
        if (AppMgr.clientUser != null) login(AppMgr.clientUser);
    }

    public static void login(ClientUser u) {
        AppMgr.clientUser = u;
        ECServer.login(u.getUserId(), u.getUserName(), ECServer.DEVICE);
        user = u.getUserId();
        broadcast(new Intent(ACTION_SDK_CONNECT).putExtra("error", 200));
    }

    public static void logout() {
        if (user != null) ECServer.logout(user, ECServer.DEVICE);
        user = null;
        AppMgr.clientUser = null;
    }

    public static boolean isLoginSuccess(Intent intent) {
        return intent.getIntExtra("error", -1) == 200;
    }

    public static String getUserId() {
        return user;
    }

    public static void kickedOff(String u) {
        if (!u.equals(user)) return;
        user = null;
        broadcast(new Intent(ACTION_KICK_OFF));
    }

    public static void reset() {
        user = null;
        AppMgr.clientUser = null;
    }

    private static void broadcast(Intent intent) {
        Context c = getContext();
        c.sendBroadcast(intent.setPackage(c.getPackageName()));
    }
}
