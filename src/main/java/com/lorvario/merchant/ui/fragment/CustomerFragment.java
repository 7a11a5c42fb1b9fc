/*
 * Shows a paged, pull-to-refresh list of a store's customers, with the total count shown above it.
 * type chooses which of three Net endpoints is queried, and content is a search word sent with
 * each request. pageNum and totalPage drive paging: refresh starts again at page 1 on a cleared
 * adapter, load-more advances while pages remain, and failures roll pageNum back. A fetch starts
 * when the entering animation is created, and the isGetData flag limits this to one fetch per
 * appearance.
 */
package com.lorvario.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CustomerManagerAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.PayUser;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.utils.Config;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class CustomerFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private CustomerManagerAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private List<StoreInfo> list;

    private LinearLayoutManager manager;
    /**
     * pageNum is the 1-based page to request. totalPage stays 0 until a first page has arrived.
     */
    private int pageNum=1;
    private int pageSize=10;
    private int totalPage=0;
    /**
     * Search word passed with every request; empty by default.
     */
    private String content="";

    private Config config;
    private int type=1;
    @BindView(R.id.peoples)
    TextView peoples;

    @SuppressLint("ValidFragment")
    @Override
    protected void initView() {
        // Supplies the session and store IDs sent with every request.
        config=new Config(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        manager=new LinearLayoutManager(getActivity());
        adapter=new CustomerManagerAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);// 设置头部加载颜色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);// 设置底部加载颜色
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");// 设置底部加载文字提示
        recyclerView.setHasFixedSize(true);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Going back to page 1 and clearing before the request makes the reply replace the
                // list instead of being appended to it.
                pageNum=1;
                adapter.clear();
                findCustomers();

            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with totalPage 3: pages 2 and 3 are requested, then the footer switches
                // to no-more. With totalPage 0, because no first page has arrived yet, it switches
                // right away.
                if (pageNum < totalPage){
                    pageNum++;
                    findCustomers();
                }
                else {
                    recyclerView.setNoMore(true);
                }
            }
        });

    }

    /**
     * True after the entering animation has triggered a fetch. It is reset on exit and in onPause
     * so the next appearance fetches again.
     */
    private boolean isGetData=false;
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The callback runs for both entering and exiting; only an entering call without an
        // earlier fetch loads data.
        if(enter&&!isGetData){
            isGetData=true;
            findCustomers();
        }else{
            isGetData=false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData=false;
    }

    @OnClick({})
    protected void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Reloads from page 1 with the word while the list is shown; otherwise its next load uses it.
     */
    public void setContent(String word) {
        this.content=word;
        if (recyclerView != null) {
            pageNum=1;
            recyclerView.setNoMore(false);
            adapter.clear();
            findCustomers();
        }
    }

    /**
     * Only 1, 2 and 3 send a request. Any other value makes findCustomers do nothing.
     */
    public void setType(int type) {
        this.type=type;
    }

    /**
     * All three branches are the same apart from the endpoint. Each requests pageNum with pageSize
     * and content, then appends the returned list to the adapter.
     */
    public void findCustomers() {


        if(type==1){
            Net.findPayUser(config.getKeySsessionId(), config.getKeyStoreId(), pageNum,  pageSize,  content, new Callback<BaseResponse<PayUser>>() {
                @Override
                public void onResponse(Call<BaseResponse<PayUser>> call, Response<BaseResponse<PayUser>> response) {

                    if (response.body() != null && response.body().code == 200) {

                        // Ends the loading state; the 10 here is the same value as pageSize.
                        recyclerView.refreshComplete(10);

                        // totalPage and the count label are taken only from page 1, so later pages
                        // cannot change them.
                        if(pageNum==1){
                            totalPage= response.body().data.payUserVOPageUtils.totalPage;

                            peoples.setText("顾客总数："+response.body().data.userSum);
                        }

                        adapter.addAll(response.body().data.payUserVOPageUtils.list);
                    } else {

                        // A failed later page is asked for again on the next load-more.
                        if (pageNum > 1) pageNum--;
                        recyclerView.refreshComplete(0);

                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<PayUser>> call, Throwable t) {

                    // A network failure rolls back a later page in the same way as a rejected
                    // response.
                    if (pageNum > 1) pageNum--;
                    recyclerView.refreshComplete(0);
                }
            });

        }else if(type==2) {
            // Same handling as the first branch, but queries findFans.
            Net.findFans(config.getKeySsessionId(), config.getKeyStoreId(), pageNum,  pageSize,  content, new Callback<BaseResponse<PayUser>>() {
                @Override
                public void onResponse(Call<BaseResponse<PayUser>> call, Response<BaseResponse<PayUser>> response) {

                    if (response.body() != null && response.body().code == 200) {
                        recyclerView.refreshComplete(10);

                        if(pageNum==1){
                            totalPage= response.body().data.payUserVOPageUtils.totalPage;
                            peoples.setText("顾客总数："+response.body().data.userSum);

                        }

                        adapter.addAll(response.body().data.payUserVOPageUtils.list);
                    } else {
                        if (pageNum > 1) pageNum--;
                        recyclerView.refreshComplete(0);

                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<PayUser>> call, Throwable t) {

                    if (pageNum > 1) pageNum--;
                    recyclerView.refreshComplete(0);
                }
            });
        }else if(type==3){
            // Same handling as the first branch, but queries comeStore.
            Net.comeStore(config.getKeySsessionId(), config.getKeyStoreId(), pageNum,  pageSize,  content, new Callback<BaseResponse<PayUser>>() {
                @Override
                public void onResponse(Call<BaseResponse<PayUser>> call, Response<BaseResponse<PayUser>> response) {

                    if (response.body() != null && response.body().code == 200) {
                        recyclerView.refreshComplete(10);

                        if(pageNum==1){
                            totalPage= response.body().data.payUserVOPageUtils.totalPage;
                            peoples.setText("顾客总数："+response.body().data.userSum);

                        }
                        adapter.addAll(response.body().data.payUserVOPageUtils.list);
                    } else {
                        if (pageNum > 1) pageNum--;
                        recyclerView.refreshComplete(0);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<PayUser>> call, Throwable t) {

                    if (pageNum > 1) pageNum--;
                    recyclerView.refreshComplete(0);
                }
            });

        }

    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_soldgoods;
    }

}
