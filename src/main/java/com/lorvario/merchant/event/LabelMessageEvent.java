/*
 * Carries a list of Labels as an event; getMessage returns the same list object that was stored,
 * not a copy.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.Labels;

import java.util.List;

public class LabelMessageEvent {
    public List<Labels> list;

    public LabelMessageEvent(List<Labels> list) {
        this.list = list;
    }

    public List<Labels> getMessage() {
        return list;
    }

    public void setMessage(List<Labels> list) {
        this.list = list;
    }
}
