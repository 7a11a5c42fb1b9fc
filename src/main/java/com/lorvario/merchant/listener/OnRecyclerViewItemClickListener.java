/*
 * List item callbacks: a tap at a position, and a request to remove that position.
 */
package com.lorvario.merchant.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);

    void removePositon(View view, int position);
}
