/*
 * Event holder for a refund reason: the constructor sets message and the accessors get or replace
 * it, storing null as given.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.RefundReason;

/**
 * Wraps one RefundReason.
 */
public class CondictionMessageEvent {
    public RefundReason message;

    public CondictionMessageEvent(RefundReason message) {
        this.message = message;
    }

    public RefundReason getMessage() {
        return message;
    }

    public void setMessage(RefundReason message) {
        this.message = message;
    }
}
