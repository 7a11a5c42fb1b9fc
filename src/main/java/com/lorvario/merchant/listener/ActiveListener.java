/*
 * Single-method callback that reports an integer type code to its implementer.
 */
package com.lorvario.merchant.listener;

public interface ActiveListener {
    void active(int type);
}
