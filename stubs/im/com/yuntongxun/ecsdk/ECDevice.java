// Stand-in for the yuntongxun ECDevice: hands the push token to the in-memory IM cloud.
package com.yuntongxun.ecsdk;

import com.yuntongxun.plugin.common.SDKCoreHelper;

public class ECDevice {
    public static void reportHuaWeiToken(String token) {
        if (SDKCoreHelper.getUserId() != null) ECServer.putPushToken(SDKCoreHelper.getUserId(), token);
    }
}
