// Stand-in for Banner's CubeOutTransformer (com.youth.banner): only the members this app calls.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(90 * position);
    }
}
