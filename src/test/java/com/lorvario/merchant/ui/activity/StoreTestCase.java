package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.StandIn.Reply;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.AddStoreInfo;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.ui.fragment.CommonFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Backend;

/** The steps of opening a store, taken as the user takes them, that several tests share. */
abstract class StoreTestCase extends AppTestCase {

    /** The login screen's "我要开店" opens the application form. */
    JoinActivity openJoin() {
        launch();
        click(next(RegisterActivity.class), R.id.store_house);
        return next(JoinActivity.class);
    }

    /** The form on the common (0) or brand (1) tab. */
    static View form(JoinActivity join, int tab) {
        return tab(join, tab).getView();
    }

    static Fragment tab(JoinActivity join, int tab) {
        for (Fragment f : join.getSupportFragmentManager().getFragments()) {
            if (tab == 0 == f instanceof CommonFragment) {
                return f;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static void tap(View form, int id) {
        form.findViewById(id).performClick();
        idle();
    }

    static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Clicks the row or chip that shows text, once the screen shows it. */
    static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        StandIn.await(() -> find(root, text) != null || scroll(root));
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Scrolls the lists on screen down, as a user looking for a row does. */
    private static boolean scroll(View v) {
        if (v instanceof RecyclerView) {
            v.scrollBy(0, v.getHeight() / 2);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scroll(((ViewGroup) v).getChildAt(i));
        }
        return false;
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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

    static void says(String toast) {
        StandIn.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void says(View form, int id, String toast) {
        ShadowToast.reset();
        tap(form, id);
        says(toast);
    }

    /** Clicks id and checks the toast it shows. */
    static void says(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        says(toast);
    }

    /** Business types, then labels, picked by name. */
    void types(View form, String[] types, String... labels) {
        tap(form, R.id.choose_types);
        BusinessTypeActivity screen = next(BusinessTypeActivity.class);
        for (String t : types) {
            tap(screen, t);
        }
        click(screen, R.id.next);
        ChooseTagActivity tags = next(ChooseTagActivity.class);
        for (String l : labels) {
            tap(tags, l);
        }
        click(tags, R.id.image_add);
    }

    /** Province, city and district picked by position in the city picker. */
    static void region(View form, int... at) {
        tap(form, R.id.choose_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> lists = new ArrayList<>();
        lists(picker.getWindow().getDecorView(), lists);
        for (int i = 0; i < 3; i++) {
            lists.get(i).performItemClick(null, at[i], at[i]);
        }
        find(picker.getWindow().getDecorView(), "确定").performClick();
        idle();
    }

    private static void lists(View v, List<ListView> out) {
        if (v instanceof ListView) {
            out.add((ListView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Types the address, has it geocoded and picks the street circle at index; returns its name. */
    String circle(View form, String address, int index) {
        type(form, R.id.addr, address);
        tap(form, R.id.layout_circle);
        ChooseCircleActivity screen = next(ChooseCircleActivity.class);
        String street = (String) backend.state.streets(screen.getIntent().getStringExtra("adcode")).get(index).get("label");
        tap(screen, street);
        return street;
    }

    /** Opens the gallery from the photo dialog and answers it with the given photos, as the host would. */
    void pick(Activity activity, String... names) {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
        Intent data = new Intent().setData(Uri.fromFile(photo(names[0])));
        data.setClipData(ClipData.newRawUri("", data.getData()));
        for (int i = 1; i < names.length; i++) {
            data.getClipData().addItem(new ClipData.Item(Uri.fromFile(photo(names[i]))));
        }
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(picker, shadowOf(app).getNextStartedActivity());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !loading.isShowing());
    }

    /**
     * Sends an application as the details screen does (register code, ID photo, the form) and, if save, keeps
     * its session as that screen keeps it. Returns the store id.
     */
    String apply(String phone, String brandId, boolean save) {
        Reply<Boolean> sent = new Reply<>();
        Net.reVerifyCode(phone, sent);
        assertEquals(200, sent.get().code);
        Reply<String> upload = new Reply<>();
        Net.imageUpdate(photo("card").getPath(), upload);
        RegisterInfo info = new RegisterInfo();
        info.verCode = backend.smsCode(phone, Backend.SMS_REGISTER);
        info.storeName = "老街面馆";
        info.brandId = brandId;
        info.storeTypeId = Collections.singletonList("01");
        info.labelIds = Collections.singletonList("2");
        info.adcode = "510104";
        info.streetCircleId = "510104-1";
        info.detailedAddress = "春熙路8号";
        info.personLiable = "李四";
        info.personLiablePhoneNum = phone;
        info.idcardUrl = info.idcardUrl2 = info.charterUrl = upload.get().data;
        Reply<AddStoreInfo> added = new Reply<>();
        Net.addStoreInfo(info, added);
        AddStoreInfo store = added.get().data;
        if (save) {
            config().setKeySsessionId(store.merchantToken);
            config().setKeyStoreId(store.storeId.get(0));
            config().setKeyPhone(phone);
        }
        return store.storeId.get(0);
    }
}
