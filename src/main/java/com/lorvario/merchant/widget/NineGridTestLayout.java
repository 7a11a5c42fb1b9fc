/*
 * Grid of square image cells, three per row: setUrlList rebuilds one CENTER_CROP ImageView per
 * shown URL and loads it with Glide, onMeasure sizes cells and rows from the width, and onLayout
 * puts child i in column i%3, row i/3. Set isShowAll before setUrlList; it is only read there.
 */
package com.lorvario.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Square images in rows of three. Up to nine are shown unless isShowAll is set, then all of them.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX = 9;
    private final int spacing;
    private boolean isShowAll;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four dp in pixels, truncated; used between columns and between rows.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setUrlList(List<String> urls) {
        // A null list counts as empty: no images and the view is GONE.
        List<String> urlList = urls == null ? new ArrayList<String>() : urls;
        int count = isShowAll ? urlList.size() : Math.min(urlList.size(), MAX);
        // Old images are dropped before the new ones are added.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            Glide.with(getContext()).load(urlList.get(i)).centerCrop().into(image);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private int cellSize(int width) {
        // Width less padding and the two column gaps, split in three and truncated: 1080 at
        // density 3 gives (1080-24)/3 = 352.
        return (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 4 images give 2 rows, 9 give 3.
        int rows = (getChildCount() + 2) / 3;
        // Clamped at 0 for widths smaller than padding plus gaps.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps only between rows: two rows of 352 with a 12 gap give 716.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the final width, which can differ from the measured one.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % 3) * (cell + spacing);
            int top = getPaddingTop() + (i / 3) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
