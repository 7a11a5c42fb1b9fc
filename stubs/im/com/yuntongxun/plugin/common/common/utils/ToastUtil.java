// Stand-in for the yuntongxun IM SDK's ToastUtil: shows a short toast.
package com.yuntongxun.plugin.common.common.utils;

import android.widget.Toast;

import com.yuntongxun.plugin.common.SDKCoreHelper;

public class ToastUtil {
    public static void showMessage(String msg) {
        Toast.makeText(SDKCoreHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
