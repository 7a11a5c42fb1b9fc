/*
 * Carries a plain text message as an event; getMessage and setMessage both act on mess.
 */
package com.lorvario.merchant.event;

public class StringMessageEvent {
    public String mess;

    public StringMessageEvent(String mess) {
        this.mess = mess;
    }

    public String getMessage() {
        return mess;
    }

    public void setMessage(String mess) {
        this.mess = mess;
    }
}
