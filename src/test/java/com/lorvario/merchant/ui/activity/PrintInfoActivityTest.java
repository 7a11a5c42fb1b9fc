/*
 * One test walks a new merchant from login through the brand-store join form to the
 * person-in-charge screen. It checks each validation toast in the order the audit button gives
 * them, injects a 500 on one route at a time before retrying, and ends on the audit screen. It
 * then compares every field of the registration the backend stored with what was typed and picked.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import standin.Backend;
import standin.State;

public class PrintInfoActivityTest extends StoreTestCase {

    @Test
    public void aNewMerchantSubmitsABrandStoreWithThePersonInChargeAndPhotos() throws Exception {
        String phone = "13500000801";
        JoinActivity join = logIn(phone, JoinActivity.class);
        click(join, R.id.tab_types_brand);
        View form = form(join, 1);
        type(form, R.id.name, "清泉茶饮");
        types(form, new String[]{"酒水饮料"}, "品质保证");
        region(form, 0, 0, 3);
        String street = circle(form, "中关村大街1号", 1);
        tap(form, R.id.layout_brand);
        tap(next(BrandListActivity.class), "清泉饮品");
        click(join, R.id.next);

        PrintInfoActivity info = next(PrintInfoActivity.class);
        says(info, R.id.audit, "请输入负责人姓名");
        type(info, R.id.name, "赵六");
        says(info, R.id.get_code, "请输入正确的手机号码");
        says(info, R.id.audit, "请输入正确的手机号码");
        type(info, R.id.edit_phone, phone);
        says(info, R.id.audit, "请输入验证码");
        // The code request fails; the test waits for its progress dialog to close and then clears
        // the failure.
        backend.statuses.put("api/register/verifyCode", 500);
        click(info, R.id.get_code);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.statuses.clear();
        // Moves the main looper 60 seconds ahead so that any countdown on get_code has ended and
        // the button sends again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        says(info, R.id.get_code, "短信发送成功，请注意查收");
        type(info, R.id.edit_code, backend.smsCode(phone, Backend.SMS_REGISTER));
        says(info, R.id.audit, "请上传身份证正面");
        int[] cards = {R.id.layout_card_1, R.id.layout_card_2, R.id.layout_card_3};
        backend.statuses.put("api/register/imageUpdate", 500);
        click(info, cards[0]);
        // The image upload fails, so a toast asks for the picture to be chosen again.
        pick(info, "card0");
        says("提交失败，请从新选择图片提交");
        backend.statuses.clear();
        for (int i = 0; i < 3; i++) {
            click(info, cards[i]);
            pick(info, "card" + i);
        }
        // After all three uploads the third card's text is empty.
        assertEquals("", text(info, R.id.text_card_3));
        String code = text(info, R.id.edit_code);
        // Submitting while addStoreInfo fails leaves the screen up, ready for the next attempt.
        backend.statuses.put("api/register/addStoreInfo", 500);
        click(info, R.id.audit);
        backend.statuses.clear();
        // Picks a code that surely differs from the texted one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(info, R.id.edit_code, "000000".equals(code) ? "111111" : "000000");
        says(info, R.id.audit, "验证码错误");
        type(info, R.id.edit_code, code);
        click(info, R.id.audit);

        // The right code leads to the audit screen, and the store is stored in the waiting state
        // under the id kept in config.
        AuditActivity audit = next(AuditActivity.class);
        assertEquals("审核中", text(audit, R.id.title));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        State.Store store = backend.state.store(backend.storeIdOf(phone));
        assertEquals(store.id, config().getKeyStoreId());
        assertEquals(State.WAIT, store.status);
        State.Reg reg = store.reg;
        // The region choice 0, 0, 3 gives the stored adcode, and the street is compared by the
        // circle name that the form showed.
        assertEquals(Arrays.asList("清泉茶饮", "6", "110108", street, "中关村大街1号", "赵六"), Arrays.asList(reg.storeName,
                reg.brandId, reg.adcode, backend.state.streetName(reg.streetCircleId), reg.detailedAddress, reg.personLiable));
        assertEquals(Collections.singletonList("06"), reg.storeTypeId);
        assertEquals(Collections.singletonList("1"), reg.labelIds);
        // Each of the three photos was uploaded to its own URL.
        assertEquals(3, new HashSet<>(Arrays.asList(reg.idcardUrl, reg.idcardUrl2, reg.charterUrl)).size());
        // The stored licence URL can be opened and gives the expected first byte.
        assertEquals(0x89, new URL(reg.charterUrl).openStream().read());
    }
}
