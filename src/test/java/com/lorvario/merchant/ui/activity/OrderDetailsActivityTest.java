/*
 * Checks the sale details screen opened from the orders tab: the lines, totals, customer and
 * seller of a sale, and editing its remark. OrdersTestCase supplies a store with 纯棉T恤 at 59 and
 * 皮夹克 at 300, sold() records a paid sale through Net, and details() opens the buyer's row once it
 * has loaded.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.SaleState;

public class OrderDetailsActivityTest extends OrdersTestCase {

    @Test
    public void showsASalesLinesCustomerAndTotals() {
        MainActivity main = store("13560000011");
        // Two 纯棉T恤 make the 118.0 line (2 × 59); with one 皮夹克 the sale totals 118 + 300 = 418.0,
        // shown as profit, cost and amount paid.
        SaleState.Order o = sold("13560000111", 0, "纯棉T恤", 2, "皮夹克", 1);
        View list = ordersTab(main).findViewById(R.id.recyclerView);
        StandIn.await(() -> find(list, "13560000111") != null);
        // The first opening runs while findOrder returns 500. After idling, the statuses are
        // cleared and details() opens the sale again for the checks.
        backend.statuses.put("api/orderFind/findOrder", 500);
        tap(row(list, "13560000111"));
        next(OrderDetailsActivity.class);
        idle();
        backend.statuses.clear();
        OrderDetailsActivity d = details(main, "13560000111");
        assertEquals("销售详情", text(d, R.id.title));
        View lines = view(d, R.id.recyclerView);
        assertEquals("x2", ((TextView) row(lines, "纯棉T恤").findViewById(R.id.number)).getText().toString());
        assertEquals("118.0", ((TextView) row(lines, "纯棉T恤").findViewById(R.id.coins)).getText().toString());
        assertEquals("x1", ((TextView) row(lines, "皮夹克").findViewById(R.id.number)).getText().toString());
        assertEquals("418.0", text(d, R.id.profits));
        assertEquals("￥418.0", text(d, R.id.cost_total));
        assertEquals("￥418.0", text(d, R.id.payfor_coin));
        assertEquals("交易成功", text(d, R.id.order_type));
        assertEquals(o.orderId, text(d, R.id.order_id));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.time)), text(d, R.id.order_time));
        assertEquals("王店长", text(d, R.id.saller));
        assertEquals(View.VISIBLE, view(d, R.id.return_goods).getVisibility());
    }

    /**
     * Types the text into the remark dialog, confirms, and waits until the toast reads as
     * expected.
     */
    private static void remark(Activity d, String text, String toast) {
        click(d, R.id.remark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.label)).setText(text);
        tap(dialog.findViewById(R.id.sure));
        StandIn.await(() -> toast.equals(toast()));
    }

    /**
     * A saved remark is stored on the backend order and reloads with the details. An expired
     * session and an HTTP error both report failure and keep the old remark on screen; in the
     * session case it also stays on the order.
     */
    @Test
    public void editsTheRemarkWhichShowsAgain() {
        MainActivity main = store("13560000012");
        SaleState.Order o = sold("13560000112", 0, "纯棉T恤", 1);
        OrderDetailsActivity d = details(main, "13560000112");
        remark(d, "顾客下周来取", "添加成功！");
        assertEquals("顾客下周来取", text(d, R.id.remark));
        assertEquals("顾客下周来取", o.remark);
        d.finish();
        d = details(main, "13560000112");
        assertEquals("顾客下周来取", text(d, R.id.remark));
        config().setKeySsessionId("expired");
        remark(d, "改期", "添加失败！");
        assertEquals("顾客下周来取", text(d, R.id.remark));
        assertEquals("顾客下周来取", o.remark);
        // Resetting makes the wait below need a fresh 添加失败！ instead of matching the previous
        // toast.
        ShadowToast.reset();
        backend.statuses.put("api/order/addRemark", 500);
        remark(d, "改期", "添加失败！");
        assertEquals("顾客下周来取", text(d, R.id.remark));
    }
}
