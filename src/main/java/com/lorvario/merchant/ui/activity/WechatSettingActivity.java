/*
 * A settings screen that only sets its title, turns on swipe-back and closes when the image_back
 * view is clicked.
 */
package com.lorvario.merchant.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseActivity;

public class WechatSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("微信提现账号设置");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wechatsetting;
    }

    @OnClick({R.id.image_back})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            default:
                // The binding only routes image_back here, so this branch does nothing in
                // practice.
                return;
        }
    }
}
