/*
 * Lists refund reasons under the title "条件选择". initView sets up a non-paged list, and refundReason
 * calls Net.refundReason with the session and store ids from config. When the body has code 200,
 * the adapter's data is replaced with the result. Failures leave the list empty.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.RefundsAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.RefundReason;
import com.lorvario.merchant.entity.StoreInfo;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//条件选择
public class RefundsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private RefundsAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private List<StoreInfo> list;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("条件选择");
        adapter = new RefundsAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is wrapped in LRecyclerViewAdapter, which supplies the header and footer views
        // configured below.
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        // Refresh and load-more stay off, so the header and footer settings above only apply if
        // they are enabled.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        refundReason();
        setBack();
    }

    private void refundReason() {
        Net.refundReason(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<RefundReason>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<RefundReason>>> call, Response<BaseResponse<List<RefundReason>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    // setDataList replaces the current items, so a repeated call would not
                    // duplicate them. The raw Collection cast passes RefundReason items to the
                    // adapter.
                    adapter.setDataList((Collection) response.body().data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<RefundReason>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected int setLayoutId() {
        // This layout must contain views with the ids title and recyclerView for the @BindView
        // fields.
        return R.layout.activity_attention_stores;
    }
}
