/*
 * Reports a selection as a parent position plus a child position within it.
 */
package com.lorvario.merchant.listener;

public interface TwoListSelectListener {
    void selected(int parentPosition, int childPosition);
}
