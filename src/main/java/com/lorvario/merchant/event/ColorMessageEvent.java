/*
 * Carries one GoodsColourVO from this package as an event payload, held in a public field that can
 * be changed.
 */
package com.lorvario.merchant.event;

public class ColorMessageEvent {
    public GoodsColourVO message;

    public ColorMessageEvent(GoodsColourVO message) {
        this.message = message;
    }

    public GoodsColourVO getMessage() {
        return message;
    }

    public void setMessage(GoodsColourVO message) {
        this.message = message;
    }
}
