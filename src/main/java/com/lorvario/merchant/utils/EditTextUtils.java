/*
 * Ties a clear button to an EditText: the button is visible while the field holds text and gone
 * when it is empty, set once now and again after every edit.
 */
package com.lorvario.merchant.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextUtils {

    public static void clearButtonListener(final EditText editText, final View clear) {
        // Set here because the watcher only reacts to later edits; text already present would
        // otherwise leave the button in its layout state.
        clear.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, for example with setText(""), hides the button again.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
