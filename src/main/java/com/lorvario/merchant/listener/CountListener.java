/*
 * Callback for incrementing or decrementing the item at a list position.
 */
package com.lorvario.merchant.listener;

public interface CountListener {
    void add(int position);

    void sub(int position);
}
