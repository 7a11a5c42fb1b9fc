/*
 * Checks that each of the five tab buttons shows its fragment and marks itself selected, and that
 * fragments survive switching.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.ui.ShopTestCase;
import com.lorvario.merchant.ui.fragment.CircleFragment;
import com.lorvario.merchant.ui.fragment.FirstPageFragment;
import com.lorvario.merchant.ui.fragment.MessageFragment;
import com.lorvario.merchant.ui.fragment.OrderFragment;
import com.lorvario.merchant.ui.fragment.ShopFragment;

import org.junit.Test;

public class MainActivityTest extends ShopTestCase {

    @Test
    public void theFiveTabsSwitchAndKeepTheirState() {
        MainActivity main = merchant("13550000101", "百味小馆");
        // The test goes on once config reports admin key 0 after login.
        StandIn.await(() -> config().getKeyAdmin() == 0);
        assertTrue(shown(main) instanceof FirstPageFragment);
        click(main, R.id.main_order);
        Fragment orders = shown(main);
        TextView search = orders.getView().findViewById(R.id.edit_search);
        search.setText("连衣裙");
        // tabs and screens are parallel arrays. The loop ends back on main_order, so the orders
        // fragment can be checked for identity and for the search text typed before leaving it.
        int[] tabs = {R.id.main_circle, R.id.main_message, R.id.main_shop, R.id.main_first_page, R.id.main_order};
        Class<?>[] screens = {CircleFragment.class, MessageFragment.class, ShopFragment.class, FirstPageFragment.class, OrderFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertTrue(screens[i].isInstance(shown(main)));
            assertTrue(view(main, tabs[i]).isSelected());
        }
        assertSame(orders, shown(main));
        assertEquals("连衣裙", search.getText().toString());
    }
}
