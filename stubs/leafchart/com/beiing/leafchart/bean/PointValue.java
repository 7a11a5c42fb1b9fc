// Stand-in for PointValue (LeafChart, com.beiing.leafchart): only the members this app calls.
package com.beiing.leafchart.bean;

public class PointValue {
    private float x;
    private float y;
    private String label = "";

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
