/*
 * Shows the store's messages as a paged list with pull-to-refresh and load-more. initView sets up
 * an LRecyclerView around ShopMessageActivityAdapter and fetches page 1. The refresh and load-more
 * listeners move pageNum and call findStoreMessage, whose callback appends the results and ends
 * the list's loading state. pageNum and totalPage are shared between the listeners and the
 * callback, and totalPage is only learned from a page 1 response.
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
import com.lorvario.merchant.adapter.ShopMessageActivityAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.PageUtilsOfMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopMessageActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    private LinearLayoutManager manager;
    private ShopMessageActivityAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page to request next; a refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until a page 1 response sets it, so a load-more before then goes straight to no
     * more, since 1 < 0 is false.
     */
    private int totalPage = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopmessage;
    }

    @Override
    protected void initView() {
        title.setText("消息中心");
        manager = new LinearLayoutManager(this);
        adapter = new ShopMessageActivityAdapter(this);
        // The LRecyclerView is given this wrapper, not adapter itself; adapter supplies the items
        // inside it.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        // Footer texts for the loading state, the all-loaded state and a network error with tap to
        // retry.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        // Pulling down triggers the refresh listener below, and scrolling to the end the load-more
        // listener.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before fetching, so page 1 replaces the old rows instead of
                // being appended to them.
                pageNum = 1;
                adapter.clear();
                findStoreMessage();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, the first two scrolls to the end request pages 2 and
                // 3, and the third marks no more.
                if (pageNum < totalPage) {
                    pageNum++;
                    findStoreMessage();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        findStoreMessage();
    }

    private void findStoreMessage() {
        Net.findStoreMessage(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, pageSize, new Callback<BaseResponse<BasePage<PageUtilsOfMessage>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<PageUtilsOfMessage>>> call, Response<BaseResponse<BasePage<PageUtilsOfMessage>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    // refreshComplete ends the header or footer loading state; pageSize is passed
                    // here and 0 on the other paths.
                    recyclerView.refreshComplete(pageSize);
                    if (response.body().data != null) {
                        // Only page 1 sets totalPage; later pages keep the value from it.
                        if (pageNum == 1)
                            totalPage = response.body().data.totalPage;
                        adapter.addAll(response.body().data.list);
                    } else {
                        recyclerView.refreshComplete(0);
                    }
                } else {
                    recyclerView.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<PageUtilsOfMessage>>> call, Throwable t) {
                // A failure only stops the loading indicator; the list keeps the rows it already
                // has.
                recyclerView.refreshComplete(0);
            }
        });
    }
}
