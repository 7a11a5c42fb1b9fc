/*
 * Carries one FindStaff record as an event; message is public, so it can also be changed without
 * setMessage.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.FindStaff;

public class StaffMessageEvent {
    public FindStaff message;

    public StaffMessageEvent(FindStaff message) {
        this.message = message;
    }

    public FindStaff getMessage() {
        return message;
    }

    public void setMessage(FindStaff message) {
        this.message = message;
    }
}
