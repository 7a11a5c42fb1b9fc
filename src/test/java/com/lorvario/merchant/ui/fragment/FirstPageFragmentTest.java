/*
 * Checks the home fragment's sales figures, dynamic feed and shortcuts against real orders. The
 * orders are placed through Net and paid over HTTP at the test backend. sell() creates one order,
 * pays it at the returned QR address and moves its pay time back by whole days, so sales land
 * today, yesterday or 40 days ago. The test refreshes the feed and waits for the figures. It then
 * clicks every shortcut and checks each started Intent's class and date extras. Finally it makes
 * the feed request fail with 401 and expects a return to RegisterActivity.
 */
package com.lorvario.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.TimeStartEnd;
import com.lorvario.merchant.entity.request.PayGoods;
import com.lorvario.merchant.ui.activity.CustomerManagerActivity;
import com.lorvario.merchant.ui.activity.DiscoutActivity;
import com.lorvario.merchant.ui.activity.GoodsManagerActivity;
import com.lorvario.merchant.ui.activity.GoodsTestCase;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.ui.activity.PeopleFlowActivity;
import com.lorvario.merchant.ui.activity.PlaceOrderActivity;
import com.lorvario.merchant.ui.activity.RegisterActivity;
import com.lorvario.merchant.ui.activity.ProfitsActivity;
import com.lorvario.merchant.ui.activity.SalesStatisticsActivity;
import com.lorvario.merchant.ui.activity.ShopSettingActivity;
import com.lorvario.merchant.ui.activity.StaffManagerActivity;
import com.lorvario.merchant.utils.TimeUtils;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class FirstPageFragmentTest extends GoodsTestCase {

    /** Sells count pieces of the store's 纯棉T恤 as the checkout does; the customer pays by the QR's address, daysAgo days back. */
    private void sell(long count, String customer, int daysAgo) throws Exception {
        PayGoods line = new PayGoods();
        // The 纯棉T恤 goods and its first spec must already exist, which is why the test calls
        // goods() before the first sell().
        line.goodsId = stored("纯棉T恤").goodsId;
        line.colorSizeId = stored("纯棉T恤").specs.get(0).id;
        line.count = count;
        StandIn.Reply<String> qr = new StandIn.Reply<>();
        Net.addOrder(config().getKeySsessionId(), config().getKeyStoreId(), Collections.singletonList(line), qr);
        String buyer;
        // The lock is held while backend state is read or changed, because the same backend
        // touches that state when it answers HTTP requests.
        synchronized (backend) {
            buyer = backend.state.userOrNew(customer).id;
        }
        // The pay address already carries query parameters, so the buyer is appended with
        // &userId=. Any answer other than 200 fails the test.
        HttpURLConnection pay = (HttpURLConnection) new URL(qr.get().data + "&userId=" + buyer).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        synchronized (backend) {
            // The order id is the text after orderId= in the pay address. For daysAgo 40 the shift
            // is 40 × 86400000 = 3456000000 ms. The long literal makes the product long; in int it
            // would overflow for anything past 24 days.
            sale().orders.get(qr.get().data.split("orderId=")[1]).payTime -= daysAgo * 86400000L;
        }
    }

    @Test
    public void homeShowsSalesAndActivityAndOpensEachShortcut() throws Exception {
        MainActivity main = merchant("13550000201", "百味小馆");
        goods("纯棉T恤", "6900000000201", 60.25f, "T1-0", "白:M");
        sell(2, "13550000202", 0);
        sell(1, "13550000203", 1);
        sell(1, "13550000204", 40);
        ((LRecyclerView) view(main, R.id.recyclerView)).refresh();
        // The only sale today is one order of 2 pieces at 60.25, so the figure is 2 × 60.25 =
        // 120.50. The other orders are dated yesterday and 40 days back.
        StandIn.await(() -> text(main, R.id.today_sales).equals("120.50"));
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        // Yesterday's 60.25 counts only when yesterday falls inside the week's range, giving
        // 120.50 + 60.25 = 180.75; otherwise the figure is just 120.50. The dates are compared as
        // yyyy-MM-dd strings, which sort in date order. The expected values leave the 40-day-old
        // sale out of both the week and the month figures.
        assertEquals(yesterday.compareTo(TimeUtils.getTimeWeek().start) >= 0 ? "180.75" : "120.50", text(main, R.id.week_sales));
        assertEquals(yesterday.compareTo(TimeUtils.getMonth().start) >= 0 ? "180.75" : "120.50", text(main, R.id.month_sales));
        StandIn.await(() -> find(main.getWindow().getDecorView(), "13550000202") != null);
        // The feed line for the two-piece order reads 2 items with a total of ￥120.50.
        assertNotNull(find(main.getWindow().getDecorView(), "购买了2件商品，共￥120.50"));

        int[] shortcuts = {R.id.text_customer_manager, R.id.text_goods_manager, R.id.text_profits, R.id.text_sales_statistics,
                R.id.text_staffmanager, R.id.text_discout, R.id.text_shopsetting, R.id.layout_today, R.id.layout_week,
                R.id.layout_month, R.id.text_flow, R.id.text_shop_order};
        Class<?>[] screens = {CustomerManagerActivity.class, GoodsManagerActivity.class, ProfitsActivity.class,
                SalesStatisticsActivity.class, StaffManagerActivity.class, DiscoutActivity.class, ShopSettingActivity.class,
                SalesStatisticsActivity.class, SalesStatisticsActivity.class, SalesStatisticsActivity.class,
                PeopleFlowActivity.class, PlaceOrderActivity.class};
        // The arrays are parallel: shortcuts[i] must start screens[i]. Only the week and month
        // cards, at index 8 and 9, expect start and end extras. Every other shortcut, including
        // the today card at index 7, must start its screen with both extras null.
        TimeStartEnd[] ranges = new TimeStartEnd[shortcuts.length];
        ranges[8] = TimeUtils.getTimeWeek();
        ranges[9] = TimeUtils.getMonth();
        for (int i = 0; i < shortcuts.length; i++) {
            click(main, shortcuts[i]);
            // getNextStartedActivity removes the Intent from Robolectric's queue, so each click is
            // matched with the Intent that click started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(ranges[i] == null ? null : ranges[i].start, started.getStringExtra("start"));
            assertEquals(ranges[i] == null ? null : ranges[i].end, started.getStringExtra("end"));
        }
        click(main, R.id.text_more);
        assertEquals("暂无更多内容", toast());
        // A 401 from the feed endpoint on the next refresh must open RegisterActivity and finish
        // MainActivity.
        backend.statuses.put("api/storeDynamic/find", 401);
        ((LRecyclerView) view(main, R.id.recyclerView)).refresh();
        next(RegisterActivity.class);
        assertTrue(main.isFinishing());
    }
}
