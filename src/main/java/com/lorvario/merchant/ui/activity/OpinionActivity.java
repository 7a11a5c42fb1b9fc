/*
 * Feedback form whose submit button checks that text was entered, shows a loading dialog and posts
 * the text together with the session and store ids. Both callbacks close the dialog, and only a
 * 200 reply closes the screen.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpinionActivity extends BaseActivity {
    @BindView(R.id.edit_details)
    EditText edit_details;


    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initView() {

        initSwipeBackFinish();

        setBack();

    }

    /**
     * Only the submit view is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.submit)
    public void OnClick(View view) {
        switch (view.getId()) {


            case R.id.submit:
                String details = edit_details.getText().toString();

                // An empty field stops here before any network call. isEmpty checks only length,
                // so text made only of spaces is still sent.
                if (TextUtils.isEmpty(details)) {
                    ToastUtils.toastShow(this, "请输入意见反馈");
                } else {

                    // Declared final so both callbacks can close it.
                    final Dialog dialog= DialogUtils.showLoading(this,"请稍后...");

                    Net.questionAdd(config.getKeySsessionId(), config.getKeyStoreId(), details, new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            // Checked before dismissing, because the dialog may already have been
                            // closed by the time the reply arrives.
                            if(dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                            if (response.body() != null && response.body().code == 200) {

                                // Success closes the screen. A non-200 reply leaves the text in
                                // place so it can be sent again.
                                finish();
                                ToastUtils.toastShow(OpinionActivity.this, "反馈成功！");

                            } else {
                                ToastUtils.toastShow(OpinionActivity.this, "反馈失败！");
                            }


                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            if(dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                            ToastUtils.toastShow(OpinionActivity.this, "反馈失败！");

                        }
                    });
                }


                break;


        }
    }
}
