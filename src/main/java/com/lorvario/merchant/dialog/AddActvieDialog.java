/*
 * Shows a confirm/cancel dialog. Each button closes the dialog and then reports the choice to the
 * DialogListener given at construction. Tapping outside closes it without calling the listener.
 */
package com.lorvario.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.utils.Utils;

public class AddActvieDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView sure;
    private TextView cancel;
    private DialogListener chooseListener;

    public AddActvieDialog(@NonNull Context context, DialogListener chooseListener) {
        // Uses the app's dialog style, and the context is kept for sizing the window in onCreate.
        super(context, R.style.dialog);
        this.context = context;
        this.chooseListener = chooseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addactive);
        setCanceledOnTouchOutside(true);
        // Width comes from a Utils helper for the context, and height wraps the layout's content.
        getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        sure = findViewById(R.id.sure);
        cancel = findViewById(R.id.cancel);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does so with this one already closing.
                dismiss();
                chooseListener.sure();
                break;
            case R.id.cancel:
                dismiss();
                chooseListener.cancel();
                break;
        }
    }
}
