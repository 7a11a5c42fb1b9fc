/*
 * Shows the store's dynamic feed on the first page. initView builds the list with a
 * FirstPageHeaderView above it, then find fetches a page using the session and store ids from
 * Config and appends the results to adapter. Pull-to-refresh resets to page 1, clears the list,
 * fetches again and asks the header to recompute its totals. Load-more is turned off, so pageNum
 * stays at 1. Two text views open the people-flow and order screens.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.FirstPageFragmentAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.StoreDynamic;
import com.lorvario.merchant.ui.activity.PeopleFlowActivity;
import com.lorvario.merchant.ui.activity.PlaceOrderActivity;
import com.lorvario.merchant.ui.activity.RegisterActivity;
import com.lorvario.merchant.ui.view.FirstPageHeaderView;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.IntentUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstPageFragment extends BaseFragment {




    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @BindView(R.id.text_shop_order)
    TextView shopOrder;

    @BindView(R.id.text_flow)
    TextView textFlow;


    private FirstPageFragmentAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * pageNum and pageSize are the paging arguments passed to Net.find; totalPage is copied from
     * the first page's response.
     */
    private int pageNum = 1, pageSize = 10;
    private int totalPage = 0;

    private FirstPageHeaderView headerView;
    private Config config;
    private LinearLayoutManager manager;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_firstpage;
    }


    @Override
    protected void initView() {
        config = new Config(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FirstPageFragmentAdapter(getActivity());
        // The list adapter is wrapped in LRecyclerViewAdapter, which holds the header view added
        // below and is what the recycler view is given.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter((adapter));
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        headerView = new FirstPageHeaderView(getActivity(),config);
        mLRecyclerViewAdapter.addHeaderView(headerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadMoreEnabled(false);
        // The first page loads as soon as the view is set up, before any refresh gesture.
        find();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum and clearing adapter before find makes the refreshed page
                // replace the old items instead of being appended after them.
                pageNum = 1;
                adapter.clear();
                find();
                if(headerView!=null){
                    headerView.totalStatistics();
                }
            }
        });
    }

    /**
     * Both text views share this handler, which picks the screen to open by the clicked view's id.
     */
    @OnClick({R.id.text_flow, R.id.text_shop_order})
    protected void onclick(View view) {
        switch (view.getId()) {
            case R.id.text_flow:
                IntentUtil.qStartActivity(getActivity(), PeopleFlowActivity.class);
                break;
            case R.id.text_shop_order:
                IntentUtil.qStartActivity(getActivity(), PlaceOrderActivity.class);
                break;
        }
    }

    private void find() {
        Net.find(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, pageSize, new Callback<BaseResponse<BasePage<StoreDynamic>>>() {

            @Override
            public void onResponse(Call<BaseResponse<BasePage<StoreDynamic>>> call, Response<BaseResponse<BasePage<StoreDynamic>>> response) {
                // Two different codes are checked here: response.code() is the HTTP status and
                // body().code is the server's own status. The outer test passes when there is a
                // body or an HTTP 401, so a 401 with no body still reaches the login branch.
                if (response.body() != null || response.code() == 401) {
                    if (response.body() != null && response.body().code == 200) {
                        if (response.body().data != null) {
                            recyclerView.refreshComplete(10);
                            if (pageNum == 1) {
                                totalPage = response.body().data.totalPage;
                            }
                            adapter.addAll(response.body().data.list);
                        } else {
                            recyclerView.refreshComplete(10);
                        }
                    } else {
                        if (response.code() == 401) {
                            // On HTTP 401, with or without a body, the user is sent to
                            // RegisterActivity and the hosting activity is finished;
                            // refreshComplete is not called on this path.
                            IntentUtil.qStartActivity(getActivity(), RegisterActivity.class);
                            getActivity().finish();
                        } else {
                            recyclerView.refreshComplete(10);
                        }
                    }
                } else {
                    recyclerView.refreshComplete(10);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<StoreDynamic>>> call, Throwable t) {
                // A network failure ends the refresh with 0, where every response path passes 10.
                recyclerView.refreshComplete(0);
            }
        });

    }
}
