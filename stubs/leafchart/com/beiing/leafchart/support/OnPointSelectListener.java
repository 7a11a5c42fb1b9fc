// Stand-in for OnPointSelectListener (LeafChart, com.beiing.leafchart): only the members this app calls.
package com.beiing.leafchart.support;

public interface OnPointSelectListener {
    void onPointSelect(int position, String xLabel, String value);
}
