/*
 * Checks the shop tab's store card and customer-service button. An admin sees the store name, the
 * admin label, the manager's name and the balance row, and tapping customer service dials
 * ShopState.SERVICE_PHONE. When the store-center and telephone requests fail with 500, the card
 * stays empty and nothing is dialled. A staff member sees the staff label and no balance row; the
 * staff member is added through Net.addStaff and logs in after the owner logs out.
 */
package com.lorvario.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.request.AddStaffForm;
import com.lorvario.merchant.ui.ShopTestCase;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.ui.activity.RegisterActivity;
import com.lorvario.merchant.ui.activity.SettingActivity;

import org.junit.Test;

import standin.ShopState;

public class ShopFragmentTest extends ShopTestCase {

    private static String shows(View shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopTabShowsTheStoreCardAndCallsCustomerService() {
        MainActivity main = merchant("13550000301", "百味小馆");
        // The tab is opened only after the config's admin flag reads 0. In the staff test it must
        // read 1.
        StandIn.await(() -> config().getKeyAdmin() == 0);
        View shop = shopTab(main);
        StandIn.await(() -> shows(shop, R.id.shop_name).equals("百味小馆"));
        assertEquals("(管理员)", shows(shop, R.id.ralos));
        assertEquals("王店长", shows(shop, R.id.name));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.layout_balance).getVisibility());
        click(shop, R.id.layout_customer_service);
        Intent[] dial = new Intent[1];
        // Other screens may be started before the dial, so each poll takes the next started Intent
        // until one has ACTION_DIAL. The one-element array lets the lambda keep that Intent for
        // the number check.
        StandIn.await(() -> (dial[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_DIAL.equals(dial[0].getAction()));
        assertEquals("tel:" + ShopState.SERVICE_PHONE, dial[0].getDataString());
    }

    @Test
    public void httpErrorsLeaveTheShopTabAndDialNothing() {
        MainActivity main = merchant("13550000304", "百味小馆");
        backend.statuses.put("api/storecenter/getStoreCenter", 500);
        backend.statuses.put("api/platform/telephone", 500);
        View shop = shopTab(main);
        // Clears the Intents queued while the tab opened, so the null check below sees only what
        // the customer-service tap started.
        shadowOf(app).clearNextStartedActivities();
        click(shop, R.id.layout_customer_service);
        // No change is expected, so there is no condition to wait for. The test pauses with
        // awaitSecond() and then checks that the tab stayed empty.
        StandIn.awaitSecond();
        assertEquals("", shows(shop, R.id.shop_name));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aStaffMemberSeesNoBalanceRow() {
        MainActivity main = merchant("13550000302", "百味小馆");
        AddStaffForm form = new AddStaffForm();
        form.name = "李小二";
        form.phoneNum = "13550000303";
        form.roleId = "2";
        StandIn.Reply<FindStaff> added = new StandIn.Reply<>();
        Net.addStaff(config().getKeySsessionId(), config().getKeyStoreId(), form, added);
        assertEquals(200, added.get().code);
        click(shopTab(main), R.id.layout_setting);
        click(next(SettingActivity.class), R.id.logout);
        next(RegisterActivity.class);
        // Drops the Intents queued by the logout, so only the staff member's login is matched
        // next.
        shadowOf(app).clearNextStartedActivities();
        View shop = shopTab(logIn("13550000303", MainActivity.class));
        StandIn.await(() -> config().getKeyAdmin() == 1 && shows(shop, R.id.ralos).equals("(店员)"));
        assertEquals("李小二", shows(shop, R.id.name));
        assertEquals(View.GONE, shop.findViewById(R.id.layout_balance).getVisibility());
    }
}
