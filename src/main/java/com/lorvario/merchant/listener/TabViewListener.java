/*
 * Callback passing the tapped view along with its integer classify value.
 */
package com.lorvario.merchant.listener;

import android.view.View;

public interface TabViewListener {
    void callBack(View view, int classify);
}
