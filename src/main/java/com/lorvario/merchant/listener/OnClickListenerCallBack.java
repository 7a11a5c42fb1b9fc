/*
 * Single-method callback reporting the list position that was clicked.
 */
package com.lorvario.merchant.listener;

public interface OnClickListenerCallBack {
    void listener(int position);
}
