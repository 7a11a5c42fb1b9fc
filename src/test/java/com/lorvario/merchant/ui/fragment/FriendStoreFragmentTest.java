/*
 * Checks that tapping a friend's store on the second page of FriendListActivity opens a chat group
 * with just the two store owners, without staff. When the staff lookup fails with 500, the tap
 * must end with its dialog closed, no group and no started screen. Once the lookup succeeds, the
 * group is named after the store and holds both owners' phones. A sent message counts as unread
 * for the friend, and the group id is saved as the conversation's sessionId. A second tap reopens
 * the same group.
 */
package com.lorvario.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.Conversation;
import com.lorvario.merchant.ui.FriendsTestCase;
import com.lorvario.merchant.ui.activity.FriendListActivity;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.widget.CustomViewPager;
import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FriendStoreFragmentTest extends FriendsTestCase {

    @Test
    public void aMerchantOpensAFriendStoreWithoutStaffAndChatsWithItsOwner() {
        MainActivity main = merchant("13530000071", "寅记五金");
        Other b = other("13530000072", "卯记水产");
        befriend(b);

        FriendListActivity friends = friendList(main);
        ((CustomViewPager) view(friends, R.id.viewpager)).setCurrentItem(1);
        idle();
        View store = item(fragment(friends, FriendStoreFragment.class).getView().findViewById(R.id.recyclerView), 0);
        assertEquals("卯记水产", text(store, R.id.name));
        assertEquals("天河路1号", text(store, R.id.info));
        backend.statuses.put("api/staffManage/findStaff", 500);
        store.performClick();
        // Waiting for the dialog to close shows that the failed staff request has been handled.
        // Only after that do the null checks below prove that nothing was created or started.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ECServer.group("g80000001"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Clearing the statuses lets the next tap get normal replies from every endpoint.
        backend.statuses.clear();
        store.performClick();
        ChattingActivity chat = next(ChattingActivity.class);
        String group = chat.getIntent().getStringExtra(ChattingActivity.RECIPIENTS);
        assertEquals("卯记水产", ECServer.group(group).name);
        assertEquals(Arrays.asList("13530000071", "13530000072"), ECServer.group(group).members);
        type(chat, android.R.id.edit, "在吗");
        click(chat, android.R.id.button1);
        assertEquals(1, ECServer.unread(b.phone));
        StandIn.Reply<Conversation> saved = new StandIn.Reply<>();
        Net.conversationFind(config().getKeySsessionId(), b.storeId, saved);
        assertEquals(group, saved.get().data.sessionId);

        // The chat is finished first, so the next tap must open a fresh ChattingActivity, which
        // the test checks reuses the first group.
        chat.finish();
        store.performClick();
        assertEquals(group, next(ChattingActivity.class).getIntent().getStringExtra(ChattingActivity.RECIPIENTS));
        assertNull(ECServer.group("g80000002"));
    }
}
