// Stand-in for AxisValue (LeafChart, com.beiing.leafchart): only the members this app calls.
package com.beiing.leafchart.bean;

public class AxisValue {
    private String label = "";

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
