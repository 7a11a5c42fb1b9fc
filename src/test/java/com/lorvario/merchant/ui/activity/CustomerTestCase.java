package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.request.PayGoods;

import org.junit.Before;

import java.util.Collections;

import standin.CustomerRoutes;
import standin.FigureRoutes;
import standin.SaleState;

/** Promotion and customer screens: a store with goods and sales, its customers, and lists read as they show. */
public abstract class CustomerTestCase extends GoodsTestCase {

    protected String storeId;

    /** The user has let the app locate the device, so the main shell asks for nothing on start. */
    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected MainActivity owner(String phone) {
        MainActivity main = merchant(phone, "客户测试店");
        storeId = config().getKeyStoreId();
        return main;
    }

    /** The customer app reports what a user does at the store: a visit, a follow. */
    protected void reports(String kind, String userId) {
        backend.state.area(FigureRoutes.Traffic.class).add(storeId, kind, userId, null);
    }

    /** A user of the customer app who follows the store. */
    protected String fan(String phone, String name) {
        String id = CustomerRoutes.appUser(backend, phone, name);
        reports(FigureRoutes.FOLLOW, id);
        return id;
    }

    /** The buyer pays the order, as its payment QR leads them to. */
    protected SaleState.Order pays(String orderId, String buyerId) {
        synchronized (backend) {
            return sale().pay(orderId, buyerId);
        }
    }

    /** A sale of count pieces of the goods item's first colour and size through Net as the sale screen makes it, paid by the buyer. */
    protected SaleState.Order sold(String goodsId, int count, String buyerId) {
        PayGoods line = new PayGoods();
        line.goodsId = goodsId;
        line.count = count;
        synchronized (backend) {
            line.colorSizeId = sale().goods.get(goodsId).specs.get(0).id;
        }
        StandIn.Reply<String> qr = new StandIn.Reply<>();
        Net.addOrder(config().getKeySsessionId(), storeId, Collections.singletonList(line), qr);
        return pays(qr.get().data.replaceFirst(".*orderId=", ""), buyerId);
    }

    /** Texts of a list's rows as the list binds them, one line each, after the page's texts outside the list. */
    protected static String rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        StringBuilder s = new StringBuilder(texts(page, list).trim());
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) >= 0) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                s.append("\n").append(texts(row.itemView, null).trim());
            }
        }
        return s.toString();
    }

    private static String texts(View v, View skip) {
        if (v == skip || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        String s = v instanceof TextView && !(v instanceof EditText) ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i), skip);
        }
        return s;
    }

    protected static void awaitRows(View page, String expected) {
        try {
            StandIn.await(() -> expected.equals(rows(page)));
        } catch (AssertionError e) {
            assertEquals(expected, rows(page));
        }
    }

    /** The page of a pager's tab (its fragment's view). */
    protected static View tab(FragmentActivity a, int position) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    /** Taps the shown row of a list that shows text, once it is there. */
    protected static void tapRow(View page, String text) {
        View list = page.findViewById(R.id.recyclerView);
        StandIn.await(() -> find(list, text) != null);
        tap(row(list, text));
    }
}
