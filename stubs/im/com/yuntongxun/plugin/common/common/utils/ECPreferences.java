// Stand-in for the yuntongxun IM SDK's ECPreferences: the SDK's shared preferences.
package com.yuntongxun.plugin.common.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuntongxun.plugin.common.SDKCoreHelper;

public class ECPreferences {
    public static SharedPreferences getSharedPreferences() {
        return SDKCoreHelper.getContext().getSharedPreferences("ecsdk_preferences", Context.MODE_PRIVATE);
    }
}
