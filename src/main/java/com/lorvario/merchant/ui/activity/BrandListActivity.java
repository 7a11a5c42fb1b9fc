/*
 * Shows a list of brands fetched from the server for the current session and hands the tapped
 * brand back to any listener on the EventBus. initView builds the list and then calls getBrand,
 * whose callback fills the adapter asynchronously. onItemClick closes the screen and posts a
 * BrandMessageEvent carrying the chosen entry. The adapter field is shared between the network
 * callback and the click handler, so a row maps to a brand only once data has arrived.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.BrandFragmentAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BrandList;
import com.lorvario.merchant.event.BrandMessageEvent;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 品牌列表
 */
public class BrandListActivity extends BaseActivity implements OnRecyclerViewItemClickListener{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Set in initView before getBrand runs, so the response callback and onItemClick can rely on
     * it being non-null.
     */
    private BrandFragmentAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attention_stores;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("品牌列表");
        adapter = new BrandFragmentAdapter(this, this);
        // LRecyclerView takes this wrapper rather than the plain brand adapter; the brand adapter
        // still owns the data list.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        // Pull-to-refresh and load-more are both off, so the list is filled only by the single
        // getBrand call below.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        getBrand();
        setBack();
    }

    private void getBrand(){
        Net.getBrand(config.getKeySsessionId(), new Callback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BrandList>>> call, Response<BaseResponse<List<BrandList>>> response) {
                // Only a non-null body with code 200 and non-null data fills the list; any other
                // reply shows a generic error toast. A failed request goes to onFailure, which
                // shows nothing.
                if(response.body() != null && response.body().code == 200 && response.body().data != null){
                    adapter.setDataList(response.body().data);
                }else {
                    ToastUtils.toastShow(BrandListActivity.this, "出错了");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BrandList>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // finish only schedules the close, so the adapter is still readable on the next line;
        // position is used directly as an index into the adapter's data list.
        finish();
        EventBus.getDefault().post(new BrandMessageEvent(adapter.getDataList().get(position)));
    }

    /**
     * Required by OnRecyclerViewItemClickListener; this screen does nothing on removal.
     */
    @Override
    public void removePositon(View v, int position) {

    }
}
