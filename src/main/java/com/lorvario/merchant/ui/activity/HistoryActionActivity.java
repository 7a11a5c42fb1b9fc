/*
 * Shows the store's past activities as a paged list, fetched one page at a time through
 * Net.findActive using the session and store ids from config. Pull-to-refresh goes back to page 1
 * and empties the adapter, and load-more moves to the next page until totalPage is reached. Each
 * fetch appends its rows to HistoryActionAdapter, which LRecyclerViewAdapter wraps for the
 * LRecyclerView. Every callback path calls refreshComplete to end the refresh or load indicator.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.HistoryActionAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.HistoryActive;
import com.lorvario.merchant.entity.StoreInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActionActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private LinearLayoutManager manager;
    private HistoryActionAdapter adapter;
    /**
     * Pages are numbered from 1. Only a refresh sets pageNum back to 1, and only a page-1 response
     * sets totalPage.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Holds 0 until a page-1 response succeeds. Until then, load-more sees pageNum 1 < 0 as false
     * and reports no more data.
     */
    private int totalPage = 0;
    private List<StoreInfo> list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("历史活动");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        manager = new LinearLayoutManager(this);
        adapter = new HistoryActionAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page number is reset before clearing and fetching, so the response is
                // treated as page 1 and refreshes totalPage.
                pageNum = 1;
                adapter.clear();
                findActive();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, the second and third pages load from pageNum 2 and 3. The next
                // call sees 3 < 3 as false and calls setNoMore instead of fetching.
                if (pageNum < totalPage) {
                    pageNum++;
                    findActive();
                } else {
                    recyclerView.setNoMore(true);
                }

            }
        });

        findActive();
        setBack();
    }


    /**
     * 查询历史活动
     */
    private void findActive() {
        Net.findActive(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, pageSize, new Callback<BaseResponse<BasePage<HistoryActive>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<HistoryActive>>> call, Response<BaseResponse<BasePage<HistoryActive>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    // On success the call passes 10, the same as pageSize. The error and failure
                    // paths pass 0.
                    recyclerView.refreshComplete(10);
                    // The page count comes from the first page only. Later pages reuse it until
                    // the next refresh.
                    if (pageNum == 1) {
                        totalPage = response.body().data.totalPage;
                    }
                    // Rows are appended, so pages build up in order. A refresh clears the adapter
                    // before page 1 arrives.
                    adapter.addAll(response.body().data.list);

                } else {

                    recyclerView.refreshComplete(0);
                }


            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<HistoryActive>>> call, Throwable t) {

                recyclerView.refreshComplete(0);
            }
        });

    }

    /**
     * The layout returned here must contain the title and recyclerView ids, because the generated
     * binder requires both.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_historyaction;


    }
}
