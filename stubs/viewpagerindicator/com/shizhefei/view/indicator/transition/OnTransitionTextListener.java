// Stand-in for ViewPagerIndicator's OnTransitionTextListener (com.shizhefei): only the members this app calls.
package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private boolean colored;
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        colored = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * Skips views that are not TextViews and ignores position, whereas the library's abstract
     * class gets the text view from a subclass's getTextView.
     */
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView text = (TextView) view;
        if (colored) {
            text.setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
        }
        if (selectSize > 0) {
            text.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
