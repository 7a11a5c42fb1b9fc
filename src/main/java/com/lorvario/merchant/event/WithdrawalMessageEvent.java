/*
 * Same shape as StringMessageEvent but a distinct class, so code can tell the two apart by type.
 */
package com.lorvario.merchant.event;

public class WithdrawalMessageEvent {
    public String mess;

    public WithdrawalMessageEvent(String mess) {
        this.mess = mess;
    }

    public String getMessage() {
        return mess;
    }

    public void setMessage(String mess) {
        this.mess = mess;
    }

}
