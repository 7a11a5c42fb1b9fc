/*
 * Puts the zxing CaptureFragment, with a custom camera layout, into fl_my_container and answers
 * its decode callbacks. On success the decoded text goes to EventBus subscribers of MessageEvent;
 * on failure the scanner stays open.
 */
package com.lorvario.merchant.ui.activity;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.event.MessageEvent;
import com.lorvario.merchant.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Barcode scanner for the goods forms: the first decoded code is posted as a MessageEvent and the
 * screen closes.
 */
public class QrcodeActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        setBack();
        ((TextView) findViewById(R.id.title)).setText("扫描条码");
        CaptureFragment captureFragment = new CaptureFragment();
        // The arguments are set before the fragment is committed, so the custom camera layout is
        // in place when it starts.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_barcode_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                EventBus.getDefault().post(new MessageEvent(result));
                // Closing right after posting ends the scan once a code is read.
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                // The screen stays open after a failed decode, so the user can scan again.
                ToastUtils.toastShow(QrcodeActivity.this, "条码识别失败，请重试");
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }
}
