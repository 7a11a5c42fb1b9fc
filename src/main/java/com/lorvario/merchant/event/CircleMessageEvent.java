/*
 * Carries one StreetByCode label and value pair as an event; message can be read or replaced
 * directly or through the accessors.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.StreetByCode;

public class CircleMessageEvent {

    public StreetByCode message;

    public CircleMessageEvent(StreetByCode message) {
        this.message = message;
    }

    public StreetByCode getMessage() {
        return message;
    }

    public void setMessage(StreetByCode message) {
        this.message = message;
    }
}
