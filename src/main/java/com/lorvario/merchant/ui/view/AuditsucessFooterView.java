/*
 * Inflates a footer layout holding a phone EditText and listens for the keyboard's done action on
 * it. On done with empty trimmed text, a toast asks for the phone. Otherwise callBack.listener is
 * called with 0, and the host reads the number through getPhone.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.listener.OnClickListenerCallBack;
import com.lorvario.merchant.utils.ToastUtils;

/**
 * Footer of the approved-store screen holding the business phone. The keyboard's done action on a
 * filled phone submits through the callback.
 */
public class AuditsucessFooterView extends LinearLayout {

    private EditText phone;

    public AuditsucessFooterView(final Context context, final OnClickListenerCallBack callBack) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_auditsucess_footer, this);
        phone = findViewById(R.id.edit_phone);
        phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    // Returning false leaves actions other than done to the default handling.
                    return false;
                }
                if (getPhone().length() == 0) {
                    ToastUtils.toastShow(context, "请输入门店营业电话");
                } else {
                    callBack.listener(0);
                }
                // Returning true consumes done in both branches, so the default done behaviour
                // does not run after the toast or the callback.
                return true;
            }
        });
    }

    public String getPhone() {
        // Trimmed, so input made only of spaces counts as empty.
        return phone.getText().toString().trim();
    }
}
