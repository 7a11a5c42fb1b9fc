/*
 * Shows and edits the store's current discount activity. On start, and whenever a
 * StringMessageEvent "add" arrives, findNow fetches the current activity. It fills in the name,
 * details and date range, and shows the coupon fields, the discount field or neither, depending on
 * the activity's type. If no activity comes back, the screen closes and opens AddDiscoutActivity
 * instead. Tapping the state label opens a dialog whose sure and cancel callbacks change
 * active_status locally. Saving sends the title, description and that status through activeModify,
 * which then reloads through findNow while reusing the same loading dialog.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.Active;
import com.lorvario.merchant.entity.request.ActiveModifyForm;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.TimeUtils;
import com.lorvario.merchant.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des :折扣管理页面
 */

public class DiscoutActivity extends BaseActivity implements DialogListener {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.choose_active)
    TextView choose_active;
    @BindView(R.id.layout_dicout)
    LinearLayout layout_dicout;
    @BindView(R.id.edit_dicout)
    EditText edit_dicout;
    @BindView(R.id.layout_coupon)
    LinearLayout layout_coupon;
    @BindView(R.id.edit_man)
    EditText edit_man;
    @BindView(R.id.edit_jian)
    EditText edit_jian;
    @BindView(R.id.edit_details)
    EditText edit_details;
    @BindView(R.id.text_state)
    TextView text_state;
    /**
     * These type codes are compared against Active.types to choose which input block findNow
     * shows.
     */
    private static String COUPON = "COUPON";
    private static String REBATE = "REBATE";
    private static String OFFLINEACTIVITY = "OFFLINEACTIVITY";
    /**
     * This is the last activity loaded by findNow. It stays null until the first load that returns
     * data, and activeModify refuses to save while it is null.
     */
    private Active active;
    private ActiveModifyForm activeModifyForm;
    /**
     * This is the status the next save will send. It is seeded from the loaded activity and
     * overwritten by sure or cancel, so a toggle only reaches the server when save is pressed.
     */
    private String active_status = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_discout;
    }

    @Override
    protected void initView() {
        activeModifyForm = new ActiveModifyForm();
        initSwipeBackFinish();
        setBack();
        // Passing null makes findNow open its own loading dialog.
        findNow(null);
        setEventBus();
    }

    @OnClick({R.id.save, R.id.savenew, R.id.history, R.id.text_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                activeModify();
                break;
            case R.id.savenew:
                IntentUtil.qStartActivity(this, AddDiscoutActivity.class);
                break;
            case R.id.history:
                IntentUtil.qStartActivity(this, HistoryActionActivity.class);
                break;
            case R.id.text_state:
                // An activity with status TIMEOUT cannot be toggled. While no activity is loaded
                // yet, the dialog still opens.
                if (active != null && active.status.equals("TIMEOUT")) {
                    ToastUtils.toastShow(this, "活动已过期");
                } else {
                    DialogUtils.setActive(this, this);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringMessageEvent event) {
        // Only the "add" message triggers a reload; every other message is ignored.
        if (event.mess.equals("add")) {
            findNow(null);
        }
    }

    //    查询当前活动并按类型显示
    private void findNow(Dialog dialog) {
        // The caller's dialog is reused only if it is still showing. Otherwise, including when
        // dialog is null, a new one is shown, so exactly one dialog is dismissed when the reply
        // arrives.
        final Dialog finalDialog = dialog == null || !dialog.isShowing() ? DialogUtils.showLoading(this, "请稍后......") : dialog;
        Net.findNow(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<Active>>() {
            @Override
            public void onResponse(Call<BaseResponse<Active>> call, Response<BaseResponse<Active>> response) {
                // The dialog is dismissed before the body is checked, so it also closes on error
                // codes and empty bodies.
                if (finalDialog != null && finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }
                if (response.body() != null && response.body().code == 200) {
                    if (response.body().data != null) {
                        active = response.body().data;
                        active_status = active.status;
                        // A result with an empty title counts as no activity and leaves the fields
                        // as they were.
                        if (TextUtils.isEmpty(active.title)) {
                            //                            认为是没有活动
                        } else {
                            name.setText(active.title);
                            edit_details.setText(active.description);
                            time.setText(TimeUtils.formatTime(active.startTime) + "至" + TimeUtils.formatTime(active.endTime));
                            if (active.types.equals(COUPON)) {
                                layout_coupon.setVisibility(View.VISIBLE);
                                layout_dicout.setVisibility(View.GONE);
                                // The coupon amounts are shown read-only. Appending an empty
                                // string turns the numbers into text.
                                edit_man.setText( active.conditionMoney + "");
                                edit_jian.setText( active.couponMoney  + "");
                                choose_active.setText("满减优惠");
                                edit_man.setEnabled(false);
                                edit_jian.setEnabled(false);
                            } else if (active.types.equals(REBATE)) {
                                layout_coupon.setVisibility(View.GONE);
                                layout_dicout.setVisibility(View.VISIBLE);
                                // The stored rate is multiplied by ten for display, so a rate of
                                // 0.8 shows as 8.0.
                                edit_dicout.setText( active.discountRate*10.0F + "");
                                choose_active.setText("折扣优惠");
                                edit_dicout.setEnabled(false);
                            } else {
                                layout_coupon.setVisibility(View.GONE);
                                layout_dicout.setVisibility(View.GONE);
                                choose_active.setText("不增加新折扣");
                            }
                            // Any status other than these three leaves the label's previous text
                            // in place.
                            if (active.status.equals("OPEN")) {
                                text_state.setText("进行中");
                            } else if (active.status.equals("CLOSE")) {
                                text_state.setText("关闭");
                            } else if (active.status.equals("TIMEOUT")) {
                                text_state.setText("已结束");
                            }
                        }
                    } else {
                        // A successful reply with no data means there is no current activity. This
                        // screen finishes, and AddDiscoutActivity opens with "active" set to
                        // false.
                        finish();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("active", false);
                        IntentUtil.qStartActivity(DiscoutActivity.this, AddDiscoutActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Active>> call, Throwable t) {
                if (finalDialog != null && finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }
                ToastUtils.toastShow(DiscoutActivity.this, "出错了");
            }
        });
    }

    /**
     * Checks the title, then the description, then that an activity has been loaded. It stops at
     * the first failure with a toast, before any request is made.
     */
    private void activeModify() {
        final String title = name.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.toastShow(this, "请输入活动名称");
            return;
        }
        String description = edit_details.getText().toString();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.toastShow(this, "请输入活动详细说明");
            return;
        }
        if (active == null) {
            ToastUtils.toastShow(this, "操作失败");
            return;
        }
        final Dialog dialog = DialogUtils.showLoading(this, "请稍后......");
        // A fresh form is built for each save. Only the id, description, title and status are
        // sent, so the type and amounts are not changed here.
        ActiveModifyForm form = new ActiveModifyForm();
        form.activityId = active.id;
        form.description = description;
        form.title = title;
        form.status = active_status;
        Net.activeModify(config.getKeySsessionId(), config.getKeyStoreId(), form, new Callback<BaseResponse<Active>>() {
            @Override
            public void onResponse(Call<BaseResponse<Active>> call, Response<BaseResponse<Active>> response) {
                if (response.body() != null && response.body().code == 200) {
                    ToastUtils.toastShow(DiscoutActivity.this, "操作成功");
                    // On success the loading dialog, still showing, is handed to findNow. findNow
                    // keeps it up through the reload and dismisses it when that reply comes.
                    findNow(dialog);
                } else {
                    ToastUtils.toastShow(DiscoutActivity.this, "操作失败");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Active>> call, Throwable t) {
                // A network failure here only closes the dialog, without a toast.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * These are the callbacks of the DialogListener passed to DialogUtils.setActive. Both update
     * only the local status and the label until the next save.
     */
    @Override
    public void sure() {
        active_status = "OPEN";
        text_state.setText("开启");
    }

    @Override
    public void cancel() {
        active_status = "CLOSE";
        text_state.setText("关闭");
    }
}
