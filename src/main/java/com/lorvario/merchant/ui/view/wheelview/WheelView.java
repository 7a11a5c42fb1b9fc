/*
 * Draws adapter item views directly on its canvas, not as children, around currentItem and shifted
 * by scrollingOffset pixels. Drags, flings, tap-to-scroll and snapping all move the wheel through
 * doScroll. doScroll turns whole item heights of offset into changes of currentItem and keeps the
 * remainder. When a Scroller animation ends, or a finger lifts while none is running, justify
 * snaps the remainder to 0 or one item height. Scrolling listeners hear start once and finish once
 * for each movement.
 */
package com.lorvario.merchant.ui.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lorvario.merchant.ui.view.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: draws the adapter's item views around the current item, scrolls by drag or
 * fling, snaps to the nearest item, and a tap scrolls to the tapped item.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /**
     * Pixel shift of the drawn items from rest; a positive value moves them down, toward earlier
     * items. doScroll keeps its size below one item height.
     */
    private int scrollingOffset = 0;
    /**
     * Cached height of one item; 0 means not measured yet, and it is reset when the adapter's data
     * changes.
     */
    private int itemHeight = 0;
    /**
     * Last Scroller y read by computeScroll. It is reset to 0 before each animation, since every
     * animation here starts at y 0.
     */
    private int lastY;
    private boolean scrolling;
    /**
     * Views from the adapter by index, handed back to getItem for reuse and dropped when the data
     * changes.
     */
    private final SparseArray<View> items = new SparseArray<>();
    private final LinearLayout itemsParent;
    private final Scroller scroller;
    private final GestureDetector detector;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Dropping the cached views and height makes the next measure and draw ask the adapter
            // again.
            items.clear();
            itemHeight = 0;
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(2);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                doScroll((int) -dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                startScrolling();
                lastY = 0;
                // Flings from y 0 with no vertical bound. computeScroll feeds the y deltas to
                // doScroll, whose end clamps stop the wheel.
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int h = getItemHeight();
                // Converts the tap into an item offset from the centre slot. Example: view height
                // 200, item height 40, offset 0, tap at y 150 gives floor((150-100+20)/40) = 1,
                // the item below the current one.
                int rel = (int) Math.floor((e.getY() - getHeight() / 2f - scrollingOffset + h / 2f) / h);
                int index = currentItem + rel;
                if (index >= 0 && index < getCount()) {
                    for (OnWheelClickedListener l : clickingListeners) {
                        l.onItemClicked(WheelView.this, index);
                    }
                    startScrolling();
                    lastY = 0;
                    // Scrolls by -rel item heights less the current offset, so the tapped item
                    // ends centred.
                    scroller.startScroll(0, 0, 0, -rel * h - scrollingOffset, 300);
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(observer);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        int count = getCount();
        // Keeps currentItem inside the new adapter's range; with an empty or null adapter it
        // becomes 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        observer.onChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Ignored without an adapter or for an index outside it; fires the changing listeners when the
     * item changes.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getCount()) {
            return;
        }
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int getCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        // getItem receives the cached view for this index, null the first time, so it can reuse
        // it.
        View view = viewAdapter.getItem(index, items.get(index), itemsParent);
        items.put(index, view);
        return view;
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            View view = getItemView(currentItem);
            if (view != null) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // The item is measured at its layout height when one is set, otherwise at its
                // natural height.
                int spec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), spec);
                itemHeight = view.getMeasuredHeight();
            }
            // Without a measurable item, 40 dp is returned and not cached, so the next call
            // measures again.
            if (itemHeight == 0) {
                return (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        View view = getItemView(currentItem);
        if (view != null) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
        }
        // The wanted height is visibleItems item heights, for example 5 × 40 px = 200 px, unless
        // the parent's spec limits it.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int top = getHeight() / 2 - h / 2;
        // Draws one extra item past each edge so items scrolling in are already drawn; with 5
        // visible, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            View view = getItemView(currentItem + i);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), h);
            canvas.save();
            // Item i sits i item heights from the centre slot, moved by scrollingOffset.
            canvas.translate(0, top + i * h + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the wheel is disabled or empty, touches are consumed but ignored, so no scrolling
        // runs without items.
        if (!isEnabled() || getCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from intercepting, so vertical drags move the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snaps on release only when no fling or tap animation is running; otherwise computeScroll
        // snaps when that animation ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items by delta pixels, changing the current item for each whole item passed and
     * stopping at both ends.
     */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = getCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so passed counts whole items in the offset's
        // direction. Example: h 40, offset 95 after the delta, currentItem 5 gives passed 2, pos 3
        // and a remainder of 15.
        int passed = scrollingOffset / h;
        int pos = currentItem - passed;
        // At the ends only as many items as exist are passed, and a leftover offset pushing past
        // the first or last item is dropped below.
        if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - passed * h;
        setCurrentItem(pos);
        if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
            offset = 0;
        }
        scrollingOffset = offset;
        invalidate();
    }

    private void justify() {
        int h = getItemHeight();
        // Snaps to the nearer slot: with h 40, offset 25 targets 40 and offset -15 targets 0.
        // Reaching 40 in doScroll then advances currentItem and leaves the offset at 0.
        int target = Math.abs(scrollingOffset) > h / 2 ? (scrollingOffset > 0 ? h : -h) : 0;
        if (target != scrollingOffset) {
            startScrolling();
            lastY = 0;
            scroller.startScroll(0, 0, 0, target - scrollingOffset, 200);
            invalidate();
        } else {
            // Already aligned, so the movement ends here and finish is reported.
            finishScrolling();
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingFinished(this);
            }
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Passes on only the change since the last frame, because doScroll takes relative
            // deltas.
            int delta = y - lastY;
            lastY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // Each animation ends with another justify, which stops once the offset is
                // aligned.
                justify();
            } else {
                postInvalidate();
            }
        }
    }
}
