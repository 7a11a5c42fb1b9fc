/*
 * Drives the add-friend search screen, opened from the message tab's add-friend popup, as the
 * app's merchant, while a second merchant made by other acts through Net with its own token.
 * Searches go by store-name fragment or by phone. Rows are read through item, which waits past the
 * list's refresh header. Status and toast checks go through StandIn.await because replies arrive
 * from OkHttp's threads and the main looper is paused until run.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.ui.FriendsTestCase;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddFriendActivityTest extends FriendsTestCase {

    @Test
    public void aMerchantFindsAnotherByNameAndPhoneAndAsksToBeFriends() {
        MainActivity main = merchant("13530000041", "壬记便利");
        Other b = other("13530000042", "癸记酒水");

        // The "添加好友" entry of the popup opens this screen.
        AddFriendActivity search = addFriendMenu(main, "添加好友", AddFriendActivity.class);
        type(search, R.id.content, "癸记");
        click(search, R.id.text_search);
        RecyclerView list = view(search, R.id.recyclerView);
        // The first result row is the other merchant's, and its attention button is visible
        // because no request exists yet.
        View found = item(list, 0);
        assertEquals("王店长", text(found, R.id.name));
        assertEquals(View.VISIBLE, found.findViewById(R.id.text_attention).getVisibility());
        tap(found, R.id.text_attention);
        // After the tap, the row's status becomes "已申请" once the reply lands.
        StandIn.await(() -> "已申请".equals(text(item(list, 0), R.id.status)));
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());

        // The request is checked from the receiving side: b's pending list holds the user's phone
        // with approvalType HAVEAPPLIED.
        StandIn.Reply<List<Friends>> asked = new StandIn.Reply<>();
        Net.applyFind(b.token, b.storeId, asked);
        assertEquals("13530000041", asked.get().data.get(0).phone);
        assertEquals("HAVEAPPLIED", asked.get().data.get(0).approvalType);

        // A later search by phone shows the same pending state on the row.
        type(search, R.id.content, b.phone);
        click(search, R.id.text_search);
        StandIn.await(() -> "已申请".equals(text(item(list, 0), R.id.status)));
    }

    @Test
    public void searchChecksAndTheRowOfAFriend() {
        MainActivity main = merchant("13530000051", "甲乙百货");
        Other b = other("13530000052", "丙丁鲜果");
        AddFriendActivity search = addFriendMenu(main, "添加好友", AddFriendActivity.class);
        RecyclerView list = view(search, R.id.recyclerView);
        type(search, R.id.content, b.phone);
        click(search, R.id.text_search);
        // The row is kept from before the two merchants become friends, so its attention button
        // still offers a request.
        View stale = item(list, 0);

        // befriend links them through Net, so the stale row's request is refused with "申请失败！".
        befriend(b);
        tap(stale, R.id.text_attention);
        StandIn.await(() -> "申请失败！".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh search shows the friendship, and tapping a friend's row opens the chat addressed
        // to the friend's phone.
        click(search, R.id.text_search);
        StandIn.await(() -> "已是好友".equals(text(item(list, 0), R.id.status)));
        item(list, 0).performClick();
        assertEquals(b.phone, next(ChattingActivity.class).getIntent().getStringExtra(ChattingActivity.RECIPIENTS));

        type(search, R.id.content, "");
        click(search, R.id.text_search);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullOnAnEmptyBoxEndsAndARequestOutlivesItsSearch() {
        MainActivity main = merchant("13530000081", "戊己茶行");
        Other b = other("13530000082", "庚辛花店");
        AddFriendActivity search = addFriendMenu(main, "添加好友", AddFriendActivity.class);
        LRecyclerView list = view(search, R.id.recyclerView);
        // A pull with an empty box must end on its own, so the later refresh by phone can run.
        list.refresh();
        type(search, R.id.content, b.phone);
        list.refresh();
        item(list, 0).findViewById(R.id.text_attention).performClick();
        // The box is cleared before the request's reply arrives, and the request still completes
        // with "申请成功！".
        type(search, R.id.content, "");
        StandIn.await(() -> "申请成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
