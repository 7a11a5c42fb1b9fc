/*
 * Lists friends page by page. initView wires pull-to-refresh and load-more to findFriends, which
 * requests page pageNum of REQUEST_COUNT items with the session and store ids and the fixed
 * "MERCHANT" argument, then appends what arrives to adapter. pageNum, totalPage and adapter are
 * paging state shared by the listeners and the callback.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.MessageAdapter1;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.utils.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendFragment extends BaseFragment {
    private Config config;

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_friend;
    }
    private MessageAdapter1 adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * totalPage is set only from the page-1 response and bounds how far load-more goes.
     */
    private int totalPage = 0;
    private int REQUEST_COUNT = 10;
    private int pageNum = 1;

    @Override
    protected void initView() {
        config = new Config(getActivity());
        adapter = new MessageAdapter1(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter((adapter));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum and clearing adapter first makes the refreshed page replace
                // the old rows.
                pageNum = 1;
                adapter.clear();
                findFriends();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, load-more fetches pages 2 and 3; on the next call pageNum is
                // 3, 3 < 3 is false, and setNoMore stops further loading.
                if (pageNum < totalPage) {
                    pageNum++;
                    findFriends();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        findFriends();
    }

    private void findFriends() {
        Net.findFriends(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, REQUEST_COUNT, "MERCHANT", new Callback<BaseResponse<BasePage<Friends>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<Friends>>> call, Response<BaseResponse<BasePage<Friends>>> response) {
                // All three checks must pass: a body, a server code of 200 and a non-null data
                // page; otherwise nothing is added.
                if (response.body() != null && response.body().code == 200 && response.body().data != null) {
                    if (pageNum == 1) {
                        totalPage = response.body().data.totalPage;
                    }
                    adapter.addAll(response.body().data.list);
                    // Success passes REQUEST_COUNT to refreshComplete; both failure paths pass 0
                    // and leave pageNum where load-more put it.
                    recyclerView.refreshComplete(REQUEST_COUNT);
                } else {
                    recyclerView.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<Friends>>> call, Throwable t) {
                recyclerView.refreshComplete(0);

            }
        });
    }
}
