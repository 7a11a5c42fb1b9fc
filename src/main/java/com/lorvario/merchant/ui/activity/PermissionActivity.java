/*
 * Lists the store's roles, fetched once over the network, and marks as selected the role whose id
 * matches the "id" extra passed in. Pull-to-refresh and load-more are turned off, so the list
 * shows only that one result. A failed or non-200 response leaves the list empty and shows no
 * message.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.PermissionAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.RolesType;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermissionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    private LinearLayoutManager manager;
    private PermissionAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private List<RolesType> list;
    /**
     * Role id from the launching intent. It is null when the extra is absent, and then no role is
     * preselected.
     */
    private String roleId;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {
        roleId = this.getIntent().getStringExtra("id");
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.permission_choose));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        adapter = new PermissionAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // Set before the wrapper is attached, because RecyclerView.Adapter rejects this change
        // once observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        findRoleAll();
        setBack();
    }

    private void findRoleAll() {
        Net.findRoleAll(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<RolesType>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<RolesType>>> call, final Response<BaseResponse<List<RolesType>>> response) {
                if (response.body() != null && response.body().code == 200) {
                   list = response.body().data;
                    // Each role whose id equals roleId passes its index to setSelection before
                    // setDataList receives the list. With a null or empty roleId, no index is
                    // passed.
                    for (int i=0;i<list.size();i++){
                        if (!TextUtils.isEmpty(roleId) && roleId.equals(list.get(i).id)){
                            adapter.setSelection(i);
                        }
                    }
                    adapter.setDataList(list);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<RolesType>>> call, Throwable t) {

            }
        });
    }
}
