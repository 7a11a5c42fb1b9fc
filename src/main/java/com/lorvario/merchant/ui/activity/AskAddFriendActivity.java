/*
 * Shows a list titled for inviting friends, filled once by the same applyFind request the
 * friend-request screen uses, with the session and store ids from config. The list takes no
 * refresh or load-more gestures. A failed request or a non-200 reply leaves it empty. The activity
 * also declares an EventBus subscriber for StringMessageEvent, delivered on the main thread.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.AskAddFriendAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.event.StringMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请好友
 */
public class AskAddFriendActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    private AskAddFriendAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("邀请好友");
        adapter = new AskAddFriendAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white );
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        // Starts the asynchronous fetch; the reply fills the adapter later, through the callback
        // below.
        applyFind();
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        setBack();
    }

    private void applyFind() {
        Net.applyFind(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<Friends>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Friends>>> call, Response<BaseResponse<List<Friends>>> response) {
                // Only a body with code 200 and non-null data replaces the adapter's list.
                if (response.body() != null && response.body().code == 200 && response.body().data != null){
                    adapter.setDataList(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Friends>>> call, Throwable t) {

            }
        });
    }

    /**
     * EventBus calls this on the main thread, and only while this object is registered with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringMessageEvent event){
        event.getMessage().equals("add");
    }

    @Override
    protected int setLayoutId() {
        // Reuses the followed-stores layout, which supplies the title and recyclerView ids bound
        // above.
        return R.layout.activity_attention_stores;
    }
}
