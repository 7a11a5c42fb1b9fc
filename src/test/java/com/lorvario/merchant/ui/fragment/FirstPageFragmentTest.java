package com.lorvario.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.entity.TimeStartEnd;
import com.lorvario.merchant.ui.ShopTestCase;
import com.lorvario.merchant.ui.activity.CustomerManagerActivity;
import com.lorvario.merchant.ui.activity.DiscoutActivity;
import com.lorvario.merchant.ui.activity.GoodsManagerActivity;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.ui.activity.PeopleFlowActivity;
import com.lorvario.merchant.ui.activity.PlaceOrderActivity;
import com.lorvario.merchant.ui.activity.ProfitsActivity;
import com.lorvario.merchant.ui.activity.SalesStatisticsActivity;
import com.lorvario.merchant.ui.activity.ShopSettingActivity;
import com.lorvario.merchant.ui.activity.StaffManagerActivity;
import com.lorvario.merchant.utils.TimeUtils;

import org.junit.Test;

import java.math.BigDecimal;

import standin.SaleState;

public class FirstPageFragmentTest extends ShopTestCase {

    /** A paid order of the store for amount, paid daysAgo days back (0: now). */
    private void sale(String storeId, String buyerPhone, String amount, int daysAgo) {
        synchronized (backend) {
            SaleState sale = backend.state.area(SaleState.class);
            SaleState.Order o = new SaleState.Order();
            o.orderId = "M" + sale.orders.size() + storeId;
            o.storeId = storeId;
            o.total = new BigDecimal(amount);
            SaleState.Line l = new SaleState.Line();
            l.quantity = 2;
            o.lines.add(l);
            sale.orders.put(o.orderId, o);
            sale.pay(o.orderId, backend.state.userOrNew(buyerPhone).id).payTime -= daysAgo * 86400000L;
        }
    }

    @Test
    public void homeShowsSalesAndActivityAndOpensEachShortcut() {
        approvedStore("13550000201", "百味小馆");
        String storeId = backend.storeIdOf("13550000201");
        sale(storeId, "13550000202", "120.50", 0);
        sale(storeId, "13550000203", "30", 40);
        MainActivity main = logIn("13550000201", MainActivity.class);
        StandIn.await(() -> text(main, R.id.today_sales).equals("120.50"));
        assertEquals("120.50", text(main, R.id.week_sales));
        assertEquals("120.50", text(main, R.id.month_sales));
        StandIn.await(() -> find(main.getWindow().getDecorView(), "13550000202") != null);
        assertEquals(null, find(main.getWindow().getDecorView(), "13550000203"));

        int[] shortcuts = {R.id.text_customer_manager, R.id.text_goods_manager, R.id.text_profits, R.id.text_sales_statistics,
                R.id.text_staffmanager, R.id.text_discout, R.id.text_shopsetting, R.id.layout_today, R.id.layout_week,
                R.id.layout_month, R.id.text_flow, R.id.text_shop_order};
        Class<?>[] screens = {CustomerManagerActivity.class, GoodsManagerActivity.class, ProfitsActivity.class,
                SalesStatisticsActivity.class, StaffManagerActivity.class, DiscoutActivity.class, ShopSettingActivity.class,
                SalesStatisticsActivity.class, SalesStatisticsActivity.class, SalesStatisticsActivity.class,
                PeopleFlowActivity.class, PlaceOrderActivity.class};
        TimeStartEnd[] ranges = new TimeStartEnd[shortcuts.length];
        ranges[8] = TimeUtils.getTimeWeek();
        ranges[9] = TimeUtils.getMonth();
        for (int i = 0; i < shortcuts.length; i++) {
            click(main, shortcuts[i]);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(ranges[i] == null ? null : ranges[i].start, started.getStringExtra("start"));
            assertEquals(ranges[i] == null ? null : ranges[i].end, started.getStringExtra("end"));
        }
        click(main, R.id.text_more);
        assertEquals("暂无更多内容", toast());
    }
}
