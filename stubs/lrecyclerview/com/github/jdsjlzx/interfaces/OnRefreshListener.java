// Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx): only the members this app calls.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
