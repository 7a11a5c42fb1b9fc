package com.lorvario.merchant.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorvario.merchant.listener.OnClickListenerCallBack;

/**
 * SMS-code countdown: the label shows the seconds left from construction on; at the end the
 * callback restores the idle label.
 */
public class MyCountDownTimer extends CountDownTimer {
    private final TextView label;
    private final OnClickListenerCallBack callBack;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView label, OnClickListenerCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.label = label;
        this.callBack = callBack;
        onTick(millisInFuture);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        label.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        callBack.listener(0);
    }
}
