/*
 * Shows nearby users in a paged list of 10 per request, which adds pages as the user scrolls and
 * starts again from page 1 on pull-to-refresh. Each request uses the shared pageNum, appends the
 * returned list to the adapter and tells the list how many rows arrived. Through the adapter's
 * accept callback a row can send a friend request, and on success the row is marked as sent.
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
import com.lorvario.merchant.adapter.NearbyAddFriendAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.listener.AddFriendListener;
import com.lorvario.merchant.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyAddFriendActivity extends BaseActivity implements AddFriendListener {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @BindView(R.id.title)
    TextView title;


    private NearbyAddFriendAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Read only from the page 1 response. Until then it is 0, so an early load-more call reports
     * no more pages.
     */
    private int totalPage = 0;
    /**
     * Page size sent to the server and also passed to refreshComplete as the number of rows
     * loaded.
     */
    private int REQUEST_COUNT = 10;
    private int pageNum = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attention_stores;
    }


    @Override
    protected void initView() {
        initSwipeBackFinish();

        title.setText(getResources().getString(R.string.nearby_friend));
        adapter = new NearbyAddFriendAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);


        findFriendsNear();

        setBack();

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageNum is reset before the request so the response counts as page 1 and
                // totalPage is read again.
                pageNum = 1;
                adapter.clear();
                findFriendsNear();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, pageNum goes 1 to 2 to 3, and the next call at 3 marks the
                // list as having no more pages.
                if (pageNum < totalPage) {
                    pageNum++;
                    findFriendsNear();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });


    }


    @Override
    public void accept(final int position) {
        // position indexes the adapter's data list. The row object is captured so the callback
        // updates that same friend.
        final Friends friend = adapter.getDataList().get(position);
        Net.apply(config.getKeySsessionId(), config.getKeyStoreId(), friend.userId, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (response.body() == null || response.body().code != 200) {
                    ToastUtils.toastShow(NearbyAddFriendActivity.this, "申请失败！");
                } else {
                    ToastUtils.toastShow(NearbyAddFriendActivity.this, "申请成功！");
                    // Marks the row as requested and redraws the whole list so the row shows its
                    // new state.
                    friend.friendsState = "SEND";
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                ToastUtils.toastShow(NearbyAddFriendActivity.this, "申请失败！");
            }
        });
    }

    @Override
    public void refuse(int position) {

    }


    /**
     * Loads the page held in pageNum. Page 1 also sets totalPage. A failure or a non-200 reply
     * passes 0 to refreshComplete, which ends the loading indicator without adding rows.
     */
    private void findFriendsNear() {
        Net.findFriendsNear(config.getKeySsessionId(), config.getKeyStoreId(), pageNum,
                REQUEST_COUNT, new Callback<BaseResponse<BasePage<Friends>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<BasePage<Friends>>> call, Response<BaseResponse<BasePage<Friends>>> response) {
                        if (response.body() != null && response.body().code == 200 && response.body().data != null) {
                            if (pageNum == 1) {
                                totalPage = response.body().data.totalPage;
                            }
                            adapter.addAll(response.body().data.list);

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
