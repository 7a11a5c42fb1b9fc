package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.ui.fragment.FirstPageFragment;

import org.junit.Test;

public class WelcomeActivityTest extends AppTestCase {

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
            homeShown |= fragment instanceof FirstPageFragment && fragment.isVisible();
        }
        assertTrue(homeShown);
    }
}
