/*
 * Drives the profit, sales-analysis and traffic screens against the in-process backend and checks
 * the figures they show. Data is seeded the way the app's own screens send it: hire, session and
 * sell call Net directly, and the traffic test writes visit and follow events into the backend's
 * state. Each test opens a screen from MainActivity, waits with StandIn.await for the asynchronous
 * load, and then reads texts, list rows and chart dots. backend.statuses forces HTTP 500 on one
 * path to check that a failing load leaves the screen usable.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.Customer;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.request.AddStaffForm;
import com.lorvario.merchant.entity.request.PayGoods;
import com.lorvario.merchant.ui.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.Backend;
import standin.FigureRoutes;
import standin.SaleState;

/** Jobs F1-F3: profit statistics, sales analysis, traffic statistics. */
public class FiguresTest extends SalesTestCase {
    /**
     * Computed once when the class loads; the row lookups and expected date labels below are all
     * derived from it.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Adds a clerk through Net as the staff form does. */
    private void hire(String name, String phone) {
        AddStaffForm form = new AddStaffForm();
        form.name = name;
        form.phoneNum = phone;
        // Role "2" is the clerk role; the staff list later shows the hire as name, an ideographic
        // space and phone.
        form.roleId = "2";
        StandIn.Reply<FindStaff> added = new StandIn.Reply<>();
        Net.addStaff(config().getKeySsessionId(), config().getKeyStoreId(), form, added);
        // Fails at once on any code other than 200, so a missing clerk cannot surface later as a
        // wrong total.
        assertEquals(200, added.get().code);
    }

    /** Logs phone in through Net as the login screen does; returns the session. */
    private String session(String phone) {
        StandIn.Reply<Boolean> sent = new StandIn.Reply<>();
        // The code request comes first and its reply is taken before login, since smsCode reads
        // the code the backend issued for that request.
        Net.verifyCode(phone, Backend.SMS_LOGIN, sent);
        sent.get();
        StandIn.Reply<Customer> in = new StandIn.Reply<>();
        Net.login(phone, backend.smsCode(phone, Backend.SMS_LOGIN), in);
        // Later calls pass this merchant token rather than the config's session, so sales are
        // booked as the clerk.
        return in.get().data.merchantToken;
    }

    /** A sale of count pieces of g (its first colour and size) made with a clerk's session as the sale screen sends it, paid. */
    private void sell(String session, SaleState.Goods g, long count) {
        PayGoods item = new PayGoods();
        item.goodsId = g.goodsId;
        // Only the first colour and size of the item is sold, so the goods must have at least one
        // spec.
        item.colorSizeId = g.specs.get(0).id;
        item.count = count;
        StandIn.Reply<String> qr = new StandIn.Reply<>();
        Net.addOrder(session, config().getKeyStoreId(), Collections.singletonList(item), qr);
        // The reply text carries the order id after "orderId="; a text ending in orderId=42 yields
        // "42", and one without the marker throws ArrayIndexOutOfBoundsException.
        String id = qr.get().data.split("orderId=")[1];
        // Paying changes backend state that the request-serving side also reads, so it runs under
        // the backend lock, as other direct state changes in these tests do.
        synchronized (backend) {
            sale().pay(id, null);
        }
    }

