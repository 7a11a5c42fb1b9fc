/*
 * Wraps a BrandList so it can be passed as one event; getMessage and setMessage act on the public
 * field.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.BrandList;

public class BrandMessageEvent {
    public BrandList message;

    public BrandMessageEvent(BrandList message) {
        this.message = message;
    }

    public BrandList getMessage() {
        return message;
    }

    public void setMessage(BrandList message) {
        this.message = message;
    }

}
