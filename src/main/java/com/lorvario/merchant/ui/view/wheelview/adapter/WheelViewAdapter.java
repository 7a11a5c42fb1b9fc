package com.lorvario.merchant.ui.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views and empty-slot views to a wheel, and lets the wheel watch for data changes
 * through a DataSetObserver.
 */
public interface WheelViewAdapter {

    // Gets items number
    int getItemsCount();

    // Gets a View that corresponds to the specified data set position
    View getItem(int index, View view, ViewGroup parent);

    // Gets a View that displays an empty wheel position
    View getEmptyItem(View view, ViewGroup parent);

    // Registers an observer that is called when changes happen to the data used by this adapter
    void registerDataSetObserver(DataSetObserver observer);

    // Unregisters an observer that is called when changes happen to the data used by this adapter
    void unregisterDataSetObserver(DataSetObserver observer);

}
