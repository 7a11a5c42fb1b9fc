/*
 * Registers each screen with AppManager on create and removes it on destroy. onDestroy undoes the
 * setup: view binding, EventBus registration if setEventBus was called, and the status bar.
 * Subclasses can also call helpers for a back button, a status bar style, hiding the keyboard,
 * logging out, and swipe-to-close, which wraps the window content in a sliding pane.
 */
package com.lorvario.merchant.base;

import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.lorvario.merchant.R;
import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.widget.PageEnabledSlidingPaneLayout;
import com.yuntongxun.plugin.common.SDKCoreHelper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: sets the layout, binds views, creates config, then runs initData, initView and
 * setListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements SlidingPaneLayout.PanelSlideListener {
    /**
     * Created per activity in onCreate; userLogout writes through it.
     */
    protected Config config;
    private ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    /**
     * Set by setEventBus so that onDestroy unregisters only activities that registered.
     */
    private boolean event = false;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before ButterKnife.bind, so the layout is set first.
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        config = new Config(this);
        // Applies the white status bar by default; a subclass may override initImmersionBar.
        initImmersionBar();
        AppManager.getAppManager().addActivity(this);
        initData();
        initView();
        setListener();
    }

    protected abstract int setLayoutId();

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void setBack() {
        // Needs an image_back view in the layout; otherwise findViewById returns null and this
        // call throws.
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setEventBus() {
        // Guarded so that a second call does not register twice, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        event = true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
    }

    protected void initImmersionBarThen() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_478ce2)
                .statusBarDarkFont(false, 0f).init();
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Returns quietly when no view has focus, since there is no window token to hide from.
        if (localView == null || imm == null)
            return;
        imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void userLogout() {
        // Blanks the stored session, store and phone, clears the auth flag and sets admin to -1.
        // It then ends the IM session and closes every tracked activity.
        config.setKeySsessionId("");
        config.setKeyStoreId("");
        config.setKeyPhone("");
        config.setKeyAuTh(false);
        config.setKeyAdmin(-1);
        SDKCoreHelper.logout();
        AppManager.getAppManager().finishAllActivity();
    }

    protected void initSwipeBackFinish() {
        PageEnabledSlidingPaneLayout slidingPaneLayout = new PageEnabledSlidingPaneLayout(this);
        try {
            // Sets the pane's private overhang to 0 through reflection so the content can slide
            // fully across. If the field is absent, the exception is printed and the default
            // stays.
            Field overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overHang.setAccessible(true);
            overHang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

        // A blank full-size view placed under the content, revealed as the content slides away.
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView, 0);

        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The decor's first child is moved into the sliding layout at index 1, so the whole screen
        // slides. Its white background hides the left view until it moves.
        decor.removeView(decorChild);
        decor.addView(slidingPaneLayout);
        slidingPaneLayout.addView(decorChild, 1);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
        // A fully opened pane means the swipe finished, so the screen closes.
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every finish, including swipe-back and setBack.
        hideSoftKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (event)
            EventBus.getDefault().unregister(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
