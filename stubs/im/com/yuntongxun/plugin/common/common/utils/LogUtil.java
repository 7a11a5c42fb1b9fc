// Stand-in for the yuntongxun IM SDK's LogUtil: writes to android.util.Log.
package com.yuntongxun.plugin.common.common.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
