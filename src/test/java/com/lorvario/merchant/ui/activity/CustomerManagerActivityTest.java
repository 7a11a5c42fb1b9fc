package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.CustomerRoutes;

public class CustomerManagerActivityTest extends GoodsTestCase {

    private String storeId;

    private MainActivity owner(String phone) {
        MainActivity main = merchant(phone, "客户测试店");
        storeId = config().getKeyStoreId();
        return main;
    }

    private CustomerRoutes.Customers customers() {
        return backend.state.area(CustomerRoutes.Customers.class);
    }

    /** A user of the customer app who follows the store. */
    private String fan(String phone, String name) {
        String id = CustomerRoutes.appUser(backend, phone, name);
        customers().follow(storeId, id);
        return id;
    }

    /** Texts of a list's rows as the list binds them, one line each, after the page's texts outside the list. */
    private static String rows(View page) {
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

    /** The page of a pager's tab (its fragment's view). */
    private static View tab(FragmentActivity a, int position) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private static void awaitRows(View page, String expected) {
        try {
            StandIn.await(() -> expected.equals(rows(page)));
        } catch (AssertionError e) {
            assertEquals(expected, rows(page));
        }
    }

    private CustomerManagerActivity customerManager(MainActivity main) {
        click(main, R.id.text_customer_manager);
        return next(CustomerManagerActivity.class);
    }

    /** Opens a customer's page from the fans tab. */
    private CustomerInfoActivity fanPage(MainActivity main, String name) {
        CustomerManagerActivity list = customerManager(main);
        click(list, R.id.tab_fans);
        View rows = tab(list, 1).findViewById(R.id.recyclerView);
        StandIn.await(() -> find(rows, name) != null);
        tap(row(rows, name));
        return next(CustomerInfoActivity.class);
    }

    @Test
    public void theCustomerListsWithTotalsSearchRefreshAndPaging() {
        MainActivity main = owner("13580000101");
        fan("13581010001", "李四");
        fan("13581010002", "张三");
        StringBuilder visitors = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            String phone = String.format("135810101%02d", i);
            customers().visit(storeId, CustomerRoutes.appUser(backend, phone, "访客" + i));
            visitors.insert(0, "\n访客" + i + " " + phone);
        }
        CustomerManagerActivity list = customerManager(main);
        awaitRows(tab(list, 0), "顾客总数：0");
        click(list, R.id.tab_fans);
        awaitRows(tab(list, 1), "顾客总数：2\n张三 13581010002\n李四 13581010001");
        click(list, R.id.tab_come);
        View come = tab(list, 2);
        String firstTen = visitors.substring(0, visitors.indexOf("\n访客2 "));
        awaitRows(come, "顾客总数：12" + firstTen);
        ((LRecyclerView) come.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        awaitRows(come, "顾客总数：12" + visitors);

        customers().visit(storeId, CustomerRoutes.appUser(backend, "13581010113", "访客13"));
        ((LRecyclerView) come.findViewById(R.id.recyclerView)).refresh();
        awaitRows(come, "顾客总数：13\n访客13 13581010113" + visitors.substring(0, visitors.indexOf("\n访客3 ")));

        type(list, R.id.search_content, "张");
        click(list, R.id.text_search);
        awaitRows(tab(list, 1), "顾客总数：1\n张三 13581010002");
        awaitRows(come, "顾客总数：0");
        type(list, R.id.search_content, "1010111");
        ((EditText) view(list, R.id.search_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(come, "顾客总数：1\n访客11 13581010111");
        awaitRows(tab(list, 1), "顾客总数：0");
        click(list, R.id.iv_close);
        awaitRows(tab(list, 1), "顾客总数：2\n张三 13581010002\n李四 13581010001");
        StandIn.await(() -> rows(come).startsWith("顾客总数：13\n访客13 "));
    }

    @Test
    public void aCustomersFollowUpNotes() {
        MainActivity main = owner("13580000111");
        String li = fan("13581011001", "李四");
        CustomerInfoActivity info = fanPage(main, "李四");
        assertEquals("李四 13581011001", text(info, R.id.title) + " " + text(info, R.id.user_id));
        View notes = tab(info, 0);
        awaitRows(notes, "添加跟单记录");
        tap(notes.findViewById(R.id.add_tag));
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.label).setText("喜欢红色，下周再来");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        StandIn.await(() -> "添加成功！".equals(toast()));
        List<CustomerRoutes.Note> stored = customers().notes(storeId, li);
        assertEquals("喜欢红色，下周再来 王店长", stored.get(0).note + " " + stored.get(0).writer);
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(stored.get(0).time));
        awaitRows(notes, "添加跟单记录\n" + time + "\u3000王店长 喜欢红色，下周再来");
    }

    @Test
    public void chattingWithACustomer() {
        MainActivity main = owner("13580000121");
        String li = fan("13581012001", "李四");
        CustomerInfoActivity info = fanPage(main, "李四");
        click(info, R.id.message);
        ChattingActivity chat = next(ChattingActivity.class);
        String session = customers().chat(storeId, li);
        assertEquals(session, chat.getIntent().getStringExtra(ChattingActivity.RECIPIENTS));
        assertEquals("[13580000121, merchant-user-app-key#13581012001]", ECServer.group(session).members.toString());
        type(chat, android.R.id.edit, "您好，新品到了");
        click(chat, android.R.id.button1);
        ECServer.send("merchant-user-app-key#13581012001", session, "好的，周末去看");
        idle();
        ListView messages = view(chat, android.R.id.list);
        assertEquals("13580000121: 您好，新品到了|merchant-user-app-key#13581012001: 好的，周末去看",
                messages.getAdapter().getItem(0) + "|" + messages.getAdapter().getItem(1));
        click(info, R.id.message);
        assertEquals(session, next(ChattingActivity.class).getIntent().getStringExtra(ChattingActivity.RECIPIENTS));
        assertTrue(ECServer.group("g80000002") == null);
    }
}
