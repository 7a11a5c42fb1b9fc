/*
 * SlidingPaneLayout that decides once per gesture, on ACTION_DOWN, whether to handle it; between
 * gestures the flag keeps the last decision.
 */
package com.lorvario.merchant.widget;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Swipe-back pane that only starts a swipe near the left edge, so horizontally scrolling content
 * (pagers, lists) keeps its own drags.
 */
public class PageEnabledSlidingPaneLayout extends SlidingPaneLayout {
    private final float edge;
    private boolean fromEdge;

    public PageEnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PageEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forty dp in pixels.
        edge = 40 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // An open pane takes a touch anywhere so it can be closed; otherwise only touches
            // starting within edge of the left side.
            fromEdge = isOpen() || ev.getX() < edge;
        }
        // Returning false leaves the gesture to the children.
        return fromEdge && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Set here as well, since a DOWN that no child takes comes straight to onTouchEvent.
            fromEdge = isOpen() || ev.getX() < edge;
        }
        return fromEdge && super.onTouchEvent(ev);
    }
}
