/*
 * Shows the user's phone taken from a StoreCenter passed in the intent, and lets the user save a
 * bundled QR-code image to the device gallery. The explanatory line is hidden once authorizationWX
 * is set.
 */
package com.lorvario.merchant.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.entity.StoreCenter;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.Utils;

public class AuthWXActivity extends BaseActivity {
    @BindView(R.id.text_phone)
    TextView text_phone;
    private StoreCenter data;
    @BindView(R.id.title_mess)
    TextView title_mess;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_authwx;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();
        // The launching intent must carry extras with a Serializable StoreCenter under "data",
        // because getExtras() is used without a check.
        data = (StoreCenter) getIntent().getExtras().getSerializable("data");
        text_phone.setText("2、授权当前手机账号" + data.userPhone);
        // When authorizationWX is already true, title_mess is hidden.
        if (data.authorizationWX) {
            title_mess.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.reedit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reedit:
                BitmapDrawable qrcodeDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.qrcode_for_wx);
                Bitmap qrcodeBitmap = qrcodeDrawable.getBitmap();
                // Only a successful save shows the toast and closes the screen. On failure the
                // screen stays open and shows no message.
                boolean isSave = Utils.saveImageToGallery(this, qrcodeBitmap);
                if (isSave) {
                    ToastUtils.toastShow(this, "图片已保存到相册:" + "lorvario.jpg");
                    finish();
                }
                break;
        }
    }
}
