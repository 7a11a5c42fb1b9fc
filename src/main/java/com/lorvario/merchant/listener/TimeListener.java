/*
 * Callback carrying one integer type argument to its implementer.
 */
package com.lorvario.merchant.listener;

public interface TimeListener {
    void time(int type);
}
