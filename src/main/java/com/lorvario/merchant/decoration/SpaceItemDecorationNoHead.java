/*
 * Spaces grid items with a left and bottom gap, except items whose position leaves remainder 1
 * when divided by row, which get no left gap.
 */
package com.lorvario.merchant.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecorationNoHead extends RecyclerView.ItemDecoration {
    private int space;
    private int row;

    public SpaceItemDecorationNoHead(int space, int row) {
        this.space = space;
        this.row = row;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;
        int position = parent.getChildLayoutPosition(view);
        // With row 3, positions 1, 4 and 7 drop the left gap, while positions 0, 3 and 6 keep it.
        if (position % row == 1) {
            outRect.left = 0;
        }

    }
}
