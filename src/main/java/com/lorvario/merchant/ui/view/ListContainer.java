/*
 * A linked two-pane list: recycler1 shows categories through TypeAdapter, and recycler2 shows
 * goods through GoodAdapter under a sticky header that names the current category. Tapping a
 * category scrolls the goods list to the first item of that type. Scrolling the goods list updates
 * the header text, the highlighted category and the header's offset. setTypeData must be called
 * before setAddClick, because setAddClick reads typeBeanList and typeAdapter. The single-argument
 * constructor inflates nothing, so only the AttributeSet constructor yields a working view.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.GoodAdapter;
import com.lorvario.merchant.adapter.TypeAdapter;
import com.lorvario.merchant.base.BaseUtils;
import com.lorvario.merchant.decoration.SimpleDividerDecoration;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.entity.TypeBean;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.utils.ViewUtils;

import java.util.List;

public class ListContainer extends LinearLayout {
    private RecyclerView recyclerView1, recyclerView2;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    private boolean move; //标志位:记录当前是否进行移动中
    /**
     * Position in foodBeanList of the first item of the last tapped category; onScrolled reads it
     * again to finish a two-step move.
     */
    private int index;
    /**
     * The sticky category header; its measured size sets the probe points in onScrolled.
     */
    private View stickView;  
    private TextView tvStickyHeaderView;
    public TypeAdapter typeAdapter;
    public GoodAdapter foodAdapter;
    private List<FoodBean> foodBeanList;
    private List<TypeBean> typeBeanList;
    public ListContainer(Context context) {
        super(context);
    }

    public ListContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(mContext, R.layout.view_listcontainer, this);
        recyclerView1 = findViewById(R.id.recycler1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.addItemDecoration(new SimpleDividerDecoration(mContext));
        ((DefaultItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        // Category taps act only while the goods list is idle, so a tap never fights a scroll that
        // is already running.
        recyclerView1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (recyclerView2.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        // Marks the selection as click-driven; the touch listener on recyclerView2
                        // clears this again.
                        typeAdapter.fromClick = true;
                        typeAdapter.setChecked(position);
                    // The category row's tag holds the type string. The linear search stops at the
                    // first match, e.g. if goods 0–3 are type A and 4–6 are type B, tapping B
                    // gives index 4. When nothing matches, no scroll happens.
                    String type = view.getTag().toString();
                    for (int i = 0; i < foodBeanList.size(); i++) {
                        if (foodBeanList.get(i).getType().equals(type)) {
                            index = i;
                            moveToPosition(index);
                            break;
                        }
                    }
                }
            }

        });

        recyclerView2 = findViewById(R.id.recycler2);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) recyclerView2.getItemAnimator()).setSupportsChangeAnimations(false);

        // Initial goods data; setTypeData replaces it later.
        foodBeanList = BaseUtils.getDatas(mContext);
     
        recyclerView2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {

                }
            }
        });
    }

    /**
     * Three cases. If n is at or above the first visible item, scrollToPosition puts it at the
     * top. If n is visible, it scrolls by that child's top, e.g. visible 3..8 and n=5 uses child
     * 2. If n is below the screen, scrollToPosition only brings it into view at the bottom, so
     * move asks onScrolled to finish lifting it to the top.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView2.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView2.getChildAt(n - firstItem).getTop();
            recyclerView2.scrollBy(0, top);
        } else {
            recyclerView2.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * Builds the category adapter with a blank 50dp footer view after the last row and binds it to
     * recycler1.
     */
    public void setTypeData(List<TypeBean> typeBeans, List<FoodBean> foodBeans) {
        this.typeBeanList=typeBeans;
        foodBeanList = foodBeans;
        typeAdapter = new TypeAdapter(typeBeans);
        View typeFooterView = new View(mContext);
        typeFooterView.setMinimumHeight(ViewUtils.dip2px(mContext, 50));
        typeAdapter.addFooterView(typeFooterView);
        typeAdapter.bindToRecyclerView(recyclerView1);
    }

    /**
     * Uses whatever foodBeanList holds at this moment. The header starts with the first category's
     * name, so an empty typeBeanList throws here.
     */
    public void setAddClick(OnAddClick addClick) {
        foodAdapter = new GoodAdapter(foodBeanList, addClick);
        View goodsFooterView = new View(mContext);
        goodsFooterView.setMinimumHeight(ViewUtils.dip2px(mContext, 50));
        foodAdapter.addFooterView(goodsFooterView);
        foodAdapter.bindToRecyclerView(recyclerView2);
        stickView = findViewById(R.id.stick_header);
        tvStickyHeaderView = findViewById(R.id.tv_header);
        tvStickyHeaderView.setText(typeBeanList.get(0).getName());

        // Any touch on the goods list marks the selection as scroll-driven. Returning false leaves
        // the touch to the RecyclerView.
        recyclerView2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                typeAdapter.fromClick = false;
                return false;
            }
        });

        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second step of a move that started below the screen; move is cleared first so
                // only one correction runs.
                if (move) {
                    move = false;
                    // Converts the adapter position to a child index, e.g. index 12 with first
                    // visible item 7 gives child 5, whose top is then scrolled away.
                    int n = index - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    // Probes the item under the horizontal centre, 5px below the top; its content
                    // description, if any, becomes the header text and the highlighted type.
                    View view = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, 5);
                    if (view != null && view.getContentDescription() != null) {
                        tvStickyHeaderView.setText(String.valueOf(view.getContentDescription()));
                        typeAdapter.setType(String.valueOf(view.getContentDescription()));
                    }
                    // Probes just below the header's bottom edge. The item there must carry an
                    // Integer tag for the cast to work.
                    View view2 = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, stickView.getMeasuredHeight() + 1);
                    if (view2 != null && view2.getTag() != null) {
                        int tag = (int) view2.getTag();
                        // With tag 2 the header is pushed up as the item nears it, e.g. header
                        // height 40 and item top 25 give a translation of -15. Once that top is 0
                        // or less, and for tag 3, the offset goes back to 0.
                        int dealtY = view2.getTop() - stickView.getMeasuredHeight();
                        if (tag == 2) {
                            if (view2.getTop() > 0) {
                                stickView.setTranslationY(dealtY);
                            } else {
                                stickView.setTranslationY(0);
                            }
                        } else if (tag == 3) {
                            stickView.setTranslationY(0);
                        }
                    }
                }
            }
        });
    }
}
