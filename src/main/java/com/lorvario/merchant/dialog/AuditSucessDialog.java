/*
 * Shows a one-button notice in the shared dialog style; both the button and a touch outside close
 * it.
 */
package com.lorvario.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.lorvario.merchant.R;
import com.lorvario.merchant.utils.Utils;

/**
 * Tells the user the store application was submitted and is waiting for review.
 */
public class AuditSucessDialog extends Dialog {

    private Context context;

    public AuditSucessDialog(Context context) {
        // R.style.dialog is the same style QrCodeDialog uses.
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auditsucess);
        setCanceledOnTouchOutside(true);
        // Width comes from the Utils helper and height wraps the content; both are set once the
        // content is in place.
        getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
