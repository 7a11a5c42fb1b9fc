// Stand-in for OnChartSelectedListener (LeafChart, com.beiing.leafchart): only the members this app calls.
package com.beiing.leafchart.support;

public interface OnChartSelectedListener {
    void onChartSelected(boolean isChartSelected);
}
