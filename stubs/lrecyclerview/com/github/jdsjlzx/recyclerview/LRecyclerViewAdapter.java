// Stand-in for LRecyclerViewAdapter (com.github.jdsjlzx): only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int REFRESH = Integer.MIN_VALUE, LOAD = REFRESH + 1, HEADER = REFRESH + 10, FOOTER = REFRESH + 1000;
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    View refreshView, loadView;
    private OnItemClickListener clickListener;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            notifyItemRangeChanged(start + offset(), count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(start + offset(), count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(start + offset(), count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            notifyItemMoved(from + offset(), to + offset());
        }
    };

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
    }

    public void addHeaderView(View view) {
        add(headers, view);
    }

    public void addFooterView(View view) {
        add(footers, view);
    }

    private void add(List<View> list, View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        list.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        notifyDataSetChanged();
    }

    int offset() {
        return (refreshView != null ? 1 : 0) + headers.size();
    }

    int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    boolean isInner(int position) {
        return position >= offset() && position < offset() + innerCount();
    }

    @Override
    public int getItemCount() {
        return offset() + innerCount() + footers.size() + (loadView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshView != null && position-- == 0) {
            return REFRESH;
        }
        if (position < headers.size()) {
            return HEADER + position;
        }
        position -= headers.size();
        if (position < innerCount()) {
            return inner.getItemViewType(position);
        }
        position -= innerCount();
        return position < footers.size() ? FOOTER + position : LOAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = type == REFRESH ? refreshView : type == LOAD ? loadView
                : type >= HEADER && type < FOOTER ? headers.get(type - HEADER)
                : type >= FOOTER && type < FOOTER + 1000 ? footers.get(type - FOOTER) : null;
        if (view == null) {
            return inner.onCreateViewHolder(parent, type);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Empty in this stub, so binding and click handling happen only in the three-argument overload
     * below, whereas LRecyclerViewAdapter's two-argument version also binds the wrapped adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isInner(position)) {
            return;
        }
        inner.onBindViewHolder(holder, position - offset(), payloads);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (isInner(p)) {
                        clickListener.onItemClick(v, p - offset());
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (inner != null) {
            inner.registerAdapterDataObserver(observer);
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
