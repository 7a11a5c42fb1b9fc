/*
 * Event object carrying one public string, mess, set when it is built.
 */
package com.lorvario.merchant.event;

public class FinishMessageEvent {
    public String mess;

    public FinishMessageEvent(String mess) {
        this.mess = mess;
    }
}
