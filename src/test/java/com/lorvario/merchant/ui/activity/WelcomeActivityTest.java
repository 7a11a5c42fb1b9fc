/*
 * Checks where the app goes after launch, based on saved config values and backend replies. With
 * nothing saved it goes to RegisterActivity. With a saved session, store id and approval flag it
 * goes to MainActivity with the home fragment visible. A failed store check with HTTP 500 opens
 * RegisterActivity. A newly applied store goes to AuditActivity until it is approved. Each test
 * sets config or backend state before it calls launch().
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn.Reply;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.ui.fragment.FirstPageFragment;

import org.junit.Test;

import java.util.Collections;

public class WelcomeActivityTest extends StoreTestCase {

    @Test
    public void aFreshInstallLandsOnLogin() {
        launch();
        next(RegisterActivity.class);
    }

    @Test
    public void aSavedApprovedSessionLandsOnTheHomeTab() {
        config().setKeySsessionId("saved-session");
        config().setKeyStoreId("1");
        config().setKeyAuTh(true);
        launch();
        MainActivity main = next(MainActivity.class);
        boolean homeShown = false;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The |= keeps the flag true once any visible FirstPageFragment has been seen, so the
            // order of fragments in the manager does not matter.
            homeShown |= fragment instanceof FirstPageFragment && fragment.isVisible();
        }
        assertTrue(homeShown);
    }

    @Test
    public void aFailedStoreCheckOpensTheLoginScreen() {
        config().setKeySsessionId("saved-session");
        config().setKeyStoreId("1");
        backend.statuses.put("api/register/findStoreCheck", 500);
        launch();
        assertTrue(!next(RegisterActivity.class).isFinishing());
    }

    @Test
    public void aSavedSessionIsRoutedByTheStoresAuditStatus() {
        String storeId = apply("13500000101", null, true);
        launch();
        AuditActivity audit = next(AuditActivity.class);
        // While the store is unapproved, the audit screen must show the under-review title and
        // hide the re-edit button.
        assertEquals("审核中", text(audit, R.id.title));
        assertEquals(View.GONE, view(audit, R.id.reedit).getVisibility());

        backend.approve(storeId);
        String photo = backend.state.store(storeId).reg.charterUrl;
        Reply<Boolean> saved = new Reply<>();
        // The test uses the same Net call the app uses and needs a 200 reply before it relaunches.
        // The charter photo fills both the list and the single-photo argument.
        Net.saveImagesUrl(config().getKeySsessionId(), Collections.singletonList(photo), photo, storeId, "028-86660000", saved);
        assertEquals(200, saved.get().code);
        launch();
        next(MainActivity.class);
        assertTrue(config().getKeyAuTh());
    }
}
