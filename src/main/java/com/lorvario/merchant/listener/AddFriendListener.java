/*
 * Callback for accepting or refusing the entry at a list position.
 */
package com.lorvario.merchant.listener;

public interface AddFriendListener {
    void accept(int position);

    void refuse(int position);
}
