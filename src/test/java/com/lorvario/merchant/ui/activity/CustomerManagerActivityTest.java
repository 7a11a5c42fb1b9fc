package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.Conversation;
import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.CustomerRoutes;
import standin.FigureRoutes;
import standin.SaleState;

public class CustomerManagerActivityTest extends CustomerTestCase {

    private CustomerManagerActivity customerManager(MainActivity main) {
        click(main, R.id.text_customer_manager);
        return next(CustomerManagerActivity.class);
    }

    /** Opens a customer's page from the fans tab. */
    private CustomerInfoActivity fanPage(MainActivity main, String name) {
        CustomerManagerActivity list = customerManager(main);
        click(list, R.id.tab_fans);
        tapRow(tab(list, 1), name);
        return next(CustomerInfoActivity.class);
    }

    @Test
    public void theCustomerListsWithTotalsSearchRefreshAndPaging() {
        MainActivity main = owner("13580000101");
        // Zhang buys and follows, Li only follows, so tab 0 lists one customer and the fans tab
        // lists both.
        sold(goods("纯棉T恤", "6960101", 59, "T1-0", "白:S"), 1, fan("13581010002", "张三"));
        fan("13581010001", "李四");
        StringBuilder visitors = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Visitors get phones 13581010101 to 13581010112; inserting at the front keeps the
            // expected text newest first, from visitor 12 down to visitor 1.
            String phone = String.format("135810101%02d", i);
            reports(FigureRoutes.VISIT, CustomerRoutes.appUser(backend, phone, "访客" + i));
            visitors.insert(0, "\n访客" + i + " " + phone);
        }
        CustomerManagerActivity list = customerManager(main);
        awaitRows(tab(list, 0), "顾客总数：1\n张三 13581010002");
        click(list, R.id.tab_fans);
        awaitRows(tab(list, 1), "顾客总数：2\n李四 13581010001\n张三 13581010002");
        click(list, R.id.tab_come);
        View come = tab(list, 2);
        // Cutting before visitor 2 leaves visitors 12 down to 3, the ten rows of the first page.
        String firstTen = visitors.substring(0, visitors.indexOf("\n访客2 "));
        awaitRows(come, "顾客总数：12" + firstTen);
        LRecyclerView comers = come.findViewById(R.id.recyclerView);
        // With a 500 on comeStore the scroll to the end fails to load page two; after clearing it,
        // scrolling up and down again retries and all twelve show.
        backend.statuses.put("api/customer/comeStore", 500);
        comers.scrollBy(0, 100000);
        StandIn.awaitSecond();
        backend.statuses.clear();
        comers.scrollBy(0, -300);
        comers.scrollBy(0, 100000);
        awaitRows(come, "顾客总数：12" + visitors);

        reports(FigureRoutes.VISIT, CustomerRoutes.appUser(backend, "13581010113", "访客13"));
        ((LRecyclerView) come.findViewById(R.id.recyclerView)).refresh();
        // After the 13th visit a refresh reloads only the first page: visitor 13 down to 4, cut
        // before visitor 3, under a total of 13.
        awaitRows(come, "顾客总数：13\n访客13 13581010113" + visitors.substring(0, visitors.indexOf("\n访客3 ")));

        // One search box filters every tab: the name matches only Zhang among fans and no visitor.
        type(list, R.id.search_content, "张");
        click(list, R.id.text_search);
        awaitRows(tab(list, 1), "顾客总数：1\n张三 13581010002");
        awaitRows(come, "顾客总数：0");
        // The search key can be part of a phone number, and the IME search action runs it like the
        // button; 1010111 matches only visitor 11.
        type(list, R.id.search_content, "1010111");
        ((EditText) view(list, R.id.search_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(come, "顾客总数：1\n访客11 13581010111");
        awaitRows(tab(list, 1), "顾客总数：0");
        // Closing the search restores the unfiltered lists, including the 13 visitors.
        click(list, R.id.iv_close);
        awaitRows(tab(list, 1), "顾客总数：2\n李四 13581010001\n张三 13581010002");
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
        // Confirming the note dialog with nothing typed still closes it; the second note below has
        // text and is stored.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        tap(notes.findViewById(R.id.add_tag));
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.label).setText("喜欢红色，下周再来");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        StandIn.await(() -> "添加成功！".equals(toast()));
        List<CustomerRoutes.Note> stored = backend.state.area(CustomerRoutes.Customers.class).notes(storeId, li);
        assertEquals("喜欢红色，下周再来 王店长", stored.get(0).note + " " + stored.get(0).writer);
        // The row shows the stored time in this pattern, then an ideographic space, the writer and
        // the note.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(stored.get(0).time));
        awaitRows(notes, "添加跟单记录\n" + time + "\u3000王店长 喜欢红色，下周再来");
    }

