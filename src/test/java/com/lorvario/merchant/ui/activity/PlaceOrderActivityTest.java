/*
 * Drives the order-placing screen end to end against the backend that the base class provides.
 * store seeds a merchant with goods, and each test opens PlaceOrderActivity from the main screen
 * or from a customer page. Goods go in through the category and goods lists or through the scan
 * tab, and the tests check the cart badge, the totals and the order the backend records at
 * checkout. Putting 500 into backend.statuses for a route makes that route fail, so the tests can
 * check what happens on HTTP errors.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.dialog.ChooseSizeDialog;
import com.lorvario.merchant.entity.UserInfo;
import com.lorvario.merchant.ui.fragment.CodeSallFragment;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.SaleState;

public class PlaceOrderActivityTest extends GoodsTestCase {

    /** Three on-shelf goods in three categories and one off the shelf. */
    private MainActivity store(String phone) {
        MainActivity main = merchant(phone, "衣佳人");
        // The last argument lists colour:sizes pairs joined by |, so the T-shirt has three specs:
        // white S, white M and black M.
        goods("纯棉T恤", "6960001", 59, "T1-0", "白:S,M|黑:M");
        goods("碎花连衣裙", "6960002", 199, "T1-1", "红:M");
        goods("皮夹克", "6960003", 300, "T2-1", "黑:L");
        String off = goods("旧款夹克", "6960004", 100, "T2-1", "灰:L");
        // The state change is made while holding backend's lock, so code that synchronizes on
        // backend never sees it half done.
        synchronized (backend) {
            sale().goods.get(off).state = SaleState.OFF;
        }
        return main;
    }

    /**
     * Sends a down and an up at the row's centre to the list itself, so the list's own touch
     * handling decides which row was hit; row.getLeft() and getTop() are already relative to the
     * list, so no offset is needed.
     */
    private static void touch(View list, View row) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void sellsFromTheGoodsListThroughTheCartToAPaymentQr() {
        MainActivity main = store("13510000021");
        click(main, R.id.text_shop_order);
        PlaceOrderActivity place = await(next(PlaceOrderActivity.class));
        View types = view(place, R.id.recycler1);
        assertNotNull(find(types, "T恤"));
        assertNotNull(find(types, "夹克"));
        assertNull(find(view(place, R.id.recycler2), "旧款夹克"));
        add(place, R.id.recycler2, "纯棉T恤", "M", "黑");
        // With no size or colour given, the spec dialog's preselected choice is taken; the order
        // below shows this is white S.
        add(place, R.id.recycler2, "纯棉T恤", null, null);
        add(place, R.id.recycler2, "碎花连衣裙", null, null);
        // Both T-shirt specs add up on the goods row: 1 black M + 1 white S = 2.
        assertEquals("2", ((TextView) goodsRow(place, "纯棉T恤").findViewById(R.id.widget_count)).getText().toString());
        assertEquals("3", text(place, R.id.car_badge));
        // 59 + 59 + 199 = 317, shown with one decimal.
        assertEquals("317.0", text(place, R.id.tv_amount));
        assertEquals("2", ((TextView) row(types, "T恤").findViewById(R.id.type_badge)).getText().toString());

        // Switching to the 夹克 category turns its label to the highlight colour and brings the
        // jacket into the goods list.
        touch(types, row(types, "夹克"));
        assertEquals(place.getResources().getColor(R.color.color_478ce2), ((TextView) find(types, "夹克")).getCurrentTextColor());
        assertNotNull(find(view(place, R.id.recycler2), "皮夹克"));

        click(place, R.id.car_rl);
        // In the cart, black M rises to 2 and the dress drops to 0 and leaves, so the total is 3 ×
        // 59 = 177 and the badge stays at 3.
        tap(line(place, "纯棉T恤", "(黑,M)").findViewById(R.id.widget_add));
        tap(line(place, "碎花连衣裙", "(红,M)").findViewById(R.id.widget_sub));
        assertEquals("3", text(place, R.id.car_badge));
        assertEquals("177.0", text(place, R.id.tv_amount));
        assertEquals("共2种商品，总数量为:3", text(place, R.id.text_account));

        // checkout pays the shown amount and returns the order the backend stored.
        SaleState.Order order = checkout(place, "177.0");
        assertEquals(config().getKeyStoreId(), order.storeId);
        assertEquals(2, order.lines.size());
        // The first order line holds the two black M shirts and the second holds the one white S
        // shirt.
        assertEquals("纯棉T恤/黑/M/2", order.lines.get(0).name + "/" + order.lines.get(0).colour + "/"
                + order.lines.get(0).size + "/" + order.lines.get(0).quantity);
        assertEquals("白/S/1", order.lines.get(1).colour + "/" + order.lines.get(1).size + "/" + order.lines.get(1).quantity);
        assertEquals(177f, order.total.floatValue(), 0.001);
        // The cost total is exactly half of the 177 sale total for these three pieces.
        assertEquals(88.5f, order.costTotal.floatValue(), 0.001);
        assertEquals(3, order.number);

        // Clearing asks for confirmation in a dialog, so 清空 is tapped twice: once in the cart and
        // once in the dialog.
        tap(find(view(place, R.id.car_container), "清空"));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空"));
        assertEquals(View.INVISIBLE, view(place, R.id.car_badge).getVisibility());
        assertEquals("0", text(place, R.id.tv_amount));
        assertEquals(View.GONE, row(types, "T恤").findViewById(R.id.type_badge).getVisibility());
        assertEquals(View.GONE, goodsRow(place, "纯棉T恤").findViewById(R.id.widget_count).getVisibility());
    }

    @Test
    public void opensFromACustomersPage() {
        store("13510000022");
        UserInfo buyer = new UserInfo();
        buyer.id = "c1";
        buyer.name = "李女士";
        buyer.phoneNum = "13800000000";
        // The customer page gets the buyer through the "user" extra and opens the order screen
        // from its order button.
        Activity page = start(new Intent(app, CustomerInfoActivity.class).putExtra("user", buyer));
        click(page, R.id.order);
        PlaceOrderActivity place = await(next(PlaceOrderActivity.class));
        add(place, R.id.recycler2, "皮夹克", null, null);
        assertEquals("300.0", checkout(place, "300.0").total.toString());
    }

    /**
     * Shows the scan tab and returns its fragment; the test fails if no CodeSallFragment is
     * attached after the tap.
     */
    private static CodeSallFragment scanTab(PlaceOrderActivity place) {
        tap(shown(place, "扫描销售"));
        for (Fragment f : place.getSupportFragmentManager().getFragments()) {
            if (f instanceof CodeSallFragment) {
                return (CodeSallFragment) f;
            }
        }
        throw new AssertionError("no scan tab");
    }

    @Test
    public void sellsScannedAndTypedBarcodes() {
        MainActivity main = store("13510000023");
        click(main, R.id.text_shop_order);
        PlaceOrderActivity place = await(next(PlaceOrderActivity.class));
        CodeSallFragment scan = scanTab(place);
        ((CaptureFragment) scan.getChildFragmentManager().findFragmentById(R.id.fl_my_container)).handleDecode("6960003", null);
        choose(null, null);
        // A typed barcode goes through the same lookup; 6960001 is the T-shirt, so a size and
        // colour must be chosen.
        type(place, R.id.content, "6960001");
        tap(view(place, R.id.confirm));
        choose("M", "黑");
        // scrollTo brings each row into view so that find can reach it in the recycler.
        assertNotNull(find(scrollTo(view(place, R.id.recyclerView), "皮夹克"), "皮夹克"));
        assertNotNull(find(scrollTo(view(place, R.id.recyclerView), "纯棉T恤"), "纯棉T恤"));
        assertEquals("2", text(place, R.id.car_badge));
        assertEquals("1", ((TextView) goodsRow(place, "皮夹克").findViewById(R.id.widget_count)).getText().toString());

        // 300 for the jacket + 59 for the shirt = 359.
        SaleState.Order order = checkout(place, "359.0");
        assertEquals("皮夹克/黑/L", order.lines.get(0).name + "/" + order.lines.get(0).colour + "/" + order.lines.get(0).size);
        assertEquals("纯棉T恤", order.lines.get(1).name);
    }

    @Test
    public void httpErrorsOfTheGoodsAndBarcodeLookupsAddNothing() {
        MainActivity main = store("13510000025");
        // Only the barcode lookup fails at first, so the scanned and the typed codes both add
        // nothing.
        backend.statuses.put("api/order/findByBarcode", 500);
        click(main, R.id.text_shop_order);
        PlaceOrderActivity place = await(next(PlaceOrderActivity.class));
        CodeSallFragment scan = scanTab(place);
        ((CaptureFragment) scan.getChildFragmentManager().findFragmentById(R.id.fl_my_container)).handleDecode("6960003", null);
        type(place, R.id.content, "6960001");
        tap(view(place, R.id.confirm));
        // The goods-by-type listing now fails too, so a second order screen never loads its goods.
        backend.statuses.put("api/order/findByGoodsType", 500);
        click(main, R.id.text_shop_order);
        PlaceOrderActivity unloaded = next(PlaceOrderActivity.class);
        StandIn.awaitSecond();
        // A failed lookup opens no size dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseSizeDialog);
        // The goods list stays null because the goods load failed.
        assertNull(scanTab(unloaded).allList);
    }

    @Test
    public void checksSpecsMultiSpecRemovalBarcodesAndAnEmptyCart() {
        MainActivity main = store("13510000024");
        click(main, R.id.text_shop_order);
        PlaceOrderActivity place = await(next(PlaceOrderActivity.class));
        // Checking out with an empty cart creates no order.
        click(place, R.id.car_limit);
        assertEquals(0, orders().size());

        goodsRow(place, "纯棉T恤").findViewById(R.id.widget_add).performClick();
        // Confirming the dialog without choosing a spec is refused with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("请选择规格", toast());
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        add(place, R.id.recycler2, "纯棉T恤", "S", null);
        add(place, R.id.recycler2, "纯棉T恤", "M", null);
        // The minus on a goods row can't remove one spec from an item that has several, so the
        // badge stays at 2.
        tap(goodsRow(place, "纯棉T恤").findViewById(R.id.widget_sub));
        assertEquals("多规则商品请在购物车中删除!", toast());
        assertEquals("2", text(place, R.id.car_badge));

        scanTab(place);
        // 6960004 is the off-shelf good, so its barcode is refused.
        type(place, R.id.content, "6960004");
        tap(view(place, R.id.confirm));
        StandIn.await(() -> "条码输入有误".equals(toast()));
    }
}
