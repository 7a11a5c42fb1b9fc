/*
 * Per-position goods actions: add, shelve, mark sold out and delete callbacks.
 */
package com.lorvario.merchant.listener;

public interface UGoodsListener {
    void stateAdd(int position);

    void stateShelves(int position);

    void stateSoldOut(int position);

    void deleteGoods(int position);
}
