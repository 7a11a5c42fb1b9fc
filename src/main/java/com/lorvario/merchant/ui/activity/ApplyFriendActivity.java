/*
 * Shows the store's incoming friend requests and lets the user accept or refuse each one. initView
 * sets up a list with both refresh and load-more turned off, then fetches the requests once, using
 * the session and store ids from config. A button tap in a row comes back as accept or refuse with
 * that row's position. approval then sends the decision, and only on a 200 reply does it write the
 * new approvalType into that row's object and redraw the row.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ApplyActivityAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.listener.AddFriendListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 好友申请
 */
public class ApplyFriendActivity extends BaseActivity implements AddFriendListener {

    @BindView(R.id.title)    TextView title;
    @BindView(R.id.recyclerView)    LRecyclerView recyclerView;

    private ApplyActivityAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("好友申请");
        // This activity is passed for both arguments; because it implements AddFriendListener, the
        // adapter can report row taps back to accept and refuse.
        adapter = new ApplyActivityAdapter(this,this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white );
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        // With both gestures off, the list holds only what the single request in requestData
        // returns.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        requestData();
        setBack();
    }

    private void requestData() {

        Net.applyFind(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<Friends>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Friends>>> call, Response<BaseResponse<List<Friends>>> response) {
                // A missing body, a code other than 200 or null data leaves the list as it was.
                // onFailure does nothing either, so a failed load shows an empty list with no
                // message.
                if (response.body() != null && response.body().code == 200 && response.body().data != null) {
                    adapter.setDataList(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Friends>>> call, Throwable t) {

            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attention_stores;
    }

    @Override
    public void accept(int position) {
        // Takes the userId from the row at the tapped position. The decision string must match the
        // one approval compares against.
        approval("ACCEPT",adapter.getDataList().get(position).userId,position);
    }

    @Override
    public void refuse(int position) {
        approval("REFUSE",adapter.getDataList().get(position).userId,position);
    }

    private void approval(final String approvalType, String userId, final int position) {

        Net.approval(config.getKeySsessionId(), config.getKeyStoreId(), approvalType, userId, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (response.body() == null)return;
                if (response.body().code == 200) {
                    // position is captured when the tap happens, so the row updated is whatever
                    // sits at that index when the reply arrives. Any other reply code, a null body
                    // or a network failure changes nothing.
                    if (approvalType.equals("ACCEPT")){
                        adapter.getDataList().get(position).approvalType = "ACCEPT";
                    }else {
                        adapter.getDataList().get(position).approvalType = "REFUSE";
                    }

                    // Redraws only this row so it can show its new approval state.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {

            }
        });


    }
}
