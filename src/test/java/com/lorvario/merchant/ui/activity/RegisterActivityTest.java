/*
 * Covers the login screen: requesting a texted code and its one-minute countdown, an approved
 * store logging in, staying up on HTTP errors, and the checks made before login. Codes are read
 * back through backend.smsCode.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Backend;

public class RegisterActivityTest extends StoreTestCase {

    @Test
    public void aCodeIsTextedAndAskingAgainWaitsAMinute() {
        launch();
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.edit_phone, "13500000201");
        says(register, R.id.get_code, "短信发送成功，请注意查收");
        String code = backend.smsCode("13500000201", Backend.SMS_LOGIN);
        assertNotNull(code);
        // While the countdown runs, the button shows the seconds left.
        assertTrue(text(register, R.id.get_code).endsWith("秒后重新获取"));
        click(register, R.id.get_code);
        // A second press during the countdown sends no new code, so the stored code is unchanged.
        assertEquals(code, backend.smsCode("13500000201", Backend.SMS_LOGIN));
        // Sixty seconds on the main looper end the countdown and restore the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.get_code));
    }

    @Test
    public void anApprovedStoreLogsInToItsPhotoStep() {
        // The store applies, is approved, and then logs in to the success screen; config keeps its
        // id and phone.
        String storeId = apply("13500000202", null, false);
        backend.approve(storeId);
        logIn("13500000202", AuditSucessActivity.class);
        assertEquals(storeId, config().getKeyStoreId());
        assertEquals("13500000202", config().getKeyPhone());
    }

    @Test
    public void httpErrorsLeaveTheLoginFormUp() {
        backend.statuses.put("api/client/verifyCode", 500);
        backend.statuses.put("api/login/login", 500);
        launch();
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.edit_phone, "13500000204");
        type(register, R.id.edit_code, "123456");
        // Both requests fail; each wait ends when the progress dialog closes, before the next
        // button is pressed.
        for (int button : new int[]{R.id.get_code, R.id.login}) {
            click(register, button);
            StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertTrue(!register.isFinishing());
    }

    @Test
    public void loginNeedsAPhoneAndTheTextedCode() {
        launch();
        RegisterActivity register = next(RegisterActivity.class);
        says(register, R.id.get_code, "请输入正确的手机号码");
        assertEquals("获取验证码", text(register, R.id.get_code));
        says(register, R.id.login, "请输入正确的手机号码");
        type(register, R.id.edit_phone, "13500000203");
        says(register, R.id.login, "请输入短信验证码");
        says(register, R.id.get_code, "短信发送成功，请注意查收");
        // A five-digit code is refused, no store is created and no screen is started.
        type(register, R.id.edit_code, "12345");
        says(register, R.id.login, "验证码错误");
        assertNull(backend.storeIdOf("13500000203"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
