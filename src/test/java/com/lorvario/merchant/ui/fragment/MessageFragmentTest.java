/*
 * Checks the message tab's conversation list and unread counters. A second client logs in to the
 * chat server and sends one message. The list row, the tab's unread line and MainActivity's badge
 * must all show 1. Opening the conversation in ChattingActivity must clear the count and hide both
 * counters.
 */
package com.lorvario.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.ui.FriendsTestCase;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;

import org.junit.Test;

public class MessageFragmentTest extends FriendsTestCase {

    @Test
    public void theMessageTabShowsConversationsAndItsUnreadCountDownToNone() {
        MainActivity main = merchant("13530000011", "乙记鞋帽");
        View tab = messageTab(main).getView();
        ECServer.login("13530000012", "丙记茶饮", "otherClient");
        ECServer.send("13530000012", "13530000011", "今天到货吗");
        idle();

        ListView list = tab.findViewById(R.id.im_list);
        // The incoming message reaches the list later, so the test waits for exactly one row
        // before it reads it.
        StandIn.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("丙记茶饮", text(row, R.id.im_name));
        assertEquals("今天到货吗", text(row, R.id.im_last));
        assertEquals("1", text(row, R.id.im_unread));
        assertEquals("未读消息＝1", text(tab, R.id.unreadMsg));
        assertEquals(View.VISIBLE, view(main, R.id.message_number).getVisibility());
        assertEquals("1", text(main, R.id.message_number));

        list.performItemClick(row, 0, 0);
        ChattingActivity chat = next(ChattingActivity.class);
        ListView messages = chat.findViewById(android.R.id.list);
        assertEquals("13530000012: 今天到货吗", messages.getAdapter().getItem(0));
        assertEquals(0, ECServer.unread("13530000011"));
        // With nothing unread, both counters are hidden (GONE) rather than showing 0.
        assertEquals(View.GONE, tab.findViewById(R.id.unreadMsg).getVisibility());
        assertEquals(View.GONE, view(main, R.id.message_number).getVisibility());
    }
}
