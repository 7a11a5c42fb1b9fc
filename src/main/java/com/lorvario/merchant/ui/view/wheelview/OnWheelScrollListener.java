package com.lorvario.merchant.ui.view.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted and the onScrollingFinished methods are called as following:</p>
 * <li> onScrollingStarted - when Wheel is scrolled
 * <li> onScrollingFinished - when Wheel view is stopped and finishes animation
 */
public interface OnWheelScrollListener {

    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
