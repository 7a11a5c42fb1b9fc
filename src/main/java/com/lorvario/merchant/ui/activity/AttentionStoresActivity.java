/*
 * Shows the stores the user follows in a list with pull-to-refresh and load-more. Every load goes
 * through requestData, which appends a batch to the adapter and tells the list that the load has
 * finished. A refresh first resets the page counter and clears the adapter. A load-more advances
 * the counter until it reaches TOTAL_COUNTER, then marks the list as having no more data.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.AttentionStoresAdapter;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.entity.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class AttentionStoresActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.title)    TextView title;
    @BindView(R.id.recyclerView)    LRecyclerView recyclerView;

    private AttentionStoresAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private static final int TOTAL_COUNTER = 54;
    private static final int REQUEST_COUNT = 10;
    /**
     * Static, so its value belongs to the class rather than to one screen; only a refresh sets it
     * back to 0.
     */
    private static int mCurrentCounter = 0;
    private List<StoreInfo> list;
    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.attention_stores));
        adapter = new AttentionStoresAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white );
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        requestData();
        setBack();

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before clearing, so the next load-more counts up from 0 again.
                mCurrentCounter = 0;
                adapter.clear();
                requestData();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more adds 1. Starting from 0, the counter goes from 1 to 54 over 54
                // loads, and the 55th call finds 54, which is not below 54, so it takes the else
                // branch.
                if(mCurrentCounter < TOTAL_COUNTER) {
                    mCurrentCounter += 1;
                    requestData();
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });

    }

    private void requestData() {
        // Each call builds 20 empty StoreInfo entries locally, makes no request, replaces the
        // list field, appends the entries and ends the refresh or load-more.
        list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            StoreInfo storeInfo = new StoreInfo();
            list.add(storeInfo);
        }
        adapter.addAll(list);
        // Ends the current refresh or load-more state, passing REQUEST_COUNT (10) as the count.
        recyclerView.refreshComplete(REQUEST_COUNT);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attention_stores;
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
