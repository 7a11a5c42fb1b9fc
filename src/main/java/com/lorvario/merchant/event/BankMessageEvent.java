/*
 * Event object carrying one BankCard; the public field and the getter and setter read and write
 * the same reference.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.BankCard;

public class BankMessageEvent {
    public BankCard message;

    public BankMessageEvent(BankCard message) {
        this.message = message;
    }

    public BankCard getMessage() {
        return message;
    }

    public void setMessage(BankCard message) {
        this.message = message;
    }

}
