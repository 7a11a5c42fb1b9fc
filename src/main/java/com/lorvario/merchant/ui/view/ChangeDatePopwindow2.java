/*
 * A PopupWindow subclass whose click handler does nothing and which holds no state.
 */
package com.lorvario.merchant.ui.view;

import android.view.View;
import android.widget.PopupWindow;

public class ChangeDatePopwindow2 extends PopupWindow implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
