/*
 * Lists the store's staff in an LRecyclerView, loaded by findStaff with the session and store ids
 * from config. The "choose" extra sets the mode. With 0 (manage), tapping a row opens
 * StaffInfoActivity for editing and the add icon opens it empty. Any other value (pick) makes a
 * tap post a StaffMessageEvent with that staff and close the screen. A StringMessageEvent of
 * "sucess", which StaffInfoActivity posts after a save or delete, triggers a reload.
 */
package com.lorvario.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.StaffManagerAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.event.StaffMessageEvent;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.listener.OnClickListenerCallBack;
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
 * 员工管理
 *
 */
public class StaffManagerActivity extends BaseActivity implements OnClickListenerCallBack {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    private LinearLayoutManager manager;
    private StaffManagerAdapter adapter;
    /**
     * Last list received from the server, also handed to the adapter. Rows are read back from the
     * adapter by position, not from this field.
     */
    private List<FindStaff> list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 0 means manage mode and any other value means pick mode. It is read once in initView, with 0
     * as the default when the extra is absent.
     */
    private int choose = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_staffmanager;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        Intent intent = getIntent();
        choose = intent.getIntExtra("choose", 0);
        if (choose == 0) {
            title.setText(getResources().getString(R.string.employees_manager));
        } else {
            title.setText("员工列表");
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        // The activity is passed twice here. It also implements OnClickListenerCallBack, whose
        // listener method handles row taps.
        adapter = new StaffManagerAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        // Pull-to-refresh and load-more are off, so the list reloads only through findStaff at
        // start and on the success event.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        findStaff();
        setBack();
        setEventBus();
    }

    /**
     * On code 200 the adapter's whole list is replaced. A non-200 reply keeps the old list with no
     * message, while a network failure shows a toast.
     */
    private void findStaff() {
        Net.findStaff(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<FindStaff>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<FindStaff>>> call, Response<BaseResponse<List<FindStaff>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    list = response.body().data;
                    adapter.setDataList(list);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<FindStaff>>> call, Throwable t) {
                ToastUtils.toastShow(StaffManagerActivity.this, "请求出错了");
            }
        });
    }

    @OnClick({R.id.img_add})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add:
                IntentUtil.qStartActivity(this, StaffInfoActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringMessageEvent message) {
        // Only the exact string "sucess" triggers a reload.
        if (message.getMessage().equals("sucess")) {
            findStaff();
        }
    }

    /**
     * position indexes adapter.getDataList(). In pick mode the chosen staff leaves by event and
     * this screen finishes, so the caller must be subscribed to StaffMessageEvent to get it.
     */
    @Override
    public void listener(int position) {
        if (choose == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", adapter.getDataList().get(position));
            IntentUtil.qStartActivity(this, StaffInfoActivity.class, bundle);
        } else {
            EventBus.getDefault().post(new StaffMessageEvent(adapter.getDataList().get(position)));
            finish();
        }

    }
}
