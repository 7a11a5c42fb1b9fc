/*
 * Event that pairs a FoodBean with an int type; both are fixed when it is built and read through
 * getters.
 */
package com.lorvario.merchant.event;

import com.lorvario.merchant.entity.FoodBean;

public class FoodBeanMessageEvent {
    private FoodBean message;
    private int type;

    public FoodBeanMessageEvent(FoodBean message, int type) {
        this.message = message;
        this.type = type;
    }

    public FoodBean getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
