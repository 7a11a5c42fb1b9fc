package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertTrue;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.request.PayGoods;

import java.util.Collections;

/** Paid sales made as the app makes them, and the way to the balance screen. */
public abstract class SalesTestCase extends GoodsTestCase {

    /**
     * Sells count pieces of a goods item (its first colour and size) through Net as the sale screen does, with the
     * given session; then a customer pays the order, as its payment QR leads them to.
     */
    protected void sell(String session, String goodsId, long count) {
        PayGoods item = new PayGoods();
        item.goodsId = goodsId;
        item.count = count;
        synchronized (backend) {
            item.colorSizeId = sale().goods.get(goodsId).specs.get(0).id;
        }
        StandIn.Reply<String> qr = new StandIn.Reply<>();
        Net.addOrder(session, config().getKeyStoreId(), Collections.singletonList(item), qr);
        String url = qr.get().data;
        synchronized (backend) {
            sale().pay(url.substring(url.indexOf("orderId=") + 8), "c1");
        }
    }

    /** Opens the shop tab, shown again so that it reloads the store centre, and its balance row. */
    protected BalanceActivity balance(MainActivity main) {
        click(main, R.id.main_shop);
        type(main, R.id.balance, "");
        click(main, R.id.main_first_page);
        click(main, R.id.main_shop);
        StandIn.await(() -> text(main, R.id.balance).startsWith("￥"));
        assertTrue(view(main, R.id.layout_balance).isShown());
        click(main, R.id.layout_balance);
        BalanceActivity balance = next(BalanceActivity.class);
        StandIn.await(() -> text(balance, R.id.re_amount).startsWith("可提现"));
        return balance;
    }
}
