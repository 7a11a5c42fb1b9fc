/*
 * Shows one past promotion, received as a HistoryActive under the intent extra "active", as a form
 * that only displays values. initView fills the name and the start–end range formatted by
 * TimeUtils. It then uses the types string to pick the type label and which of the coupon or
 * discount rows stays visible, and maps the status string to a label.
 */
package com.lorvario.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.entity.HistoryActive;
import com.lorvario.merchant.utils.TimeUtils;

/**
 * Screen built from the activity_actiondetails layout: a past activity handed over under "active"
 * by HistoryActionAdapter, shown read-only.
 */
public class ActionDetailsActivity extends BaseActivity {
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
    @BindView(R.id.text_state)
    TextView text_state;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_actiondetails;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();
        // The caller must put a HistoryActive under "active". Without it, active is null and the
        // next line throws.
        HistoryActive active = (HistoryActive) getIntent().getSerializableExtra("active");
        name.setText(active.title);
        time.setText(TimeUtils.formatTime(active.startTime) + "至" + TimeUtils.formatTime(active.endTime));
        // Only the exact strings COUPON and REBATE are recognised; any other types value, null
        // included, gets the third label and hides both rows.
        boolean coupon = "COUPON".equals(active.types), rebate = "REBATE".equals(active.types);
        choose_active.setText(coupon ? "满减优惠" : rebate ? "折扣优惠" : "不增加新折扣");
        layout_coupon.setVisibility(coupon ? View.VISIBLE : View.GONE);
        layout_dicout.setVisibility(rebate ? View.VISIBLE : View.GONE);
        // All three amount fields are filled whatever the type; only the visible row shows them.
        edit_man.setText(active.conditionMoney + "");
        edit_jian.setText(active.couponMoney + "");
        // The rate is held as a fraction and shown on a ten-point scale, so 0.8 shows as 8.0,
        // mirroring the division by 10 in AddDiscoutActivity.
        edit_dicout.setText(active.discountRate * 10.0F + "");
        // OPEN and CLOSE have their own labels; every other status, null included, shows as
        // expired.
        text_state.setText("OPEN".equals(active.status) ? "进行中" : "CLOSE".equals(active.status) ? "已关闭" : "已过期");
    }
}
