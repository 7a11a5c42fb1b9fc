package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertTrue;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

/** The way to the balance screen of a store with sales. */
public abstract class SalesTestCase extends OrdersTestCase {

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
