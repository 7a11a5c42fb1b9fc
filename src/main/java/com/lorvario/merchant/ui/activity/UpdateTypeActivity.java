/*
 * Loads the list of business types from the server, marks the ones the store already has, and lets
 * the user pick again before saving. initView reads the store's current types from the intent,
 * wires the list view and starts requestData. requestData runs asynchronously: on a code-200 reply
 * it sets choose on each server type whose id matches a current one, then gives the list to the
 * adapter. The save click reads the choose flags back through adapter.getDataList(), so it only
 * works once that list is filled.
 */
package com.lorvario.merchant.ui.activity;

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
import com.lorvario.merchant.entity.StoreDetails;
import com.lorvario.merchant.entity.StoreType;
import com.lorvario.merchant.event.TypeMessageEvent;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateTypeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    private BusinessTypeAdapter adapter;
    private LinearLayoutManager manager;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private List<StoreType> list;
    /**
     * The store's current types as passed in by the caller; they are only matched against the
     * server list by id.
     */
    private List<StoreDetails.StoreType> storeType;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("营业类型");
        // The caller must put a List under the key "type" in the extras, since requestData
        // iterates it without a null check.
        storeType = (List<StoreDetails.StoreType>) getIntent().getExtras().getSerializable("type");

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        adapter = new BusinessTypeAdapter(this);
        // LRecyclerView is given this wrapper, while data still goes through adapter.setDataList,
        // so the wrapper must wrap the same adapter instance that requestData fills.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);

        // With both pull-to-refresh and load-more off, the list is one fixed page that comes only
        // from the single request below.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        requestData();
        setBack();
    }

    private void requestData() {
        Net.getStoreType(new Callback<BaseResponse<List<StoreType>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<StoreType>>> call, Response<BaseResponse<List<StoreType>>> response) {
                // Only a non-null body with code 200 fills the list; any other reply leaves the
                // screen with no rows.
                if (response.body() != null && response.body().code == 200) {
                    list = response.body().data;

                    // Mark the types the store already has as chosen
                    for (int i = 0; i < storeType.size(); i++) {
                        // Nested match by id. For example, if the store has ids A and C and the
                        // server returns A, B and C, then A and C get choose = true and B keeps
                        // its default.
                        for (int j = 0; j < list.size(); j++) {
                            if (storeType.get(i).id.equals(list.get(j).id)) {
                                list.get(j).choose = true;
                            }
                        }
                    }
                    adapter.setDataList(list);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<StoreType>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_updatetype;
    }

    @OnClick({R.id.save})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Counts the checked rows. For example, with one of three rows checked the count
                // is 1, so the event is posted; with none checked the user gets a toast and the
                // screen stays open.
                List<StoreType> types = adapter.getDataList();
                int chosenCount = 0;
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i).choose) {
                        chosenCount=chosenCount+1;
                    }
                }
                if (chosenCount>0) {
                    // The whole list is posted, unchecked rows included, so subscribers must
                    // filter on choose themselves.
                    EventBus.getDefault().post(new TypeMessageEvent(adapter.getDataList()));
                    finish();
                } else {
                    ToastUtils.toastShow(this, "请至少选择一种类型");
                }
                break;
            default:
                return;

        }
    }
    /**
     * Joins the typeName of each checked row with commas in list order. For example, if the first
     * and third rows are checked, the result is "first,third"; with nothing checked it returns an
     * empty string.
     */
    private String getTypes(){
        String type = "";
        List<StoreType> types = adapter.getDataList();
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).choose) {
                if (type.equals("")){
                    type = types.get(i).typeName;
                }else {
                    type =   type+ "," + types.get(i).typeName;
                }
            }
        }
        return type;
    }
}
