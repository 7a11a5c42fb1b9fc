/*
 * Lets the merchant pick one or more store types from a server list, pre-ticking those whose ids
 * appear in the TypesAndTabels passed under the "storeinfo" extra. initView reads that extra,
 * builds the list and calls requestData, whose callback fills the adapter and marks matching ids
 * as chosen. The next button counts chosen items and, if at least one is ticked, posts the whole
 * list in a TypeMessageEvent and opens ChooseTagActivity with the same storeinfo. onMessageEvent
 * closes this screen when a FinishMessageEvent arrives, so a later screen can end it.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.BusinessTypeAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.StoreType;
import com.lorvario.merchant.entity.TypesAndTabels;
import com.lorvario.merchant.event.FinishMessageEvent;
import com.lorvario.merchant.event.TypeMessageEvent;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 营业类型
 */
public class BusinessTypeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    private BusinessTypeAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager manager;
    /**
     * Null when the screen is opened without extras; then nothing is pre-selected and
     * ChooseTagActivity receives a null "storeinfo".
     */
    private TypesAndTabels storeInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_businesstype;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("营业类型");

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            storeInfo = (TypesAndTabels) bundle.getSerializable("storeinfo");
        }

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        adapter = new BusinessTypeAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // Stable ids are set before the adapter is attached on the next line, since RecyclerView
        // does not allow changing this once observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        requestData();
        setBack();
        // Lets onMessageEvent receive FinishMessageEvent posts.
        setEventBus();
    }

    private void requestData(){
        Net.getStoreType(new Callback<BaseResponse<List<StoreType>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<StoreType>>> call, Response<BaseResponse<List<StoreType>>> response) {
                if(response.body() != null && response.body().code == 200){
                    adapter.setDataList(response.body().data);
                    // Compares every server type id with every stored id using equals, so the cost
                    // is size times size; for example, 5 types and 2 stored ids make 10
                    // comparisons and tick only rows whose id matches. A duplicate stored id just
                    // sets choose to true and notifies again.
                    if(storeInfo != null){
                        for(int i=0;i<adapter.getDataList().size();i++){
                            for(int j=0;j<storeInfo.storeTypeList.size();j++){
                                if(adapter.getDataList().get(i).id.equals(storeInfo.storeTypeList.get(j))){
                                    adapter.getDataList().get(i).choose = true;
                                    // Refreshes only that row so its ticked state shows.
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<StoreType>>> call, Throwable t) {

            }
        });
    }

    @OnClick({ R.id.next})
    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.next:
                // The choose flags come from the adapter rows and from requestData; this loop only
                // counts them.
                List<StoreType> mList = adapter.getDataList();
                int index = 0;
                for(int i=0;i<mList.size();i++){
                    if(mList.get(i).choose){
                        index++;
                    }
                }
                // With two ticked types index is 2, so the event is posted and ChooseTagActivity
                // opens; with none, a toast asks for at least one type and the screen stays.
                if(index > 0){
                    // The full list, ticked and unticked, is posted, so receivers must filter on
                    // choose themselves.
                    EventBus.getDefault().post(new TypeMessageEvent(adapter.getDataList()));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeinfo", storeInfo);
                    IntentUtil.qStartActivity(this, ChooseTagActivity.class, bundle);
                }else{
                    ToastUtils.toastShow(this, "请至少选择一种类型");
                }
                break;
        }
    }

    /**
     * Joins the typeName of ticked items with commas: ticked "A" and "B" give "A,B", and no ticked
     * item gives an empty string.
     */
    private String getTypes(){
        List<StoreType> mList = adapter.getDataList();
        String type = "";
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).choose){
                if(type.equals("")){
                    type = mList.get(i).typeName;
                }else{
                    type = type + "," + mList.get(i).typeName;
                }
            }
        }
        return type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishMessageEvent event) {
        finish();
    }
}
