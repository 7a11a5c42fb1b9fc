/*
 * Walks a store application that is still under review and is then denied. The audit screen urges
 * support, shows the denial reason, and reopens the join form filled from the earlier application.
 * After one field is changed and an SMS code is confirmed, the backend holds the store as waiting
 * again. It keeps the edited name while the brand and circle ids stay as applied.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorvario.merchant.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import standin.Backend;
import standin.State;

public class AuditActivityTest extends StoreTestCase {

    @Test
    public void aDeniedApplicationIsUrgedThenReeditedAndSentAgain() {
        String phone = "13500000901";
        String storeId = apply(phone, "3", true);
        launch();
        AuditActivity audit = next(AuditActivity.class);
        says(audit, R.id.image_add, "已通知客服，请耐心等待！");
        // Each tap on the urge button is counted by the backend; exactly one is expected here.
        assertEquals(1, backend.urges(storeId));

        backend.deny(storeId, "营业执照不清晰");
        // The app is relaunched so it fetches the denied status instead of the earlier waiting
        // one.
        launch();
        audit = next(AuditActivity.class);
        assertEquals("审核失败", text(audit, R.id.title));
        assertEquals("营业执照不清晰", text(audit, R.id.text_status_mess));
        click(audit, R.id.reedit);
        JoinActivity join = next(JoinActivity.class);
        View form = form(join, 1);
        assertEquals("乐家便利", text(form, R.id.text_brand));
        // The circle field shows the backend's street name for 510104-1, the same id later checked
        // as the stored streetCircleId.
        assertEquals(Arrays.asList("老街面馆", "市场摊位", "成都市　锦江区", "春熙路8号", backend.state.streetName("510104-1")),
                Arrays.asList(text(form, R.id.name), text(form, R.id.text_types), text(form, R.id.adcode),
                        text(form, R.id.addr), text(form, R.id.circle)));
        type(form, R.id.name, "老街面馆二店");
        click(join, R.id.next);

        PrintInfoActivity info = next(PrintInfoActivity.class);
        assertEquals("李四", text(info, R.id.name));
        assertEquals(phone, text(info, R.id.edit_phone));
        says(info, R.id.get_code, "短信发送成功，请注意查收");
        // The code is read from the backend for this phone and the register kind, so get_code must
        // be tapped first to have one sent.
        type(info, R.id.edit_code, backend.smsCode(phone, Backend.SMS_REGISTER));
        click(info, R.id.audit);
        next(AuditActivity.class);
        State.Store store = backend.state.store(storeId);
        assertEquals(State.WAIT, store.status);
        assertEquals(Arrays.asList("老街面馆二店", "3", "510104-1"), Arrays.asList(store.reg.storeName, store.reg.brandId,
                store.reg.streetCircleId));
        assertEquals(Collections.singletonList("2"), store.reg.labelIds);
    }
}
