/*
 * Checks that two befriended merchants see each other in the friend list and can chat both ways.
 * The first friend row is tapped to open the chat, and a typed message is sent and read back from
 * ECServer. A reply sent through ECServer then appears in the chat list after idle().
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.ui.FriendsTestCase;
import com.lorvario.merchant.ui.fragment.FriendFragment;
import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;

import org.junit.Test;

public class FriendListActivityTest extends FriendsTestCase {

    @Test
    public void friendsSeeEachOtherAndChat() {
        MainActivity main = merchant("13530000021", "丁记粮油");
        Other b = other("13530000022", "戊记服装");
        befriend(b);

        FriendListActivity friends = friendList(main);
        View friend = item(fragment(friends, FriendFragment.class).getView().findViewById(R.id.recyclerView), 0);
        assertEquals("王店长", text(friend, R.id.name));
        friend.performClick();
        ChattingActivity chat = next(ChattingActivity.class);
        assertEquals("戊记服装", text(chat, android.R.id.title));
        type(chat, android.R.id.edit, "周末一起进货？");
        click(chat, android.R.id.button1);
        assertEquals("周末一起进货？", ECServer.messages(b.phone, "13530000021").get(0).text);

        ECServer.send(b.phone, "13530000021", "好的");
        idle();
        ListView messages = chat.findViewById(android.R.id.list);
        // Item 0 is the message sent above, so the reply is item 1, shown as sender phone, colon
        // and text.
        assertEquals(b.phone + ": 好的", messages.getAdapter().getItem(1));
    }
}
