/*
 * Callback for a chosen text/value pair, or a dismissal carrying text or a GoodsLabel list.
 */
package com.lorvario.merchant.listener;

import com.lorvario.merchant.entity.GoodsLabel;

import java.util.List;

public interface ChooseListener {
    void choose(String text, String value);

    void dismiss(String text);

    void dismiss(List<GoodsLabel> list);
}
