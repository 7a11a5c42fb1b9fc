/*
 * Checks the refund detail screen, reached both from a sale's returned-count line and from the
 * orders tab's refund filter. shows asserts the fields for a one-shirt refund, and remarkFails
 * checks that a rejected remark leaves the remark field empty.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.OrderRoutes;
import standin.SaleState;

public class ReturnOrderDetailsActivityTest extends OrdersTestCase {

    private void shows(ReturnOrderDetailsActivity r, SaleState.Order o, OrderRoutes.Refund f) {
        StandIn.await(() -> f.id.equals(text(r, R.id.order_id)));
        assertEquals("退款详情", text(r, R.id.title));
        assertEquals(o.orderId, text(r, R.id.old_order));
        assertEquals("x1", ((TextView) row(view(r, R.id.recyclerView), "纯棉T恤").findViewById(R.id.number)).getText().toString());
        assertEquals("￥59.00", text(r, R.id.payfor_coin));
        // The refunded profit is shown as a negative amount.
        assertEquals("-￥29.5", text(r, R.id.profit_price));
        assertEquals("部分退款", text(r, R.id.order_type));
        assertEquals(View.GONE, view(r, R.id.return_goods).getVisibility());
    }

    @Test
    public void opensTheRefundFromTheSaleAndFromTheList() {
        MainActivity main = store("13560000031");
        SaleState.Order o = sold("13560000131", 0, "纯棉T恤", 2);
        returned(o, 1);
        OrderRoutes.Refund f = refunds(o).get(0);
        OrderDetailsActivity d = details(main, "13560000131");
        tap(shown(d, "已退货数量(1)"));
        shows(next(ReturnOrderDetailsActivity.class), o, f);
        View tab = ordersTab(main);
        tap(tab.findViewById(R.id.layout_choose_order_type));
        // Picks the second entry of the order-type popup, which lists refunded orders.
        popup(R.id.listView, 1);
        StandIn.await(() -> find(tab, "退款成功") != null);
        tap(row(tab.findViewById(R.id.recyclerView), "退款成功"));
        ReturnOrderDetailsActivity r = next(ReturnOrderDetailsActivity.class);
        shows(r, o, f);
        // When the order lookup fails, a new detail screen stays without an order id.
        backend.statuses.put("api/orderFind/findOrder", 500);
        tap(row(tab.findViewById(R.id.recyclerView), "退款成功"));
        ReturnOrderDetailsActivity failed = next(ReturnOrderDetailsActivity.class);
        StandIn.awaitSecond();
        assertEquals("", text(failed, R.id.order_id));
        backend.statuses.put("api/order/addRemark", 500);
        remarkFails(r);
        backend.statuses.clear();
        // An expired session makes the remark fail just as the 500 did.
        config().setKeySsessionId("expired");
        remarkFails(r);
    }

    private static void remarkFails(ReturnOrderDetailsActivity r) {
        // Clears earlier toasts so that an old failure toast can't satisfy the wait.
        ShadowToast.reset();
        click(r, R.id.saller_remake);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.label)).setText("退回一件");
        tap(dialog.findViewById(R.id.sure));
        StandIn.await(() -> "添加失败！".equals(toast()));
        assertEquals("", text(r, R.id.saller_remake));
    }
}
