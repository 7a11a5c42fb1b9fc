package com.lorvario.merchant.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseActivity;

/**
 * Screen built from the activity_actiondetails layout. The views below are bound by id, and
 * nothing here fills in their values.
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

    /**
     * Only turns on swipe-to-close and the back button. The bound views keep whatever the layout
     * gives them.
     */
    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();
    }
}
