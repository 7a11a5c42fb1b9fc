/*
 * Carries a list of StoreType entries as an event; the list reference is stored and returned as
 * given, so changes to it are shared.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.StoreType;

import java.util.List;

public class TypeMessageEvent {
    public List<StoreType> list;

    public TypeMessageEvent(List<StoreType> list) {
        this.list = list;
    }

    public List<StoreType> getMessage() {
        return list;
    }

    public void setMessage(List<StoreType> list) {
        this.list = list;
    }
}
