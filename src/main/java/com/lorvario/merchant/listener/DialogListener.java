/*
 * Two-button dialog callback: sure for confirming, cancel for backing out.
 */
package com.lorvario.merchant.listener;

public interface DialogListener {
    void sure();

    void cancel();
}
