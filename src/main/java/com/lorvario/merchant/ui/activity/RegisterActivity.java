/*
 * Signs a merchant in with a phone number and SMS code, then routes to the next screen based on
 * the saved session or the login reply. initView checks the saved session, auth flag and store id
 * first, and may leave this screen at once. Otherwise the user taps get_code, which starts a
 * 60-second countdown and requests a code, then taps login, which saves the session and routes by
 * the first store check status. findStoreCheck and login route statuses the same way. The
 * countdown lock is released through listener(), since the timer receives this activity as its
 * callback.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.acache.ACacheHelper;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.AddStoreInfo;
import com.lorvario.merchant.entity.Customer;
import com.lorvario.merchant.entity.StoreCheckStatus;
import com.lorvario.merchant.listener.OnClickListenerCallBack;
import com.lorvario.merchant.utils.Constant;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.MyCountDownTimer;
import com.lorvario.merchant.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity  implements OnClickListenerCallBack {

    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_code)
    TextView getCode;

    /**
     * Created on each accepted get_code tap and kept so onDestroy can cancel it. It is null until
     * the first code request.
     */
    private MyCountDownTimer cdTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // With no saved session id nothing is routed, and the login form stays. With one, a set
        // auth flag goes straight to MainActivity. A missing store id sends the merchant to
        // JoinActivity. Otherwise the application status is requested.
        if(!TextUtils.isEmpty(config.getKeySsessionId())){
            if(config.getKeyAuTh()){
                IntentUtil.qStartActivity(this, MainActivity.class);
                finish();
            }else{
                if(TextUtils.isEmpty(config.getKeyStoreId())){
                    IntentUtil.qStartActivity(RegisterActivity.this, JoinActivity.class);
                    finish();
                }else{
                    findStoreCheck();
                }
            }
        }

    }

    /**
     * store_house opens the application screen and finishes this one, so back does not return to
     * the login form.
     */
    @OnClick({R.id.get_code, R.id.login,R.id.store_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.login:
                login();
                break;
            case R.id.store_house:
                IntentUtil.qStartActivity(RegisterActivity.this, JoinActivity.class);
                finish();
                break;

        }
    }

    /**
     * 查看申请状态
     */
    private void findStoreCheck() {
        final Dialog dialog = DialogUtils.showLoading(this, "请等待...");
        // Sends the saved session id and store id, so it is only reached after both have been
        // stored.
        Net.findStoreCheck(config.getKeySsessionId(),config.getKeyStoreId(), new Callback<BaseResponse<StoreCheckStatus>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreCheckStatus>> call, Response<BaseResponse<StoreCheckStatus>> response) {
                dialog.dismiss();
                // A null body, a non-200 code or a status matching no branch leaves the user here
                // with no message.
                if (response.body() != null && response.body().code == 200) {
                    // Waiting and denied both open AuditActivity with show false. Denied also sets
                    // status true and passes the server's description as status_mess. This
                    // activity is not finished in either branch.
                    if (Constant.STATUS_WAIT.equals(response.body().data.status)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("show", false);
                        IntentUtil.qStartActivity(RegisterActivity.this
                                , AuditActivity.class, bundle);
                    } else if (Constant.STATUS_DENIED.equals(response.body().data.status)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("status", true);
                        bundle.putBoolean("show", false);
                        bundle.putString("status_mess", response.body().data.description);
                        IntentUtil.qStartActivity(RegisterActivity.this
                                , AuditActivity.class, bundle);
                    } else if (Constant.STATUS_OPEN.equals(response.body().data.status)|| Constant.STATUS_CHECKED.equals(response.body().data.status)) {
                        if(response.body().data.isStoreImgExist){
                            config.setKeyAuTh(true);
                            IntentUtil.qStartActivity(RegisterActivity.this
                                    , MainActivity.class);
                            finish();
                        }else{
                            IntentUtil.qStartActivity(RegisterActivity.this
                                    , AuditSucessActivity.class);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<StoreCheckStatus>> call, Throwable t) {
                // A network failure only closes the loading dialog, and nothing is shown.
                dialog.dismiss();
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        final String mobileNo = editPhone.getText().toString().trim();
        // The label doubles as a lock: while it is not the idle text, taps are ignored. Only
        // listener() restores that text.
        if (!"获取验证码".equals(getCode.getText())) {
            return;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.toastShow(this, "请输入正确的手机号码");
        } else {
            // 60000 ms with 1000 ms ticks gives sixty one-second steps. The countdown and grey
            // color start before the request, so the button stays locked even if sending fails.
            cdTimer = new MyCountDownTimer(60000, 1000, getCode, this);
            cdTimer.start();
            getCode.setTextColor(getResources().getColor(R.color.color_888888));
            final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
            Net.verifyCode(mobileNo, "VERIFYCODE", new Callback<BaseResponse<Boolean>>() {
                @Override
                public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                    dialog.dismiss();
                    // A 200 code means the SMS was sent. Any other code shows the server's msg,
                    // and a null body shows nothing.
                    if (response.body() != null && response.body().code == 200) {
                        ToastUtils.toastShow(RegisterActivity.this, "短信发送成功，请注意查收");
                    } else if (response.body() != null) {
                        ToastUtils.toastShow(RegisterActivity.this, response.body().msg);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 登陆
     */
    private void login() {
        String mobileNo = editPhone.getText().toString().trim();
        String mobileCode = editCode.getText().toString().trim();
        // Only emptiness is checked, and any non-empty phone and code are sent as typed.
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.toastShow(this, "请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(mobileCode)) {
            ToastUtils.toastShow(this, "请输入短信验证码");
            return;
        }
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.login(mobileNo, mobileCode, new Callback<BaseResponse<Customer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Customer>> call, Response<BaseResponse<Customer>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().code == 200) {
                    // With no store check list nothing is saved, and the merchant goes to
                    // JoinActivity.
                    if(response.body().data.storeCheckStatus==null){
                        finish();
                        IntentUtil.qStartActivity(RegisterActivity.this, JoinActivity.class);
                    }else{
                        //保存token
                        config.setKeySsessionId(response.body().data.merchantToken);
                        config.setKeyStoreId(response.body().data.storeCheckStatus.get(0).storeId);
                        config.setKeyPhone(response.body().data.phoneNum);
                        config.setUserId(response.body().data.id);
                        ACacheHelper.saveUserInfo(RegisterActivity.this, initData(response.body().data));
                        if (Constant.STATUS_WAIT.equals(response.body().data.storeCheckStatus.get(0).status)) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("show", false);
                            IntentUtil.qStartActivity(RegisterActivity.this
                                    , AuditActivity.class,bundle);
                        } else if (Constant.STATUS_DENIED.equals(response.body().data.storeCheckStatus.get(0).status)) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("status", true);
                            bundle.putBoolean("show", false);
                            bundle.putString("status_mess", response.body().data.storeCheckStatus.get(0).description);
                            IntentUtil.qStartActivity(RegisterActivity.this
                                    , AuditActivity.class,bundle);
                        } else if (Constant.STATUS_OPEN.equals(response.body().data.storeCheckStatus.get(0).status) || Constant.STATUS_CHECKED.equals(response.body().data.storeCheckStatus.get(0).status)) {
                            // Apart from its own route, the auth flag is set only here, for an
                            // open or checked store with an image. That flag is what lets initView
                            // skip this screen later.
                            if(response.body().data.storeCheckStatus.get(0).isStoreImgExist){
                                config.setKeyAuTh(true);
                                IntentUtil.qStartActivity(RegisterActivity.this, MainActivity.class);
                            }else{
                                IntentUtil.qStartActivity(RegisterActivity.this, AuditSucessActivity.class);
                            }
                        }
                        // Unlike findStoreCheck, every status reaching here finishes this
                        // activity, including statuses that match no branch.
                        finish();
                    }
                } else if (response.body() != null) {
                    ToastUtils.toastShow(RegisterActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Customer>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void listener(int position) {
        getCode.setTextColor(getResources().getColor(R.color.color_e84460));
        getCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the destroyed view. The timer is null if no
        // code was ever requested.
        if(cdTimer!=null){
            cdTimer.cancel();
        }
    }

    /**
     * Copies profile fields, including the token, from the login Customer into an AddStoreInfo for
     * ACacheHelper. Fields not listed here keep their defaults.
     */
    private AddStoreInfo initData(Customer customer) {
        AddStoreInfo addStoreInfo = new AddStoreInfo();
        addStoreInfo.birthday = customer.birthday;
        addStoreInfo.headImgUrl = customer.headImgUrl;
        addStoreInfo.id = customer.id;
        addStoreInfo.idCardName = customer.idCardName;
        addStoreInfo.integral = customer.integral;
        addStoreInfo.name = customer.name;
        addStoreInfo.phoneNum = customer.phoneNum;
        addStoreInfo.sex = customer.sex;
        addStoreInfo.signature = customer.signature;
        addStoreInfo.merchantToken = customer.merchantToken;
        return addStoreInfo;
    }
}
