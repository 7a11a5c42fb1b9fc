package com.lorvario.merchant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.StandIn.Reply;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class NetLoginTest {

    private final Backend backend = StandIn.backend();

    private String askCode(String phone) {
        Reply<Boolean> sent = new Reply<>();
        Net.verifyCode(phone, "VERIFYCODE", sent);
        assertEquals(200, sent.get().code);
        return backend.smsCode(phone, Backend.SMS_LOGIN);
    }

    @Test
    public void theTextedCodeLogsInAndGivesASession() {
        String code = askCode("13800000001");
        Reply<Customer> login = new Reply<>();
        Net.login("13800000001", code, login);
        BaseResponse<Customer> reply = login.get();
        assertEquals(200, reply.code);
        assertNotNull(reply.data.merchantToken);
        assertEquals("13800000001", reply.data.phoneNum);
        // A freshly logged-in number comes back with no storeCheckStatus.
        assertNull(reply.data.storeCheckStatus);
    }

    @Test
    public void aWrongCodeIsRefused() {
        String code = askCode("13800000002");
        Reply<Customer> login = new Reply<>();
        // Sends a six-digit code that can't match: "111111" if the texted code happens to be
        // "000000", otherwise "000000".
        Net.login("13800000002", code.equals("000000") ? "111111" : "000000", login);
        assertNotEquals(200, login.get().code);
    }
}
