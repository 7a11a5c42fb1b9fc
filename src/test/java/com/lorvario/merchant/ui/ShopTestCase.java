package com.lorvario.merchant.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the shop centre's screens: the visible tab, tapping rows by their text, answering the photo picker. */
public abstract class ShopTestCase extends AppTestCase {

    /** The fragment the main screen shows. */
    protected static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Opens the shop tab and returns its view. */
    protected static View shopTab(MainActivity main) {
        click(main, R.id.main_shop);
        return shown(main).getView();
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Taps the row that shows this text (the nearest clickable view around it). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        idle();
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks this photo from the gallery in the photo dialog the activity shows. */
    protected void pickPhoto(Activity activity, String name) {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo), R.id.dialog_photo);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name))));
        idle();
    }

    /** Waits until the latest dialog (the loading one) has closed. */
    protected static void loaded() {
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
