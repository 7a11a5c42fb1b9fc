package com.lorvario.merchant.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.FmHistoryAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.HistoryOrder;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.entity.UserInfo;
import com.lorvario.merchant.utils.Config;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager manager;
    private FmHistoryAdapter adapter;
    private UserInfo userInfo;
    private Config config;
    /**
     * 页数
     */
    private int pageNum = 1;
    /**
     * 每页显示数量
     */
    private int pageSize = 10;
    /**
     * 总页数
     */
    private int totalPage = 0;
    private List<StoreInfo> list;


    @Override
    protected void initView() {
        config = new Config(getActivity());
        manager = new LinearLayoutManager(getActivity());
        adapter = new FmHistoryAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter.setHasStableIds(true);

        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                adapter.clear();
                findHistoryOrder();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageNum < totalPage) {
                    pageNum++;
                    findHistoryOrder();
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });
        findHistoryOrder();
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    private void findHistoryOrder() {
        Net.findHistoryOrder(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, pageSize, userInfo.id, new Callback<BaseResponse<BasePage<HistoryOrder>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<HistoryOrder>>> call, Response<BaseResponse<BasePage<HistoryOrder>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    recyclerView.refreshComplete(10);
                    if (pageNum == 1) {
                        totalPage = response.body().data.totalPage;
                    }
                    adapter.addAll(response.body().data.list);
                } else {
                    recyclerView.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<HistoryOrder>>> call, Throwable t) {
                recyclerView.refreshComplete(0);
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_history;
    }
}
