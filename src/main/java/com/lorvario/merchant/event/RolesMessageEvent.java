/*
 * Event wrapper for one RolesType; the constructor, getter and setter all use the single public
 * message field.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.RolesType;

public class RolesMessageEvent {
    public RolesType message;

    public RolesMessageEvent(RolesType message) {
        this.message = message;
    }

    public RolesType getMessage() {
        return message;
    }

    public void setMessage(RolesType message) {
        this.message = message;
    }
}
