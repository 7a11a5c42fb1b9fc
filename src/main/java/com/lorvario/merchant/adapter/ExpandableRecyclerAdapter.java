/*
 * Keeps the full item list and a set of open headers, and rebuilds visibleItems from both after
 * every change. setItems, expandAll and a header tap all end in update, which refreshes the whole
 * list. Subclasses inflate rows with inflate and bind headers through HeaderViewHolder, whose
 * click calls toggle.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List of groups: an item of type 1000 is a header, the items after it up to the next header are
 * its children, shown only while it is expanded. Tapping a header toggles it; in mode 1 opening
 * one closes the others.
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 1000;
    public static final int MODE_ACCORDION = 1;

    protected Context mContext;
    /**
     * Derived list that the adapter counts and binds; positions in it shift whenever a group opens
     * or closes.
     */
    protected List<T> visibleItems = new ArrayList<>();
    private List<T> allItems = new ArrayList<>();
    /**
     * Open headers, matched by T's equals and hashCode; setItems empties it.
     */
    private final Set<T> expanded = new HashSet<>();
    /**
     * Defaults to 0, so several groups may be open at once until setMode(MODE_ACCORDION) is
     * called.
     */
    private int mode;

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected View inflate(int resourceID, ViewGroup viewGroup) {
        return LayoutInflater.from(mContext).inflate(resourceID, viewGroup, false);
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the items; all groups start collapsed.
     */
    public void setItems(List<T> items) {
        // The list is kept, not copied, so later edits to it show only on the next rebuild.
        allItems = items;
        expanded.clear();
        update();
    }

    public void expandAll() {
        for (T item : allItems) {
            if (item.ItemType == TYPE_HEADER) {
                expanded.add(item);
            }
        }
        update();
    }

    private void toggle(T header) {
        // A successful remove means the group was open, so the tap just closes it. Otherwise it
        // opens, and in accordion mode every other group closes first. Example: A is open and B is
        // tapped in mode 1, so the set becomes {B}.
        if (!expanded.remove(header)) {
            if (mode == MODE_ACCORDION) {
                expanded.clear();
            }
            expanded.add(header);
        }
        update();
    }

    private void update() {
        visibleItems.clear();
        // Starts true so that items placed before the first header are always shown.
        boolean open = true;
        for (T item : allItems) {
            if (item.ItemType == TYPE_HEADER) {
                open = expanded.contains(item);
                visibleItems.add(item);
            } else if (open) {
                visibleItems.add(item);
            }
        }
        // Signals a full change rather than single moves, because opening or closing a group moves
        // many rows at once.
        notifyDataSetChanged();
    }

    public static class ListItem {
        public int ItemType;

        public ListItem(int itemType) {
            ItemType = itemType;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public class HeaderViewHolder extends ViewHolder {
        private ImageView arrow;

        public HeaderViewHolder(View view, ImageView arrow, LRecyclerView recyclerView) {
            super(view);
            this.arrow = arrow;
        }

        /**
         * pos is the position in visibleItems; the arrow turns over while the group is open.
         */
        public void bind(int pos) {
            final T item = visibleItems.get(pos);
            if (arrow != null) {
                // Read from the set at bind time; the full refresh after toggle rebinds every row,
                // which updates the arrow.
                arrow.setRotation(expanded.contains(item) ? 180 : 0);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured at bind time, so the click toggles this header even
                    // after positions shift.
                    toggle(item);
                }
            });
        }
    }
}
