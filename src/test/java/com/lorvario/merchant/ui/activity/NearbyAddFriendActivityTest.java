/*
 * Checks befriending a nearby merchant. The first row of the nearby list is tapped to apply, and
 * the request then appears among the other merchant's applications, fetched with their token and
 * store id.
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

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NearbyAddFriendActivityTest extends FriendsTestCase {

    @Test
    public void aMerchantAsksANearbyMerchantToBeFriends() {
        MainActivity main = merchant("13530000061", "子记茶叶");
        Other b = other("13530000062", "丑记鞋业");

        NearbyAddFriendActivity nearby = addFriendMenu(main, "附近的人", NearbyAddFriendActivity.class);
        RecyclerView list = view(nearby, R.id.recyclerView);
        View nearest = item(list, 0);
        assertEquals("0m", text(nearest, R.id.distans));
        tap(nearest, R.id.text_attention);
        // The row status turns to 已申请 once the apply reply arrives.
        StandIn.await(() -> "已申请".equals(text(item(list, 0), R.id.status)));
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());

        StandIn.Reply<List<Friends>> asked = new StandIn.Reply<>();
        Net.applyFind(b.token, b.storeId, asked);
        assertEquals("13530000061", asked.get().data.get(0).phone);
    }

    /**
     * An application sent just before a refresh whose nearby fetch fails still completes with its
     * toast, and the failed refresh leaves the list's two rows in place.
     */
    @Test
    public void aRequestOutlivesARefreshThatAnHttpErrorEnds() {
        MainActivity main = merchant("13530000091", "寅记粮油");
        other("13530000092", "卯记五金");
        NearbyAddFriendActivity nearby = addFriendMenu(main, "附近的人", NearbyAddFriendActivity.class);
        LRecyclerView list = view(nearby, R.id.recyclerView);
        item(list, 0).findViewById(R.id.text_attention).performClick();
        backend.statuses.put("api/friends/findFriendsNear", 500);
        list.refresh();
        StandIn.await(() -> "申请成功！".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
