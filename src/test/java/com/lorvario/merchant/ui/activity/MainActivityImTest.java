/*
 * Checks that a merchant reaching the main screen binds this device to ECServer, and that a login
 * from another client raises a toast while the device keeps the session.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;

import com.lorvario.merchant.AppTestCase;
import com.yuntongxun.ecsdk.ECServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityImTest extends AppTestCase {

    @Test
    public void theMainShellLogsInToImAndStaysConnectedWhenKickedOff() {
        merchant("13530000001", "甲记鲜果");
        assertEquals(ECServer.DEVICE, ECServer.clientOf("13530000001"));

        ECServer.login("13530000001", null, "otherClient");
        idle();
        assertEquals("您的账号被他人登陆，请确定您的账号安全", ShadowToast.getTextOfLatestToast());
        assertEquals(ECServer.DEVICE, ECServer.clientOf("13530000001"));
    }
}
