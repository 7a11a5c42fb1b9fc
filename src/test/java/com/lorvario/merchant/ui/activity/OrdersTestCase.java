package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.RefundMoney;
import com.lorvario.merchant.entity.request.PayGoods;
import com.lorvario.merchant.entity.request.RefundRequest;
import com.lorvario.merchant.ui.fragment.OrderFragment;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.OrderRoutes;
import standin.SaleState;

/** Orders and refunds: a store with two goods, sales made through Net as the sale screen sends them, the orders tab. */
@Config(qualifiers = "h1600dp")
public abstract class OrdersTestCase extends GoodsTestCase {

    /** A merchant on the main screen whose store sells 纯棉T恤 (59, 白 S) and 皮夹克 (300, 黑 L). */
    protected MainActivity store(String phone) {
        MainActivity main = merchant(phone, "衣佳人");
        goods("纯棉T恤", "6960101", 59, "T1-0", "白:S");
        goods("皮夹克", "6960102", 300, "T2-1", "黑:L");
        return main;
    }

    /** A sale of goods names and piece counts, as PlaceOrderActivity sends it, paid days ago by the customer buyer (null: unpaid). */
    protected SaleState.Order sold(String buyer, int daysAgo, Object... goodsAndCounts) {
        List<PayGoods> cart = new ArrayList<>();
        for (int i = 0; i < goodsAndCounts.length; i += 2) {
            PayGoods p = new PayGoods();
            p.goodsId = stored((String) goodsAndCounts[i]).goodsId;
            p.colorSizeId = stored((String) goodsAndCounts[i]).specs.get(0).id;
            p.count = (Integer) goodsAndCounts[i + 1];
            cart.add(p);
        }
        StandIn.Reply<String> qr = new StandIn.Reply<>();
        Net.addOrder(config().getKeySsessionId(), config().getKeyStoreId(), cart, qr);
        String id = qr.get().data.split("orderId=")[1];
        synchronized (backend) {
            SaleState.Order o = sale().orders.get(id);
            if (buyer != null) {
                sale().pay(o.orderId, backend.state.userOrNew(buyer).id);
            }
            o.time -= daysAgo * 86400000L;
            return o;
        }
    }

    /** Returns pieces of the sale's lines as the return screen sends them: the quote, then the refund at that quote. */
    protected void returned(SaleState.Order o, int... counts) {
        RefundRequest q = new RefundRequest();
        q.orderId = o.orderId;
        q.refundDesc = "SIZE";
        q.orderItemVOList = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            RefundRequest.OrderItemVO item = new RefundRequest.OrderItemVO();
            item.goodsId = o.lines.get(i).goodsId;
            item.goodsColor = o.lines.get(i).colour;
            item.goodsSize = o.lines.get(i).size;
            item.number = counts[i];
            q.orderItemVOList.add(item);
        }
        StandIn.Reply<RefundMoney> fee = new StandIn.Reply<>();
        Net.findRefundFee(config().getKeySsessionId(), config().getKeyStoreId(), q, fee);
        q.payment = fee.get().data.refundMoney;
        StandIn.Reply<Boolean> done = new StandIn.Reply<>();
        Net.refund(config().getKeySsessionId(), config().getKeyStoreId(), q, done);
        assertEquals(200, done.get().code);
    }

    /** The refund orders stored for a sale. */
    protected List<OrderRoutes.Refund> refunds(SaleState.Order o) {
        List<OrderRoutes.Refund> list = new ArrayList<>();
        synchronized (backend) {
            for (OrderRoutes.Refund f : backend.state.area(OrderRoutes.Refunds.class).refunds.values()) {
                if (f.saleId.equals(o.orderId)) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** Taps the orders tab; returns the tab's view. */
    protected static View ordersTab(MainActivity main) {
        click(main, R.id.main_order);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no orders tab");
    }

    /** Opens the details of the sale to buyer from its row on the orders tab, once they have loaded. */
    protected OrderDetailsActivity details(MainActivity main, String buyer) {
        View list = ordersTab(main).findViewById(R.id.recyclerView);
        StandIn.await(() -> find(list, buyer) != null);
        tap(row(list, buyer));
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        StandIn.await(() -> find(d.getWindow().getDecorView(), buyer) != null);
        return d;
    }
}
