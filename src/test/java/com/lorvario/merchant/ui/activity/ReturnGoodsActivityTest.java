/*
 * Exercises the return screen opened from a sale's details. count taps a goods row's plus or
 * minus, quoted waits for the refund quote in coins, and reason picks a reason on RefundsActivity.
 * The tests check the quote after each change, the refund the backend records, and how the details
 * screen updates.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.OrderRoutes;
import standin.SaleState;

public class ReturnGoodsActivityTest extends OrdersTestCase {

    private static void count(Activity r, String goods, int button) {
        tap(row(view(r, R.id.recyclerView), goods).findViewById(button));
    }

    /**
     * The quote is loaded again after every change, so the test polls until the text matches.
     */
    private static void quoted(Activity r, String amount) {
        StandIn.await(() -> amount.equals(text(r, R.id.coins)));
    }

    private void reason(ReturnGoodsActivity r, String name) {
        click(r, R.id.layout_why);
        RefundsActivity reasons = next(RefundsActivity.class);
        StandIn.await(() -> find(reasons.getWindow().getDecorView(), name) != null);
        tap(shown(reasons, name));
        // Choosing a reason closes the list and fills in the why field.
        assertTrue(reasons.isFinishing());
        assertEquals(name, text(r, R.id.why));
    }

    @Test
    public void returnsPiecesForAReasonAtTheQuotedAmount() {
        MainActivity main = store("13560000021");
        // Two shirts and one jacket: 2 × 59 + 300 = 418; one shirt less gives 359, and the jacket
        // removed as well gives 59.
        SaleState.Order o = sold("13560000121", 0, "纯棉T恤", 2, "皮夹克", 1);
        OrderDetailsActivity d = details(main, "13560000121");
        click(d, R.id.return_goods);
        ReturnGoodsActivity r = next(ReturnGoodsActivity.class);
        quoted(r, "￥418.00");
        count(r, "纯棉T恤", R.id.sub);
        quoted(r, "￥359.00");
        count(r, "皮夹克", R.id.sub);
        quoted(r, "￥59.00");
        reason(r, "尺码不合适");
        type(r, R.id.why_details, "M码偏小");
        click(r, R.id.layout_return);
        StandIn.await(() -> "退货成功".equals(toast()));
        assertTrue(r.isFinishing());
        OrderRoutes.Refund f = refunds(o).get(0);
        assertEquals("59.00", f.payment.toPlainString());
        // 尺码不合适 is stored as the reason code SIZE.
        assertEquals("SIZE", f.reason);
        assertEquals("M码偏小", f.remark);
        assertEquals(1, f.lines.size());
        assertEquals(1, f.lines.get(0).quantity);
        // The details screen shows the returned count and turns into a partial refund.
        StandIn.await(() -> find(d.getWindow().getDecorView(), "已退货数量(1)") != null);
        assertEquals("部分退款", text(d, R.id.order_type));
    }

    @Test
    public void httpErrorsLeaveTheScreenUp() {
        MainActivity main = store("13560000023");
        sold("13560000123", 0, "纯棉T恤", 2);
        click(details(main, "13560000123"), R.id.return_goods);
        ReturnGoodsActivity r = next(ReturnGoodsActivity.class);
        quoted(r, "￥118.00");
        // With the reasons request failing, the list stays empty and is closed by hand.
        backend.statuses.put("api/order/refundReason", 500);
        click(r, R.id.layout_why);
        RefundsActivity reasons = next(RefundsActivity.class);
        StandIn.awaitSecond();
        reasons.finish();
        backend.statuses.clear();
        reason(r, "其他");
        backend.statuses.put("api/order/findRefundFee", 500);
        backend.statuses.put("api/orderRefund/refund", 500);
        // The quote request fails, so coins keeps showing 118.00 and the refund also fails.
        count(r, "纯棉T恤", R.id.sub);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(r, R.id.layout_return);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!r.isFinishing());
        assertEquals("￥118.00", text(r, R.id.coins));
    }

    @Test
    public void takesNoMoreThanIsLeftAndNeedsPiecesAndAReason() {
        MainActivity main = store("13560000022");
        SaleState.Order o = sold("13560000122", 0, "纯棉T恤", 2);
        OrderDetailsActivity d = details(main, "13560000122");
        click(d, R.id.return_goods);
        ReturnGoodsActivity r = next(ReturnGoodsActivity.class);
        quoted(r, "￥118.00");
        // Adding beyond the two sold pieces is refused with a toast.
        count(r, "纯棉T恤", R.id.add);
        assertEquals("购物车此商品数量只有：2件", toast());
        click(r, R.id.layout_return);
        assertEquals("请选择退货原因", toast());
        count(r, "纯棉T恤", R.id.sub);
        count(r, "纯棉T恤", R.id.sub);
        // With both pieces removed the quote is 0.00, and returning is refused.
        quoted(r, "￥0.00");
        click(r, R.id.layout_return);
        assertEquals("请选择正确退货的商品", toast());
        r.finish();
        // One piece is returned through the backend, so a fresh details screen quotes only the
        // remaining 59.
        returned(o, 1);
        d.finish();
        OrderDetailsActivity again = details(main, "13560000122");
        click(again, R.id.return_goods);
        r = next(ReturnGoodsActivity.class);
        quoted(r, "￥59.00");
        count(r, "纯棉T恤", R.id.add);
        assertEquals("购物车此商品数量只有：1件", toast());
        reason(r, "其他");
        click(r, R.id.layout_return);
        StandIn.await(() -> "退货成功".equals(toast()));
        // The second refund empties the order: it shows as fully refunded and the return button is
        // hidden.
        assertEquals(2, refunds(o).size());
        StandIn.await(() -> "已退款".equals(text(again, R.id.order_type)));
        assertEquals(View.GONE, view(again, R.id.return_goods).getVisibility());
    }
}
