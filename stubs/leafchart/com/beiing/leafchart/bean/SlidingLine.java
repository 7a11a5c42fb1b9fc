// Stand-in for SlidingLine (LeafChart, com.beiing.leafchart): only the members this app calls.
package com.beiing.leafchart.bean;

import android.graphics.Color;

public class SlidingLine {
    private int slideLineColor = Color.GRAY;
    private int slidePointColor = Color.GRAY;
    private float slidePointRadius = 3;

    public int getSlideLineColor() {
        return slideLineColor;
    }

    public SlidingLine setSlideLineColor(int slideLineColor) {
        this.slideLineColor = slideLineColor;
        return this;
    }

    public int getSlidePointColor() {
        return slidePointColor;
    }

    public SlidingLine setSlidePointColor(int slidePointColor) {
        this.slidePointColor = slidePointColor;
        return this;
    }

    public float getSlidePointRadius() {
        return slidePointRadius;
    }

    public SlidingLine setSlidePointRadius(float slidePointRadius) {
        this.slidePointRadius = slidePointRadius;
        return this;
    }
}
