/*
 * Event object carrying one int message, fixed when it is built.
 */
package com.lorvario.merchant.event;

public class UpdateMessageEvent1 {
    private int message;

    public UpdateMessageEvent1(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
