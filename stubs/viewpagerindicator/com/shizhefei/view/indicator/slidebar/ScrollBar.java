// Stand-in for ViewPagerIndicator's ScrollBar (com.shizhefei): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    enum Gravity {
        TOP, BOTTOM
    }

    Gravity getGravity();

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);

    void draw(Canvas canvas, float left, float top, float right, float bottom);
}
