/*
 * Adds equal horizontal spacing on both sides of every RecyclerView item.
 */
package com.lorvario.merchant.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecorator extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpaceWidth;

    public HorizontalItemDecorator(int spaceWidth) {
        this.mHorizontalSpaceWidth = spaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both sides get the width, so two neighbouring items end up twice this far apart, e.g. 8
        // px gives 16 px.
        outRect.right = outRect.left = mHorizontalSpaceWidth;
    }
}
