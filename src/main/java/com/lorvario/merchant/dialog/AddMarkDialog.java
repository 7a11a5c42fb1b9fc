/*
 * Collects one line of text as a mark. Confirming with non-empty text hides the keyboard, passes
 * the string to ChooseListener.dismiss, then closes. Confirming with empty text closes without
 * calling the listener. Tapping outside also closes it silently.
 */
package com.lorvario.merchant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.utils.Utils;

public class AddMarkDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView sure;
    private ChooseListener chooseListener;
    /**
     * Input field whose text is read only when the confirm button is tapped.
     */
    private EditText label;


    public AddMarkDialog(@NonNull Context context, ChooseListener chooseListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.chooseListener = chooseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addmark);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        sure = findViewById(R.id.sure);
        label = findViewById(R.id.label);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                String s = label.getText().toString();
                // TextUtils.isEmpty treats null and "" alike, so a string of only spaces counts as
                // text and is passed on.
                if (!TextUtils.isEmpty(s)) {
                    // The cast requires the dialog to be built with an Activity context.
                    Utils.hideSoftInput((Activity) context, label);
                    chooseListener.dismiss(s);
                }
                dismiss();
                break;
        }
    }
}
