/*
 * Shows the store's withdrawal records in a single, non-paged list. initView sets up the list, and
 * requestData calls Net.record with the session and store ids from the inherited config. The
 * returned records are appended to the adapter only when the body has code 200 and non-null data.
 * onFailure does nothing, so the list stays empty when a request fails.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ReflectRecordAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.RefectRecod;
import com.lorvario.merchant.entity.StoreInfo;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//提现记录
public class ReflectRecordActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private ReflectRecordAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager manager;
    private List<StoreInfo> list;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("提现记录");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        adapter = new ReflectRecordAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // Stable ids let the RecyclerView keep item views matched to the same records when the
        // data changes.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        // All records come from one request, so pull-to-refresh and load-more stay off.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        requestData();
        setBack();
    }

    private void requestData(){
        /**
         * 获取提现记录
         */
        Net.record(config.getKeySsessionId(),config.getKeyStoreId(),new Callback<BaseResponse<List<RefectRecod>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<RefectRecod>>> call, Response<BaseResponse<List<RefectRecod>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    if (response.body().data != null) {
                        // addAll appends rather than replaces. requestData is called once, from
                        // initView. The cast to a raw Collection passes RefectRecod items to the
                        // adapter.
                        adapter.addAll((Collection) response.body().data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<RefectRecod>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reflect_record;
    }
}
