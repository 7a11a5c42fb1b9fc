/*
 * Parameterless callback that the implementer uses to start a search.
 */
package com.lorvario.merchant.listener;

public interface SearchListener {
    void search();
}
