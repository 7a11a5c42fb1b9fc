/*
 * Event object carrying one public string, mess, set when it is built.
 */
package com.lorvario.merchant.event;

public class UpdateMessageEvent {
    public String mess;

    public UpdateMessageEvent(String mess) {
        this.mess = mess;
    }
}
