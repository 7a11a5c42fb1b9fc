// Stand-in for ViewPagerIndicator's ScrollIndicatorView (com.shizhefei): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transition;
    private boolean splitAuto = true;
    private int current;
    private float offset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(-2, -1));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        scrolled(current, offset);
    }

    private LinearLayout.LayoutParams tabParams() {
        return new LinearLayout.LayoutParams(splitAuto ? 0 : -2, -1, splitAuto ? 1 : 0);
    }

    void setTabs(View[] views) {
        tabs.removeAllViews();
        for (View view : views) {
            tabs.addView(view, tabParams());
        }
    }

    void scrolled(int position, float positionOffset) {
        current = position;
        offset = positionOffset;
        for (int i = 0; transition != null && i < tabs.getChildCount(); i++) {
            float percent = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            transition.onTransition(tabs.getChildAt(i), i, percent);
        }
        invalidate();
    }

    void select(int position) {
        scrolled(position, 0);
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (scrollBar == null || tab == null) {
            return;
        }
        View next = tabs.getChildAt(current + 1);
        float center = tab.getLeft() + tab.getWidth() / 2f, width = tab.getWidth();
        if (next != null) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
            width += (next.getWidth() - width) * offset;
        }
        float half = scrollBar.getWidth((int) width) / 2f;
        int height = scrollBar.getHeight(getHeight());
        float top = scrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0 : getHeight() - height;
        scrollBar.draw(canvas, center - half, top, center + half, top + height);
    }
}
