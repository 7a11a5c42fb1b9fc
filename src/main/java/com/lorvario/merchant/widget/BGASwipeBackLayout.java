package com.lorvario.merchant.widget;

import android.view.View;

/**
 * Holds the swipe-back panel callbacks; their methods match SlidingPaneLayout.PanelSlideListener,
 * so one screen implements both.
 */
public class BGASwipeBackLayout {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }
}
