/*
 * Lets a merchant create a promotion from a name, a date range picked in ChangeDatePopwindow, one
 * of three types, the amounts that type needs, and a description. DialogUtils.showActiveType
 * receives this activity as its ActiveListener, and active(int) then writes the type label and
 * shows the matching input row. activeAdd later reads that label back to decide the type and which
 * amounts to check. After a confirm dialog, add posts the form through Net.activeAdd. A 200
 * response then either broadcasts a StringMessageEvent and closes, or closes and opens
 * DiscoutActivity, depending on the "active" extra.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.lorvario.merchant.dialog.AddActvieDialog;
import com.lorvario.merchant.entity.Active;
import com.lorvario.merchant.entity.request.ActiveAddForm;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.listener.ActiveListener;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.ui.view.ChangeDatePopwindow;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.TimeUtils;
import com.lorvario.merchant.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDiscoutActivity extends BaseActivity implements ActiveListener {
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

    /**
     * Set only by the date picker callback, as year, month and day joined by slashes.
     */
    private String startTime;
    private String endTime;
    //保存成功后：true 通知列表刷新并关闭，false 打开折扣列表
    private boolean hasActvie = true;

    /**
     * These three values are the ones sent in ActiveAddForm.types.
     */
    private static String OFFLINEACTIVITY = "OFFLINEACTIVITY";
    private static String REBATE = "REBATE"; //折扣
    private static String COUPON = "COUPON"; //满减

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_discout;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();

        Bundle bundle = getIntent().getExtras();
        // With no extras the default true stays; with extras but no "active" key, getBoolean
        // returns false.
        if (null != bundle) {
            hasActvie = bundle.getBoolean("active");
        }
    }

    @OnClick({R.id.choose_active, R.id.save, R.id.time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time:
                ChangeDatePopwindow popwindow = new ChangeDatePopwindow(this, "", "");
                popwindow.showAtLocation(time, Gravity.BOTTOM, 0, 0);
                popwindow.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                    @Override
                    public void onClick(String s, String s2, String s3, String s4, String s5, String s6) {
                        // Drops the last character of each of the six picker values, then joins
                        // year, month and day with slashes for the start and end.
                        startTime = s.substring(0, s.length() - 1) + "/" + s2.substring(0, s2.length() - 1) + "/" + s3.substring(0, s3.length() - 1);
                        endTime = s4.substring(0, s4.length() - 1) + "/" + s5.substring(0, s5.length() - 1) + "/" + s6.substring(0, s6.length() - 1);

                        // activeAdd checks this label, not the two fields, to decide whether a
                        // range was chosen.
                        time.setText(startTime + "至" + endTime);
                    }
                });
                break;
            case R.id.choose_active:
                hideSoftKeyBoard();
                DialogUtils.showActiveType(this, this);
                break;
            case R.id.save:
                activeAdd();
                break;
            default:
                break;
        }
    }

    private void activeAdd() {
        ActiveAddForm activeAddForm = new ActiveAddForm();
        String activeName = name.getText().toString();
        // The checks run in screen order and stop at the first missing value, so the toast always
        // names the earliest gap.
        if (TextUtils.isEmpty(activeName)) {
            ToastUtils.toastShow(this, "请输入活动名称");
            return;
        }

        if (TextUtils.isEmpty(time.getText().toString())) {
            ToastUtils.toastShow(this, "请设置活动时间");
            return;
        }

        // formatTime2 turns the slash-separated strings into the form values.
        activeAddForm.startTime = TimeUtils.formatTime2(startTime);
        activeAddForm.endTime = TimeUtils.formatTime2(endTime);
        activeAddForm.title = activeName;
        // The type comes back from the label text that active(int) wrote, so those labels and the
        // strings compared here must match exactly.
        String type = choose_active.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.toastShow(this, "请选择折扣类型");
            return;
        } else if (type.equals("不增加新折扣")) {
            activeAddForm.types = OFFLINEACTIVITY;
        } else if (type.equals("满减优惠")) {
            activeAddForm.types = COUPON;
            String strman = edit_man.getText().toString();
            if (TextUtils.isEmpty(strman)) {
                ToastUtils.toastShow(this, "请输入满减金额");
                return;
            }
            // Float.parseFloat throws NumberFormatException on text that is not a number, such as
            // a lone dot.
            activeAddForm.conditionMoney = Float.parseFloat(strman);

            String strjian = edit_jian.getText().toString();
            if (TextUtils.isEmpty(strjian)) {
                ToastUtils.toastShow(this, "请输入优惠金额");
                return;
            }
            activeAddForm.couponMoney = Float.parseFloat(strjian);
        } else {
            activeAddForm.types = REBATE;
            String strdis = edit_dicout.getText().toString();
            if (TextUtils.isEmpty(strdis)) {
                ToastUtils.toastShow(this, "请输入折扣");
                return;
            }
            // The entered discount is on a ten-point scale and is stored as a fraction, so an
            // input of 8 becomes 0.8.
            activeAddForm.discountRate = Float.parseFloat(strdis) / 10;
        }

        if (TextUtils.isEmpty(edit_details.getText().toString())) {
            ToastUtils.toastShow(this, "请输入活动详情");
            return;
        }

        activeAddForm.description = edit_details.getText().toString();

        // Nothing is sent until the dialog's sure callback; cancel leaves the form as it is for
        // editing.
        new AddActvieDialog(this, new DialogListener() {
            @Override
            public void sure() {
                add(activeAddForm);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void add(final ActiveAddForm activeAddForm){
        Net.activeAdd(config.getKeySsessionId(), config.getKeyStoreId(), activeAddForm, new Callback<BaseResponse<Active>>() {
            @Override
            public void onResponse(Call<BaseResponse<Active>> call, Response<BaseResponse<Active>> response) {
                // Success needs both a body and code 200. Anything else shows the server's msg if
                // there is one, or a generic failure toast.
                if(response.body()!=null&&response.body().code==200){
                    ToastUtils.toastShow(AddDiscoutActivity.this,"活动添加成功！");
                    // When true, an "add" event is posted before closing. When false, this screen
                    // closes and DiscoutActivity opens.
                    if(hasActvie) {
                        EventBus.getDefault().post(new StringMessageEvent("add"));
                        finish();
                    }else {
                        finish();
                        IntentUtil.qStartActivity(AddDiscoutActivity.this, DiscoutActivity.class);
                    }
                }else {
                    if(response.body()!=null&&!TextUtils.isEmpty(response.body().msg)) {
                        ToastUtils.toastShow(AddDiscoutActivity.this, response.body().msg);
                    } else{
                        ToastUtils.toastShow(AddDiscoutActivity.this,"操作失败！");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Active>> call, Throwable t) {

            }
        });
    }

    @Override
    public void active(int active) {
        // 1 selects coupon and 2 selects discount; any other value selects no new discount. Only
        // the row for the chosen type stays visible.
        if (active == 1) {
            layout_coupon.setVisibility(View.VISIBLE);
            layout_dicout.setVisibility(View.GONE);
            choose_active.setText("满减优惠");
        } else if (active == 2) {
            layout_coupon.setVisibility(View.GONE);
            layout_dicout.setVisibility(View.VISIBLE);
            choose_active.setText("折扣优惠");
        } else {
            layout_coupon.setVisibility(View.GONE);
            layout_dicout.setVisibility(View.GONE);
            choose_active.setText("不增加新折扣");
        }
    }
}
