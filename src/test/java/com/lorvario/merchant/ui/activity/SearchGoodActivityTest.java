/*
 * Drives one long scenario through the goods search screen and back. A merchant with three goods
 * opens the order screen and adds one T恤 before searching. The search screen then adds the leather
 * jacket, removes the T恤 and survives a failed order and a failed search. Going back, the order
 * screen must show the same cart, so the two screens share cart state. Server failures are
 * switched on per API path through backend.statuses and cleared before the next step that needs a
 * working call.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.SaleState;

public class SearchGoodActivityTest extends GoodsTestCase {

    @Test
    public void searchedGoodsGoIntoTheCartAndBack() {
        MainActivity main = merchant("13510000031", "衣佳人");
        // The jacket prices 300 and 260 give the 560.0 checked at checkout.
        goods("纯棉T恤", "6970001", 59, "T1-0", "白:S,M");
        goods("皮夹克", "6970002", 300, "T2-1", "黑:L");
        goods("牛仔夹克", "6970003", 260, "T2-1", "蓝:M");
        click(main, R.id.text_shop_order);
        PlaceOrderActivity place = await(next(PlaceOrderActivity.class));
        add(place, R.id.recycler2, "纯棉T恤", "M", null);

        tap(view(place, R.id.search));
        SearchGoodActivity search = next(SearchGoodActivity.class);
        // The search screen opens with the one T恤 already in the cart, so its summary reads one
        // kind and a total quantity of one.
        assertEquals("共1种商品，总数量为:1", text(search, R.id.text_account));
        click(search, R.id.search);
        type(search, R.id.content, "没有这件");
        click(search, R.id.search);
        // A search with no match shows the nodata view; await polls until it turns visible.
        StandIn.await(() -> view(search, R.id.nodata).getVisibility() == View.VISIBLE);
        type(search, R.id.content, "夹克");
        click(search, R.id.search);
        View results = view(search, R.id.recyclerView);
        StandIn.await(() -> find(results, "牛仔夹克") != null && find(results, "皮夹克") != null);
        // With the colour-and-size lookup at status 500, the spec dialog still opens but holds no
        // colour chips. It is dismissed and the failure cleared before the real add.
        backend.statuses.put("api/store/getGoodsColorAndSize", 500);
        tap(row(results, "皮夹克").findViewById(R.id.widget_add));
        assertEquals(0, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flowlayout_color)).getChildCount());
        ShadowDialog.getLatestDialog().dismiss();
        backend.statuses.clear();
        add(search, R.id.recyclerView, "皮夹克", null, null);
        assertEquals("2", text(search, R.id.car_badge));

        // Removing the only T恤 line leaves just the leather jacket, so the badge reads 1, the
        // amount 300.0 and the summary one kind.
        tap(line(search, "纯棉T恤", "(白,M)").findViewById(R.id.widget_sub));
        assertEquals("1", text(search, R.id.car_badge));
        assertEquals("300.0", text(search, R.id.tv_amount));
        assertEquals("共1种商品，总数量为:1", text(search, R.id.text_account));

        // A failed order submit shows the failure toast, and a failed re-search is only waited
        // out. Neither closes the screen, and the cart is still intact when the test goes back.
        backend.statuses.put("api/order/addOrder", 500);
        click(search, R.id.car_limit);
        StandIn.await(() -> "下单失败！".equals(toast()));
        backend.statuses.put("api/order/findByName", 500);
        click(search, R.id.search);
        StandIn.awaitSecond();
        backend.statuses.clear();
        click(search, R.id.image_back);
        assertTrue(search.isFinishing());
        assertEquals("1", text(place, R.id.car_badge));
        assertEquals("300.0", text(place, R.id.tv_amount));
        assertNotNull(line(place, "皮夹克", "(黑,L)"));
        // On the order screen the T恤 row hides its count once its quantity is zero, while the
        // jacket row shows 1.
        assertEquals(View.GONE, goodsRow(place, "纯棉T恤").findViewById(R.id.widget_count).getVisibility());
        assertEquals("1", ((TextView) goodsRow(place, "皮夹克").findViewById(R.id.widget_count)).getText().toString());

        add(place, R.id.recycler2, "牛仔夹克", null, null);
        // Adding the 260 jacket to the 300 one gives the expected 560.0, and the order carries two
        // lines.
        SaleState.Order order = checkout(place, "560.0");
        assertEquals(2, order.lines.size());
    }
}