    @Test
    public void httpErrorsLeaveTheListsAndAFailedPageOfNotesLoadsAgain() {
        MainActivity main = owner("13580000141");
        String li = fan("13581014001", "李四");
        for (int i = 1; i <= 11; i++) {
            StandIn.Reply<String> added = new StandIn.Reply<>();
            Net.addUserNote(config().getKeySsessionId(), storeId, "记录" + i, li, added);
            added.get();
        }
        CustomerManagerActivity list = customerManager(main);
        click(list, R.id.tab_come);
        click(list, R.id.tab_fans);
        backend.statuses.put("api/customer/findHistoryOrder", 500);
        tapRow(tab(list, 1), "李四");
        View notes = tab(next(CustomerInfoActivity.class), 0);
        // Notes list newest first, so the first page reaches note 2 and note 1 needs another page.
        StandIn.await(() -> rows(notes).contains(" 记录2"));
        // From here the notes and all three customer lists fail, so both the note scroll and the
        // search hit errors; the fans tab then shows only its total line.
        backend.statuses.put("api/customer/findUserNote", 500);
        for (String path : new String[]{"findPayUser", "findFans", "comeStore"}) {
            backend.statuses.put("api/customer/" + path, 500);
        }
        LRecyclerView records = notes.findViewById(R.id.recyclerView);
        records.scrollBy(0, 100000);
        type(list, R.id.search_content, "李");
        click(list, R.id.text_search);
        StandIn.awaitSecond();
        assertEquals("顾客总数：1", rows(tab(list, 1)));
        backend.statuses.clear();
        records.scrollBy(0, -300);
        records.scrollBy(0, 100000);
        StandIn.await(() -> rows(notes).endsWith(" 记录1"));
    }

    @Test
    public void aCustomersPurchasesAndAnOrderPlacedForThem() {
        MainActivity main = owner("13580000131");
        String zhang = CustomerRoutes.appUser(backend, "13581013101", "张三");
        SaleState.Order first = sold(goods("纯棉T恤", "6960131", 59, "T1-0", "白:S,M|黑:M"), 2, zhang);
        CustomerManagerActivity list = customerManager(main);
        tapRow(tab(list, 0), "张三");
        CustomerInfoActivity info = next(CustomerInfoActivity.class);
        click(info, R.id.tab_history);
        // Two pieces at 59 give 118.0; nothing shows outside the list, so the text starts with a
        // line break before the order row.
        awaitRows(tab(info, 1), "\n" + time(first) + " 到店支付 共2件商品，交易金额: ￥118.0");
        click(info, R.id.order);
        PlaceOrderActivity place = await(next(PlaceOrderActivity.class));
        add(place, R.id.recycler2, "纯棉T恤", "M", "黑");
        // checkout gives the order for 59.0, one black M tee, and pays() settles it as Zhang; the
        // list screen still open behind then gives the history newest first.
        SaleState.Order second = pays(checkout(place, "59.0").orderId, zhang);
        tapRow(tab(list, 0), "张三");
        awaitRows(tab(next(CustomerInfoActivity.class), 1), "\n" + time(second) + " 到店支付 共1件商品，交易金额: ￥59.0\n"
                + time(first) + " 到店支付 共2件商品，交易金额: ￥118.0");
        assertEquals("黑 M " + zhang, second.lines.get(0).colour + " " + second.lines.get(0).size + " " + second.buyerId);
    }

    /**
     * Formats an order's pay time the way the history rows show it.
     */
    private static String time(SaleState.Order o) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.payTime));
    }

    @Test
    public void chattingWithACustomer() {
        MainActivity main = owner("13580000121");
        String li = fan("13581012001", "李四");
        CustomerInfoActivity info = fanPage(main, "李四");
        click(info, R.id.message);
        ChattingActivity chat = next(ChattingActivity.class);
        // The chat is keyed by the session passed in the intent, which must equal the one the
        // backend stores for this customer.
        String session = chat.getIntent().getStringExtra(ChattingActivity.RECIPIENTS);
        StandIn.Reply<Conversation> stored = new StandIn.Reply<>();
        Net.storeFind(config().getKeySsessionId(), storeId, li, stored);
        assertEquals(session, stored.get().data.sessionId);
        // The group holds the merchant's phone and the customer id prefixed with the user app key.
        assertEquals("[13580000121, merchant-user-app-key#13581012001]", ECServer.group(session).members.toString());
        type(chat, android.R.id.edit, "您好，新品到了");
        click(chat, android.R.id.button1);
        ECServer.send("merchant-user-app-key#13581012001", session, "好的，周末去看");
        idle();
        ListView messages = view(chat, android.R.id.list);
        assertEquals("13580000121: 您好，新品到了|merchant-user-app-key#13581012001: 好的，周末去看",
                messages.getAdapter().getItem(0) + "|" + messages.getAdapter().getItem(1));
        click(info, R.id.message);
        // Opening the chat again reuses the same session.
        assertEquals(session, next(ChattingActivity.class).getIntent().getStringExtra(ChattingActivity.RECIPIENTS));
        assertNull(ECServer.group("g80000002"));
    }
}
