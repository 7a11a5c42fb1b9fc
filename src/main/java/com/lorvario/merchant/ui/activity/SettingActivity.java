/*
 * Three rows on the settings screen each trigger one action in onClick. The version row asks the
 * server for its latest version number and offers a download when that number is newer. The about
 * row opens HtmlActivity on Net.about, and logout calls userLogout and then opens
 * RegisterActivity.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.VersionInfoV0;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings: check for a newer app version (and download it), about us, log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept in a field because the download button's listener is created before the dialog exists
     * and must dismiss it later.
     */
    private Dialog versionDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();
        ((TextView) findViewById(R.id.title)).setText("设置");
        findViewById(R.id.layout_version).setOnClickListener(this);
        findViewById(R.id.layout_about).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_version:
                findNew();
                break;
            case R.id.layout_about:
                // HtmlActivity reads these same "title" and "url" keys.
                Bundle bundle = new Bundle();
                bundle.putString("title", "关于我们");
                bundle.putString("url", Net.about);
                IntentUtil.qStartActivity(this, HtmlActivity.class, bundle);
                break;
            case R.id.logout:
                userLogout();
                IntentUtil.qStartActivity(this, RegisterActivity.class);
                break;
        }
    }

    /**
     * A server version number above this build's version code offers the download.
     */
    private void findNew() {
        // Both onResponse and onFailure dismiss this first, so the loading dialog never outlives
        // the request.
        final Dialog dialog = DialogUtils.showLoading(this, "检查中...");
        Net.findNew(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<VersionInfoV0>>() {
            @Override
            public void onResponse(Call<BaseResponse<VersionInfoV0>> call, Response<BaseResponse<VersionInfoV0>> response) {
                dialog.dismiss();
                BaseResponse<VersionInfoV0> body = response.body();
                // A missing body or any code other than 200 shows the server's msg when it has
                // one, otherwise the generic error text.
                if (body == null || body.code != 200) {
                    ToastUtils.toastShow(SettingActivity.this, body != null && body.msg != null ? body.msg : "请求出错了");
                } else if (body.data != null && body.data.number > Utils.getVerCode(SettingActivity.this)) {
                    versionDialog = DialogUtils.showDialogVersion(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            versionDialog.dismiss();
                            // Opens Net.DOWN_LOND with ACTION_VIEW, leaving the download to
                            // whatever app handles that link.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Net.DOWN_LOND)));
                        }
                    }, SettingActivity.this);
                } else {
                    ToastUtils.toastShow(SettingActivity.this, "已是最新版本");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VersionInfoV0>> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.toastShow(SettingActivity.this, "请求出错了");
            }
        });
    }
}
