/*
 * Shows the store's review status, chosen by the status extra: either still under review, or
 * failed with a reason. From here the user can urge the review, which calls reviewUrgeAdd behind a
 * loading dialog. Only after a failed review can the user reopen JoinActivity to edit the store
 * data, which also closes this screen. An AuditSucessDialog is shown on open when the show flag
 * asks for it.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.dialog.AuditSucessDialog;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 正在审核/审核失败
 */
public class AuditActivity extends BaseActivity {


    @BindView(R.id.title)    TextView title;
    @BindView(R.id.text_status)    TextView text_status;
    @BindView(R.id.text_status_mess)    TextView text_status_mess;
    @BindView(R.id.reedit)    TextView reedit;

    /**
     * true means the review failed; false, the default, means it is still in progress.
     */
    private boolean status = false;
    private String status_mess;
    /**
     * Starts as true, so with no extras at all the dialog is shown. Once extras exist, a missing
     * show key reads as false.
     */
    private boolean showDialog = true;
    @Override
    protected void initView() {
        initSwipeBackFinish();
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            status = bundle.getBoolean("status",false);
            status_mess = bundle.getString("status_mess");
            showDialog = bundle.getBoolean("show",false);
        }

        if (status){
            title.setText("审核失败");
            text_status.setText("您的店铺资料审核失败");
            text_status_mess.setText(status_mess);
        }else {
            title.setText("审核中");
            // While the review is in progress, the re-edit button is greyed and removed from the
            // layout.
            reedit.setTextColor(getResources().getColor(R.color.color_888888));
            reedit.setVisibility(View.GONE);
        }
        setBack();

        if (showDialog){
            show();
        }
    }

    private void show() {
        AuditSucessDialog dialog = new AuditSucessDialog(this);
        dialog.show();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_audit;
    }

    @OnClick({R.id.image_add, R.id.reedit})
    protected void onClick(View view) {

        switch (view.getId()) {
            case R.id.image_add://催促审核
                reviewUrgeAdd();
                break;
            case R.id.reedit://重新编辑
                // Only a failed review can be re-edited. rebuild=true is passed to JoinActivity,
                // and finish() removes this screen from the back stack.
                if (status){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("rebuild",true);
                    IntentUtil.qStartActivity(this,JoinActivity.class,bundle);
                    finish();
                }else {
                    ToastUtils.toastShow(this,"店铺正在审核中，请耐心等待审核结果");
                }

                break;
        }
    }

    private void reviewUrgeAdd() {
        // The loading dialog is dismissed on both the reply path and the failure path, so it
        // closes whatever the outcome.
        final Dialog dialog = DialogUtils.showLoading(this, "请稍后...");
        Net.reviewUrgeAdd(config.getKeySsessionId(),config.getKeyStoreId(),"", "", new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (dialog != null){
                    dialog.dismiss();
                }
                // Only a body with code 200 counts as success. A null body or any other code gives
                // the same failure toast as a network error.
                if (response.body() != null && response.body().code == 200){
                    ToastUtils.toastShow(AuditActivity.this,"已通知客服，请耐心等待！");
                }else {
                    ToastUtils.toastShow(AuditActivity.this,"催促失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                if (dialog != null){
                    dialog.dismiss();
                }
                ToastUtils.toastShow(AuditActivity.this,"催促失败");
            }
        });

    }

}
