package com.lorvario.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.ui.activity.FriendListActivity;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.ui.fragment.MessageFragment;
import com.yuntongxun.ecsdk.ECServer;

import org.junit.Before;

/** Two merchants: the app's user, and others who act on their own devices through Net and the IM stand-in. */
public abstract class FriendsTestCase extends AppTestCase {

    /** The user has let the app locate the device, so the main shell asks for nothing on start. */
    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected static class Other {
        public String phone, id, token, storeId;
    }

    protected Other other(String phone, String storeName) {
        Other o = new Other();
        o.phone = phone;
        o.storeId = approvedStore(phone, storeName);
        o.id = backend.state.userByPhone(phone).id;
        o.token = backend.newSession(o.id);
        ECServer.login(phone, storeName, "otherClient");
        return o;
    }

    private String myId() {
        return backend.state.userByPhone(config().getKeyPhone()).id;
    }

    /** The other asks the app's user to be friends. */
    protected void asks(Other from) {
        StandIn.Reply<Boolean> r = new StandIn.Reply<>();
        Net.apply(from.token, from.storeId, myId(), r);
        assertEquals(200, r.get().code);
    }

    /** The app's user and the other become friends (the other accepts through its app). */
    protected void befriend(Other o) {
        StandIn.Reply<Boolean> r = new StandIn.Reply<>();
        Net.apply(config().getKeySsessionId(), config().getKeyStoreId(), o.id, r);
        assertEquals(200, r.get().code);
        StandIn.Reply<Boolean> a = new StandIn.Reply<>();
        Net.approval(o.token, o.storeId, "ACCEPT", myId(), a);
        assertEquals(200, a.get().code);
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected MessageFragment messageTab(MainActivity main) {
        click(main, R.id.main_message);
        return fragment(main, MessageFragment.class);
    }

    protected FriendListActivity friendList(MainActivity main) {
        messageTab(main).getView().findViewById(R.id.image_back).performClick();
        idle();
        return next(FriendListActivity.class);
    }

    /** Opens the message tab's add-friend popup and the entry with this name. */
    protected <T extends Activity> T addFriendMenu(MainActivity main, String entry, Class<T> screen) {
        messageTab(main).getView().findViewById(R.id.image_add).performClick();
        idle();
        find(shadowOf(app).getLatestPopupWindow().getContentView(), entry).performClick();
        return next(screen);
    }

    /** The i-th row of a list (after its refresh header), once it is there: rows show a name. */
    protected static View item(RecyclerView list, int i) {
        StandIn.await(() -> list.findViewHolderForAdapterPosition(i + 1) != null
                && list.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.name) != null);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    protected static String text(View v, int id) {
        TextView t = v.findViewById(id);
        assertNotNull(t);
        return t.getText().toString();
    }

    protected static void tap(View v, int id) {
        v.findViewById(id).performClick();
        idle();
    }
}
