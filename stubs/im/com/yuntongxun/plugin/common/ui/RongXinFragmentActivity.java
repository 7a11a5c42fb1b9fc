// Stand-in for the yuntongxun IM SDK's RongXinFragmentActivity: base of the SDK's screens.
package com.yuntongxun.plugin.common.ui;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

public class RongXinFragmentActivity extends FragmentActivity {
    public static final String[] needPermissionsCamera = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
