package com.lorvario.merchant.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

/** A store with paid sales, made as the app makes them, and the way to its figures and money screens. */
public abstract class SalesTestCase extends AppTestCase {

    /** Opens the shop tab, shown again so that it reloads the store centre, and its balance row. */
    protected BalanceActivity balance(MainActivity main) {
        click(main, R.id.main_shop);
        type(main, R.id.balance, "");
        click(main, R.id.main_first_page);
        click(main, R.id.main_shop);
        StandIn.await(() -> text(main, R.id.balance).startsWith("￥"));
        click(main, R.id.layout_balance);
        BalanceActivity balance = next(BalanceActivity.class);
        StandIn.await(() -> text(balance, R.id.re_amount).startsWith("可提现"));
        return balance;
    }

    /** Clicks the row showing text in a view tree (a list row, a dialog row). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
