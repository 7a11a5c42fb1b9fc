package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.ui.FriendsTestCase;

import java.util.List;

import org.junit.Test;

public class ApplyFriendActivityTest extends FriendsTestCase {

    @Test
    public void aMerchantAcceptsOneRequestAndRefusesAnother() {
        MainActivity main = merchant("13530000031", "己记百货");
        Other c = other("13530000032", "庚记珠宝");
        Other b = other("13530000033", "辛记美容");
        // c asks first, so b's request is the later one; the checks at the end show row 0 is b's,
        // since b becomes the only friend.
        asks(c);
        asks(b);

        FriendListActivity friends = friendList(main);
        click(friends, R.id.new_friends);
        ApplyFriendActivity requests = next(ApplyFriendActivity.class);
        RecyclerView list = view(requests, R.id.recyclerView);
        tap(item(list, 0), R.id.agree);
        // The accept reply comes back asynchronously, so the test polls the row's status text
        // instead of reading it at once.
        StandIn.await(() -> "已添加".equals(text(item(list, 0), R.id.status)));

        AskAddFriendActivity invites = addFriendMenu(main, "邀请好友", AskAddFriendActivity.class);
        RecyclerView rows = view(invites, R.id.recyclerView);
        assertEquals("已添加", text(item(rows, 0), R.id.text_add));
        View older = item(rows, 1);
        assertEquals("接受", text(older, R.id.text_add));
        // A 500 on the approval route must leave the invites screen open; clearing the statuses
        // lets the second refusal succeed and finish the screen.
        backend.statuses.put("api/friends/approval", 500);
        tap(older, R.id.btnRefused);
        idle();
        assertFalse(invites.isFinishing());
        backend.statuses.clear();
        tap(older, R.id.btnRefused);
        StandIn.await(invites::isFinishing);

        StandIn.Reply<BasePage<Friends>> mine = new StandIn.Reply<>();
        Net.findFriends(config().getKeySsessionId(), config().getKeyStoreId(), 1, 10, "MERCHANT", mine);
        assertEquals(1, mine.get().data.list.size());
        assertEquals(b.phone, mine.get().data.list.get(0).phone);
        StandIn.Reply<List<Friends>> asked = new StandIn.Reply<>();
        Net.applyFind(config().getKeySsessionId(), config().getKeyStoreId(), asked);
        // In the request list c's refused request sits at index 1, after b's accepted one.
        assertEquals(c.phone, asked.get().data.get(1).phone);
        assertEquals("REFUSE", asked.get().data.get(1).approvalType);
    }
}
