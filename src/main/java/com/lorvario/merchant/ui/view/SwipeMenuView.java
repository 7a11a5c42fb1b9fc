/*
 * Places the content child across the full width and the other children side by side outside it.
 * It reveals them by scrolling the whole group horizontally, with the scroll bounded by menuWidth.
 * A horizontal drag is caught in onInterceptTouchEvent or onTouchEvent and followed with scrollTo.
 * On release, a Scroller driven by computeScroll animates the row fully open or closed.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row that slides sideways to reveal menu buttons. The first child is the content and fills the
 * row; the other children are the menu, laid out after its right edge (left swipe) or before its
 * left edge. A drag past half the menu opens it, otherwise it closes; only one row stays open, and
 * in iOS mode a touch anywhere while a row is open only closes that row.
 */
public class SwipeMenuView extends ViewGroup {

    /**
     * Static, so shared by every instance. smoothOpen sets it, and it is cleared on close, in
     * setLeftSwipe and on detach.
     */
    private static SwipeMenuView openView;
    private boolean ios = true;
    private boolean leftSwipe = true;
    /**
     * Sum of the menu children's widths, recomputed on each layout. It bounds the scroll to
     * 0..menuWidth for a left swipe, or -menuWidth..0 otherwise.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * True for the rest of a gesture whose down closed another row in iOS mode; dispatchTouchEvent
     * then consumes every event of that gesture.
     */
    private boolean blocked;
    private final int touchSlop;
    private final Scroller scroller;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /**
     * Also closes the row at once, so a recycled row starts closed.
     */
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        scroller.forceFinished(true);
        scrollTo(0, 0);
        if (openView == this) {
            openView = null;
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        // The content is measured again at exactly the resolved width and its own height, which
        // becomes the row height. The menus get that height and their layout width, or their
        // natural width when lp.width is negative.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int width = getMeasuredWidth();
        getChildAt(0).layout(0, 0, width, getMeasuredHeight());
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int w = menu.getMeasuredWidth();
            // Example with a left swipe, width 300 and menus 80 and 60: they sit at 300..380 and
            // 380..440, and menuWidth is 140. With a right swipe the first menu sits at -80..0 and
            // the second at -140..-80.
            int left = leftSwipe ? width + menuWidth : -menuWidth - w;
            menu.layout(left, 0, left + w, getMeasuredHeight());
            menuWidth += w;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            blocked = false;
            // A down on a different row closes the open one; in non-iOS mode the down still
            // reaches this row.
            if (openView != null && openView != this) {
                openView.smoothClose();
                blocked = ios;
            }
        }
        if (blocked) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                // A tap on the content of an open row closes it instead of reaching the content.
                return getScrollX() != 0 && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Intercepts only when horizontal travel beyond touchSlop exceeds vertical travel,
                // so vertical scrolls stay with the children and the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    startDrag(ev.getX());
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Unlike the intercept path, no vertical comparison is made here.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    // lastX minus the new x turns a leftward finger move into a positive scroll,
                    // and the clamp keeps it in range. Example: scroll 100, finger moves left 60,
                    // menuWidth 140, so the result is clamped to 140.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(leftSwipe ? Math.max(0, Math.min(x, menuWidth)) : Math.min(0, Math.max(x, -menuWidth)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with menuWidth 140 the row opens when released past 70 px. A release
                // here without a drag closes it.
                if (dragging && Math.abs(getScrollX()) > menuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(float x) {
        float pos = x + getScrollX();
        return pos >= 0 && pos <= getWidth();
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            // Keeps the parent, such as a list, from taking the gesture once the row is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void smoothOpen() {
        openView = this;
        smoothScrollTo(leftSwipe ? menuWidth : -menuWidth);
    }

    private void smoothClose() {
        if (openView == this) {
            openView = null;
        }
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Animates over 250 ms from the current scroll; computeScroll applies each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openView == this) {
            openView = null;
        }
        super.onDetachedFromWindow();
    }
}
