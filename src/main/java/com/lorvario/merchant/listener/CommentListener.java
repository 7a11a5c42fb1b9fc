/*
 * Callback that hands a name and a list position to show.
 */
package com.lorvario.merchant.listener;

public interface CommentListener {
    void show(String name, int position);
}
