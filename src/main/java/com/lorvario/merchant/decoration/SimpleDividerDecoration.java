/*
 * Draws a thin gray line below RecyclerView items. getItemOffsets reserves dividerHeight pixels
 * under every item, and onDraw paints a rectangle into that gap across the list's inner width.
 */
package com.lorvario.merchant.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvario.merchant.R;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight = 1;//分割线高度，单位相对于RecyclerView是px
    private Paint dividerPaint;//画笔

    {//初始化画笔
        dividerPaint = new Paint();
    }

    public SimpleDividerDecoration(Context context) {
        // The color is resolved from the given context once, and the paint reuses it for every
        // draw.
        dividerPaint.setColor(ContextCompat.getColor(context,
                R.color.divider_gray));
    }

    //计算margin值，并没有实际绘制东西
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass zeroes the rect first, so only the bottom offset set below is nonzero.
        super.getItemOffsets(outRect, view, parent, state);
        //下margin
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        //x方向可绘制点
        int right = parent.getWidth() - parent.getPaddingRight();
        //只绘制实际item之间的分割线，所以只遍历到childCount-1
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Lines start at each child's current bottom edge, so 5 visible children give 4 lines,
            // and the last child's reserved gap stays unpainted.
            int top = child.getBottom();
            int bottom = child.getBottom() + dividerHeight;
            //绘制分割线
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