    /** Sets both dates of the range picker shown last to today, as the wheels are turned, and confirms. */
    private void pickToday() {
        // Reads the picker from the popup window Robolectric recorded last, so this must run right
        // after the period dialog opened it.
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        Calendar c = Calendar.getInstance();
        // Target indexes for the year, month and day wheels, reused for start (i 0-2) and end (i
        // 3-5) via i % 3; the month is already zero-based and the day index is the day minus one,
        // so the 15th is index 14.
        int[] at = {5, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 1};
        int[] wheels = {R.id.start_wv_birth_year, R.id.start_wv_birth_month, R.id.start_wv_birth_day,
                R.id.end_wv_birth_year, R.id.end_wv_birth_month, R.id.end_wv_birth_day};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = picker.findViewById(wheels[i]);
            // Moving the wheel off its target first makes the second call a real change even when
            // it already sits there: target 0 goes via 1, any other target via 0.
            wheel.setCurrentItem(at[i % 3] == 0 ? 1 : 0);
            wheel.setCurrentItem(at[i % 3]);
        }
        tap(picker.findViewById(R.id.btn_myinfo_sure));
    }

    /** The dots the chart draws ({x, y}, each drawn twice), recorded on its canvas; all lie within the chart. */
    private static List<float[]> dots(View chart) {
        List<float[]> dots = new ArrayList<>();
        // Draws the chart into an off-screen bitmap of its own size through a Canvas whose
        // drawCircle only records the centre.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                dots.add(new float[]{x, y});
            }
        });
        for (float[] d : dots) {
            // Fails the test on any centre outside the chart's width and height.
            assertTrue(d[0] >= 0 && d[0] <= chart.getWidth() && d[1] >= 0 && d[1] <= chart.getHeight());
        }
        return dots;
    }

    @Test
    public void profitStatisticsByPeriodAndStaff() {
        // A store owner and a hired clerk, with one jacket sold through sold() and two T-shirts
        // sold through the clerk's session.
        MainActivity main = store("13570000111");
        hire("小李", "13570000112");
        sold("13570000113", 0, "皮夹克", 1);
        sell(session("13570000112"), stored("纯棉T恤"), 2);
        StandIn.await(() -> config().getKeyAdmin() == 0);
        click(main, R.id.text_profits);
        ProfitsActivity profits = next(ProfitsActivity.class);
        View list = view(profits, R.id.recyclerView);
        // The coins total is the sum of the two rows, 135.00 + 53.10 = 188.10.
        StandIn.await(() -> "￥188.10".equals(text(profits, R.id.coins)) && find(list, "+135.00") != null);
        assertEquals("￥209.00", text(profits, R.id.gross_profit));
        // Today's row shows sales of 418.00, while gross profit reads 209.00, exactly half of
        // that.
        assertNotNull(find(row(list, TODAY), "销售额：￥418.00"));
        assertNotNull(find(list, "+53.10"));

        period(profits, R.id.yestoday);
        // A fresh store has no sales yesterday, so the total drops to 0.00.
        StandIn.await(() -> "￥0.00".equals(text(profits, R.id.coins)));
        period(profits, R.id.other_time);
        pickToday();
        // A custom range from today to today brings back the same 188.10 as the today period.
        StandIn.await(() -> "￥188.10".equals(text(profits, R.id.coins)));
        // The label drops leading zeros and uses slashes: yyyy-0M-0D becomes yyyy/M/D, shown as
        // from-to.
        String day = TODAY.replaceAll("-0", "-").replace('-', '/');
        assertEquals(day + "-" + day, text(profits, R.id.choose_time));

        click(profits, R.id.choose_type);
        StaffManagerActivity staff = next(StaffManagerActivity.class);
        StandIn.await(() -> find(view(staff, R.id.recyclerView), "小李\u300013570000112") != null);
        tap(row(view(staff, R.id.recyclerView), "小李\u300013570000112"));
        // With the clerk chosen, only the clerk's 53.10 remains and the 135.00 row must be gone.
        StandIn.await(() -> "￥53.10".equals(text(profits, R.id.coins)) && find(list, "+135.00") == null
                && find(list, "+53.10") != null);
        assertEquals("小李", text(profits, R.id.choose_type));

        // Tapping the parent of today's date text opens that day's sales statistics, which must
        // show the full 418.00 and one chart point, drawn as two circles.
        tap((View) find(list, TODAY).getParent());
        SalesStatisticsActivity sales = next(SalesStatisticsActivity.class);
        StandIn.await(() -> "￥418.00".equals(text(sales, R.id.amount)));
        assertEquals(TODAY.replace('-', '.'), text(sales, R.id.choose_date));
        assertEquals(2, dots(view(sales, R.id.move_select_chart)).size());

        // A fresh clerk session books ten one-piece sales; with the earlier two-piece sale that
        // makes eleven clerk sales today, one more than a page.
        String clerk = session("13570000112");
        for (int i = 0; i < 10; i++) {
            sell(clerk, stored("纯棉T恤"), 1);
        }
        // Switching away and back to today must reload from the first page each time; pages()
        // checks the 10-row page, the 11th on load-more and the end footer.
        period(profits, R.id.today);
        pages(profits);
        period(profits, R.id.yestoday);
        StandIn.await(() -> "￥0.00".equals(text(profits, R.id.coins)));
        period(profits, R.id.today);
        pages(profits);
        // With the profit query failing, the switch to yesterday must leave no rows after a second
        // rather than keep today's.
        backend.statuses.put("api/profit/findStatistics", 500);
        period(profits, R.id.yestoday);
        StandIn.awaitSecond();
        assertEquals(0, count(view(profits, R.id.recyclerView)));
    }

    private void period(ProfitsActivity profits, int id) {
        click(profits, R.id.choose_time);
        // Taps the period option with this id in the dialog Robolectric shows last.
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * The clerk's 11 sales of today show as a page of 10, scrolling to the end loads the 11th, and scrolling on
     * shows that no more are left.
     */
    private static void pages(ProfitsActivity profits) {
        LRecyclerView list = view(profits, R.id.recyclerView);
        // count() already leaves out the header and footer items, so 10 means one full page.
        StandIn.await(() -> count(list) == 10);
        // Scrolling past the tenth row triggers the load-more that fetches the eleventh.
        list.scrollToPosition(11);
        StandIn.await(() -> count(list) == 11);
        list.scrollToPosition(12);
        // A further scroll finds nothing left, and the footer shows its no-more text.
        StandIn.await(() -> find(list, "没有更多了") != null);
    }

    @Test
    public void salesAnalysis() {
        MainActivity main = store("13570000121");
        // After a three-piece T-shirt sale with one piece returned, plus one jacket, the rows
        // expect X2 at 118.00 and X1 at 300.00, totalling 418.00.
        returned(sold("13570000122", 0, "纯棉T恤", 3), 1);
        sold("13570000123", 0, "皮夹克", 1);
        click(main, R.id.layout_week);
        SalesStatisticsActivity sales = next(SalesStatisticsActivity.class);
        ViewGroup list = view(sales, R.id.recyclerView);
        StandIn.await(() -> "￥418.00".equals(text(sales, R.id.amount)) && find(list, "纯棉T恤") != null);
        View first = row(list, "皮夹克"), second = row(list, "纯棉T恤");
        // The 300.00 jacket row must sit above the 118.00 T-shirt row.
        assertTrue(list.indexOfChild(first) < list.indexOfChild(second));
        assertNotNull(find(first, "X1"));
        assertNotNull(find(first, "300.00"));
        assertNotNull(find(second, "X2"));
        assertNotNull(find(second, "118.00"));

        View chart = view(sales, R.id.move_select_chart);
        List<float[]> dots = dots(chart);
        // 14 circles are 7 points, each drawn twice.
        assertEquals(14, dots.size());
        float[] highest = dots.get(0);
        for (float[] d : dots) {
            // Screen y grows downward, so the smallest y is the highest point, the day with
            // today's sales.
            highest = d[1] < highest[1] ? d : highest;
        }
        // Touching down on that dot selects its point, and the label must name today's date.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, highest[0], highest[1], 0));
        assertEquals("时间:" + TODAY, text(sales, R.id.tv_select_point));

        click(sales, R.id.type);
        // Popup entry 1 switches to the top-20 goods view, in which both goods must still appear.
        popup(R.id.listView, 1);
        assertEquals("商品销售统计前20", text(sales, R.id.type));
        StandIn.await(() -> find(list, "皮夹克") != null && find(list, "纯棉T恤") != null);
        // With the monthly query failing, choosing entry 2 must keep the previous 418.00 amount.
        backend.statuses.put("api/saleAnalysis/findMonth", 500);
        click(sales, R.id.type);
        popup(R.id.listView, 2);
        StandIn.awaitSecond();
        assertEquals("￥418.00", text(sales, R.id.amount));
    }

    @Test
    public void trafficStatistics() {
        MainActivity main = store("13570000211");
        String store = config().getKeyStoreId(), shirt = stored("纯棉T恤").goodsId, jacket = stored("皮夹克").goodsId;
        FigureRoutes.Traffic customers = backend.state.area(FigureRoutes.Traffic.class);
        // Visits c1, c2, c1 count two distinct visitors; two follows and one unfollow give 2
        // followed, 1 unfollowed and 1 still following; the shirt is viewed by c1 and c2 (c1
        // twice), so 2 people, and the jacket by c2 only.
        String[][] events = {{FigureRoutes.VISIT, "c1", null}, {FigureRoutes.VISIT, "c2", null}, {FigureRoutes.VISIT, "c1", null},
                {FigureRoutes.FOLLOW, "c1", null}, {FigureRoutes.FOLLOW, "c2", null}, {FigureRoutes.UNFOLLOW, "c2", null},
                {FigureRoutes.VIEW, "c1", shirt}, {FigureRoutes.VIEW, "c2", shirt}, {FigureRoutes.VIEW, "c1", shirt},
                {FigureRoutes.VIEW, "c2", jacket}};
        for (String[] e : events) {
            customers.add(store, e[0], e[1], e[2]);
        }
        // The first opening fails with 500 and only has to close its loading dialog; statuses are
        // cleared before the second opening reads the figures.
        backend.statuses.put("api/trafficStat/findAll", 500);
        click(main, R.id.text_flow);
        next(PeopleFlowActivity.class);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.statuses.clear();
        click(main, R.id.text_flow);
        PeopleFlowActivity flow = next(PeopleFlowActivity.class);
        StandIn.await(() -> "2".equals(text(flow, R.id.comeon)));
        assertEquals("2", text(flow, R.id.attention));
        assertEquals("1", text(flow, R.id.cancel_attention));
        assertEquals("1", text(flow, R.id.attention_people));
        assertNotNull(find(row(view(flow, R.id.recyclerView), "纯棉T恤"), "2人"));
        assertNotNull(find(row(view(flow, R.id.recyclerView), "皮夹克"), "1人"));
    }
}
