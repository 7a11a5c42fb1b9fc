/*
 * Checks the orders tab against orders made with sold() and returned(). It covers paging by
 * scrolling, including the retry of a page request that failed, and the end-of-list footer. It
 * covers every period in the time dialog, including a custom range set on wheel pickers, the two
 * filter popups and phone search. The helpers tap the tab's controls, and rows() waits until the
 * list holds the stated number of items. None of the expected counts includes the order sold with
 * a null customer.
 */
package com.lorvario.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.ui.activity.OrdersTestCase;
import com.lorvario.merchant.ui.activity.SalesStatisticsActivity;
import com.lorvario.merchant.ui.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.stream.IntStream;

/** On the default screen, where a page of orders is longer than the screen. */
@Config(qualifiers = "h470dp")
public class OrderFragmentTest extends OrdersTestCase {

    private View tab;

    private void rows(int n) {
        StandIn.await(() -> count(tab.findViewById(R.id.recyclerView)) == n);
    }

    private void period(int id) {
        tap(tab.findViewById(R.id.choose_time));
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private void filter(int id, int entry) {
        tap(tab.findViewById(id));
        popup(R.id.listView, entry);
    }

    /**
     * The year wheel is taken to start five years before the current year, so the index is year −
     * current year + 5. Months and days count from 1 while the wheels count from 0. For example, a
     * date 40 days back in the previous year gives year index 4.
     */
    private void day(View picker, int year, int month, int day, LocalDate d) {
        ((WheelView) picker.findViewById(year)).setCurrentItem(d.getYear() - LocalDate.now().getYear() + 5);
        ((WheelView) picker.findViewById(month)).setCurrentItem(d.getMonthValue() - 1);
        ((WheelView) picker.findViewById(day)).setCurrentItem(d.getDayOfMonth() - 1);
    }

    private String label(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFiltersAndPagesTheStoresOrders() {
        MainActivity main = store("13560000001");
        LocalDate now = LocalDate.now();
        // The orders are nine one-piece sales today, a two-piece sale yesterday with one piece
        // returned, and a one-piece sale 3 days ago returned in full. There is also a sale 40 days
        // back and one today with no customer.
        for (int i = 0; i < 9; i++) {
            sold("13560000101", 0, "纯棉T恤", 1);
        }
        returned(sold("13560000102", 1, "皮夹克", 2), 1);
        returned(sold("13560000103", 3, "皮夹克", 1), 1);
        sold("13560000104", 40, "纯棉T恤", 3);
        sold(null, 0, "皮夹克", 1);
        tab = ordersTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals("最近7天", label(R.id.choose_time));
        rows(10);
        // The first scroll to the end meets a 500 on the next-page request. The error is then
        // cleared and the list scrolled up and down again, and the 11th order must load. So a page
        // that failed can be fetched again.
        backend.statuses.put("api/orderFind/findStoreOrder", 500);
        list.scrollToPosition(10);
        StandIn.awaitSecond();
        backend.statuses.clear();
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(10);
        idle();
        rows(11);
        list.scrollToPosition(12);
        idle();
        assertNotNull(find(list, "已经全部为你呈现了"));
        // Today must list only the nine one-piece orders. Yesterday must list only the partly
        // refunded two-piece order.
        period(R.id.today);
        rows(9);
        period(R.id.yestoday);
        rows(1);
        View row = row(list, "13560000102");
        assertNotNull(find(row, "部分退款"));
        assertNotNull(find(row, "X2"));
        assertNotNull(find(row, "[皮夹克]"));
        tap(row.findViewById(R.id.layout_title));
        // Tapping a row's title must open sales statistics for that order's day, shown as
        // yyyy.MM.dd.
        assertEquals(now.minusDays(1).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(next(SalesStatisticsActivity.class), R.id.choose_date));
        period(R.id.month);
        // The month holds today's nine orders, plus the 1- and 3-day orders when they fall in the
        // current month. For example, on the 2nd, yesterday is in this month and 3 days ago is
        // not, which gives 10. The first load shows at most 10, and any rest arrives after a
        // scroll.
        int month = 9 + (int) IntStream.of(1, 3).filter(n -> now.minusDays(n).getMonth() == now.getMonth()).count();
        rows(Math.min(month, 10));
        list.scrollToPosition(10);
        rows(month);
        period(R.id.other_time);
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        // A custom range from 40 to 3 days back must hold just the 40-day and 3-day orders. The
        // label shows the range as yyyy/M/d-yyyy/M/d.
        day(picker, R.id.start_wv_birth_year, R.id.start_wv_birth_month, R.id.start_wv_birth_day, now.minusDays(40));
        day(picker, R.id.end_wv_birth_year, R.id.end_wv_birth_month, R.id.end_wv_birth_day, now.minusDays(3));
        tap(picker.findViewById(R.id.btn_myinfo_sure));
        rows(2);
        assertNotNull(find(list, "13560000104"));
        assertNotNull(find(list, "13560000103"));
        DateTimeFormatter slashes = DateTimeFormatter.ofPattern("yyyy/M/d");
        assertEquals(now.minusDays(40).format(slashes) + "-" + now.minusDays(3).format(slashes), label(R.id.choose_time));
        period(R.id.week);
        rows(10);
        // Popup entries are picked by position. Entry 3 must keep only the partly refunded order,
        // and entry 0 brings back the full first page of 10.
        filter(R.id.layout_choose_type, 3);
        rows(1);
        assertNotNull(find(list, "13560000102"));
        filter(R.id.layout_choose_type, 2);
        StandIn.await(() -> find(list, "已退款") != null);
        rows(1);
        filter(R.id.layout_choose_type, 1);
        rows(9);
        filter(R.id.layout_choose_type, 0);
        rows(10);
        filter(R.id.layout_choose_order_type, 1);
        rows(2);
        assertNotNull(find(list, "退款成功"));
        ((TextView) tab.findViewById(R.id.edit_search)).setText("13560000103");
        tap(tab.findViewById(R.id.text_search));
        rows(1);
        assertNotNull(find(list, "13560000103"));
    }
}
