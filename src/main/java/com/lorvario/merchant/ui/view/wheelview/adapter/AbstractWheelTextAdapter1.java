/*
 * Supplies text item views to a wheel widget: getItem checks the index, inflates itemResourceId
 * only when no view is passed in for reuse, finds the TextView and fills it from the subclass's
 * getItemText. A newly inflated item is sized by comparing its index with currentItem and recorded
 * in textViews, so callers can resize the texts later. Observers are only added to and removed
 * from a list here.
 */
package com.lorvario.merchant.ui.view.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are text: each item view is inflated from itemResource, its TextView
 * (itemTextResource, or the root when 0) shows getItemText. The item at currentItem starts at
 * maxTextSize, the others at minTextSize; every TextView made is kept for getTestViews.
 */
public abstract class AbstractWheelTextAdapter1 implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentItem;
    protected int maxTextSize;
    protected int minTextSize;
    /**
     * One entry per inflation, not per getItem call: a reused convertView does not add the same
     * TextView twice.
     */
    private final ArrayList<View> textViews = new ArrayList<>();
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentItem,
                                        int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Any index outside 0..getItemsCount()-1 gives null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        boolean created = convertView == null;
        if (created) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With itemTextResourceId 0 the inflated root itself must be the TextView; otherwise the
        // child is looked up, and if it is missing the view is returned without text.
        TextView textView = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
        if (textView != null) {
            textView.setText(getItemText(index));
            // Only fresh views get a size: a view inflated for currentItem 3 keeps maxTextSize
            // when it is reused for index 4, until something else resizes it.
            if (created) {
                textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
                textViews.add(textView);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Returns the view passed in unchanged, which is null when there is nothing to reuse.
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
