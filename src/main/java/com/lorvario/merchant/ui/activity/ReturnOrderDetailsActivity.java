/*
 * Shows one refund order. initView reads the order id from the intent extras, sets up a list whose
 * rows are the order items framed by a header view and a refund footer view, and starts findOrder.
 * findOrder fills the rows, header and footer from the server reply and keeps the reply in
 * orderDetails, which both click handlers need before they can open the customer page or the
 * return-goods page. Every UpdateMessageEvent received makes the activity query the order again,
 * so the shown data follows later changes.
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
import com.lorvario.merchant.adapter.OrderDetailsAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.OrderDetails;
import com.lorvario.merchant.entity.UserInfo;
import com.lorvario.merchant.event.UpdateMessageEvent;
import com.lorvario.merchant.ui.view.OrderDetailsHeaderView;
import com.lorvario.merchant.ui.view.ReturnOrderDetailsFooterView;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.return_goods)
    TextView return_goods;
    /**
     * Header and footer are created once in initView; after that, only findOrder refreshes them.
     */
    private OrderDetailsHeaderView orderDetailsHeaderView;
    private ReturnOrderDetailsFooterView orderDetailsFooterView;

    private OrderDetailsAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager manager;
    private String id;
    /**
     * Null until the first successful query; both click handlers return early while it is null.
     */
    private OrderDetails orderDetails;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("退款详情");
        // The shared order-details layout carries a return button, and this screen hides it.
        return_goods.setVisibility(View.GONE);
        id = getIntent().getExtras().getString("id");
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        // The adapter starts with no rows; the list is filled only when findOrder succeeds.
        adapter = new OrderDetailsAdapter(this,null);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        orderDetailsHeaderView = new OrderDetailsHeaderView(this);
        orderDetailsFooterView = new ReturnOrderDetailsFooterView(this);
        // Header and footer go into the wrapping adapter, so they scroll together with the item
        // rows.
        mLRecyclerViewAdapter.addHeaderView(orderDetailsHeaderView);
        mLRecyclerViewAdapter.addFooterView(orderDetailsFooterView);
        findOrder();
        setBack();
        setEventBus();
    }
    @OnClick({R.id.layout_add,R.id.return_goods})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add:  //客户信息
                if (orderDetails == null) {
                    return;
                }
                // Copies only the customer fields of the order into a UserInfo, which is passed to
                // the customer page under the key "user".
                UserInfo userInfo =new UserInfo();
                userInfo.headImgUrl=orderDetails.customerUserHeadImgUrl;
                userInfo.id=orderDetails.customerUserId;
                userInfo.name=orderDetails.customerUserName;
                userInfo.phoneNum=orderDetails.customerUserPhoneNum;
                Bundle bundle = new Bundle();
                bundle.putSerializable("user",userInfo);
                IntentUtil.qStartActivity(ReturnOrderDetailsActivity.this,CustomerInfoActivity.class,bundle);
                break;
            case R.id.return_goods:  //退款
                if (orderDetails == null) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                // The whole order goes to the return-goods page under the key "data".
                bundle2.putSerializable("data",orderDetails);
                IntentUtil.qStartActivity(ReturnOrderDetailsActivity.this,ReturnGoodsActivity.class,bundle2);
                break;
        }
    }
    /**
     *  查询订单
     * */
    private void findOrder() {
        // The query is keyed by the saved session id, the store id and the order id taken from the
        // intent.
        Net.findOrder(config.getKeySsessionId(), config.getKeyStoreId(), id, new Callback<BaseResponse<OrderDetails>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderDetails>> call, Response<BaseResponse<OrderDetails>> response) {
                // Only a body with code 200 updates the screen; any other code leaves it unchanged
                // without a message, and only transport failures reach onFailure.
                if (response.body() != null && response.body().code == 200) {
                    orderDetails = response.body().data;
                    adapter.setDataList(orderDetails.orderItemVOList);
                    // Each time the order loads, setSallData is called on the header before
                    // updateData.
                    orderDetailsHeaderView.setSallData();
                    orderDetailsHeaderView.updateData(orderDetails);
                    orderDetailsFooterView.updateData(orderDetails);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderDetails>> call, Throwable t) {
                ToastUtils.toastShow(ReturnOrderDetailsActivity.this,"请求出错了");
            }
        });
    }
    /**
     * 收到更新事件后重新查询订单
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMessageEvent event){
        // ThreadMode.MAIN delivers the event on the main thread; each event starts a full
        // re-query, and a successful reply replaces orderDetails and the list rows.
        findOrder();
    }
}
