/*
 * Splash screen that fades in its layout and, after two seconds, picks the next screen from the
 * stored Config values. With no session id it goes to RegisterActivity, with the auth flag set to
 * MainActivity, and with no store id to JoinActivity. Otherwise findStoreCheck asks the server for
 * the store's audit status and routes from that. Pressing back before the delay ends cancels the
 * pending runnable and closes the screen.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.StoreCheckStatus;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.Constant;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends Activity {

    /**
     * Handler and runnable are kept as fields so onKeyDown can remove exactly the callback that
     * was posted.
     */
    Handler handler;
    Runnable run;
    private Config config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.activity_welcome, null);

        setContentView(view);
        config = new Config(WelcomeActivity.this);

        LinearLayout layoutMain = view.findViewById(R.id.layout_main);

        // The fade runs from 30% to full opacity in 500 ms, well within the 2000 ms delay before
        // routing.
        Animation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(500);
        layoutMain.startAnimation(aa);

        run = new Runnable() {
            @Override
            public void run() {

                // An empty or null session id means no login, so the user goes to
                // RegisterActivity.
                if (!TextUtils.isEmpty(config.getKeySsessionId())) {

                    // Once a check has found an open or checked store with an image, the flag is
                    // stored (see setKeyAuTh below) and later launches skip the network call.
                    if (config.getKeyAuTh()) {
                        IntentUtil.qStartActivity(WelcomeActivity.this, MainActivity.class);
                        WelcomeActivity.this.finish();
                    } else {
                        if (TextUtils.isEmpty(config.getKeyStoreId())){
                            IntentUtil.qStartActivity(WelcomeActivity.this, JoinActivity.class);
                            WelcomeActivity.this.finish();
                        }else {
                            // This screen stays open until the status call returns. It finishes
                            // on the branch that opens MainActivity and when the call fails.
                            findStoreCheck();
                        }
                    }
                } else {
                    IntentUtil.qStartActivity(WelcomeActivity.this, RegisterActivity.class);
                    WelcomeActivity.this.finish();
                }
            }

        };
        handler = new Handler();
        handler.postDelayed(run, 2000);//페지를 넘기는 시간, 2000=2s.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void findStoreCheck() {
        // The loading dialog is dismissed in both callbacks before any navigation.
        final Dialog dialog = DialogUtils.showLoading(this, "请等待...");

        Net.findStoreCheck(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<StoreCheckStatus>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreCheckStatus>> call, Response<BaseResponse<StoreCheckStatus>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().code == 200) {
                    // A status that matches none of the four constants opens nothing and leaves
                    // this screen showing.
                    if (Constant.STATUS_WAIT.equals(response.body().data.status)) {
                        Bundle bundle = new Bundle();
                        // Both audit branches pass show = false; the denied branch also passes
                        // status = true and the server's description under "status_mess".
                        bundle.putBoolean("show", false);
                        IntentUtil.qStartActivity(WelcomeActivity.this, AuditActivity.class, bundle);
                    } else if (Constant.STATUS_DENIED.equals(response.body().data.status)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("status", true);
                        bundle.putBoolean("show", false);
                        bundle.putString("status_mess", response.body().data.description);
                        IntentUtil.qStartActivity(WelcomeActivity.this, AuditActivity.class, bundle);
                    } else if (Constant.STATUS_OPEN.equals(response.body().data.status) || Constant.STATUS_CHECKED.equals(response.body().data.status)) {
                        if (response.body().data.isStoreImgExist) {
                            // Persisting the flag makes the next launch take the MainActivity
                            // branch at the auth check without calling the server.
                            config.setKeyAuTh(true);
                            IntentUtil.qStartActivity(WelcomeActivity.this, MainActivity.class);
                            WelcomeActivity.this.finish();
                        } else {
                            IntentUtil.qStartActivity(WelcomeActivity.this, AuditSucessActivity.class);
                        }
                    }
                } else {
                    // A failed check hands over to the login screen, which checks again or lets
                    // the user log in.
                    IntentUtil.qStartActivity(WelcomeActivity.this, RegisterActivity.class);
                    WelcomeActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<StoreCheckStatus>> call, Throwable t) {
                dialog.dismiss();
                IntentUtil.qStartActivity(WelcomeActivity.this, RegisterActivity.class);
                WelcomeActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancels the delayed routing if it has not yet run; after it has run, this removal
            // has no effect.
            handler.removeCallbacks(run);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
