// Stand-in for LRecyclerView (com.github.jdsjlzx): only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private LRecyclerViewAdapter wrap;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefresh = true, loadMore = true, refreshing, loading, noMore;
    private LinearLayout header, footer;
    private ImageView arrow;
    private ProgressBar headerProgress, footerProgress;
    private TextView headerText, footerText;
    private String loadingHint = "正在加载...", noMoreHint = "没有更多了";
    private float lastY = -1;
    private int full;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        full = (int) (50 * getResources().getDisplayMetrics().density);
        arrow = new ImageView(context);
        arrow.setVisibility(GONE);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        footerText = new TextView(context);
        header = row(0, arrow, headerProgress, headerText);
        footer = row(full, footerProgress, footerText);
        headerState(0);
        footerState(null);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private LinearLayout row(int height, View... views) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        for (View v : views) {
            row.addView(v, new LinearLayout.LayoutParams(-2, -2));
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
        return row;
    }

    private void height(View row, int height) {
        row.getLayoutParams().height = Math.max(height, 0);
        row.requestLayout();
    }

    private void headerState(int pulled) {
        height(header, pulled);
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        arrow.setRotation(pulled >= full ? 180 : 0);
        arrow.setVisibility(refreshing || arrow.getDrawable() == null ? GONE : VISIBLE);
        headerText.setText(refreshing ? "正在刷新..." : pulled >= full ? "释放立即刷新" : "下拉刷新");
    }

    private void footerState(String hint) {
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        footerText.setText(hint);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrap = (LRecyclerViewAdapter) adapter;
        if (wrap != null) {
            wrap.refreshView = header;
            wrap.loadView = loadMore ? footer : null;
        }
        super.setAdapter(adapter);
        spans();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spans();
    }

    private void spans() {
        if (wrap != null && getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrap.isInner(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefresh = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMore = enabled;
        if (wrap != null) {
            wrap.loadView = enabled ? footer : null;
            wrap.notifyDataSetChanged();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        colors(header, headerProgress, headerText, indicatorColor, hintColor, backgroundColor);
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        colors(footer, footerProgress, footerText, indicatorColor, hintColor, backgroundColor);
    }

    private void colors(View row, ProgressBar progress, TextView text, int indicator, int hint, int background) {
        Context c = getContext();
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(c, indicator)));
        }
        text.setTextColor(ContextCompat.getColor(c, hint));
        row.setBackgroundColor(ContextCompat.getColor(c, background));
    }

    /**
     * The third argument is ignored in this stub, so no network-error hint is ever shown, whereas
     * LRecyclerView keeps it as the footer's no-network text.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    /**
     * Empty in this stub, so the style argument has no effect; in LRecyclerView it sets the
     * progress indicator style of the refresh header.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
        headerState(header.getLayoutParams().height);
    }

    public void refresh() {
        if (!pullRefresh || refreshListener == null || refreshing) {
            return;
        }
        refreshing = true;
        loading = false;
        noMore = false;
        footerState(null);
        headerState(full);
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            headerState(0);
            if (wrap != null && wrap.innerCount() < pageSize) {
                height(footer, 0);
            }
        } else if (loading) {
            loading = false;
            footerState(null);
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        height(footer, full);
        footerState(noMore ? noMoreHint : null);
    }

    /**
     * Load-more fires here only under a LinearLayoutManager or a subclass such as
     * GridLayoutManager, unlike LRecyclerView, which also handles StaggeredGridLayoutManager.
     */
    private void checkLoadMore() {
        if (!loadMore || loadMoreListener == null || wrap == null || refreshing || loading || noMore
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layout = (LinearLayoutManager) getLayoutManager();
        if (layout.getChildCount() < layout.getItemCount() && layout.findLastVisibleItemPosition() >= wrap.getItemCount() - 2) {
            loading = true;
            height(footer, full);
            footerState(loadingHint);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefresh && refreshListener != null && !refreshing) {
            int action = e.getActionMasked();
            int pulled = header.getLayoutParams().height;
            if (action == MotionEvent.ACTION_DOWN || lastY < 0) {
                lastY = e.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                int dy = (int) ((e.getRawY() - lastY) / 2);
                lastY = e.getRawY();
                if (header.getParent() != null && (dy > 0 || pulled > 0)) {
                    headerState(pulled + dy);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                lastY = -1;
                if (pulled >= full) {
                    refresh();
                } else if (pulled > 0) {
                    headerState(0);
                }
            }
        }
        return super.onTouchEvent(e);
    }
}
