package com.lorvario.merchant.event;

/**
 * GoodsColourVO lives in this package, so no import is needed.
 */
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
