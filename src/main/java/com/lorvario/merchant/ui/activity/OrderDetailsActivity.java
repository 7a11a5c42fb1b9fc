/*
 * Shows one sales order. It reads an order id from the launch extras, fetches the order over the
 * network, and fills a list of the order's items that sits between a header view and a footer
 * view. The fetched order is kept in a field that the click handlers read; until the first
 * successful response that field is null, and the customer and refund buttons do nothing. The
 * refund button is hidden when the order is fully refunded. An update event fetches the order
 * again so the screen shows changes made elsewhere.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.ui.view.OrderDetailsFooterView;
import com.lorvario.merchant.ui.view.OrderDetailsHeaderView;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends BaseActivity implements OnRecyclerViewItemClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.return_goods)
    TextView return_goods;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private LinearLayoutManager manager;
    private OrderDetailsAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Order id taken from the launch extras and sent with every fetch.
     */
    private String id;
    private OrderDetailsHeaderView orderDetailsHeaderView;
    private OrderDetailsFooterView orderDetailsFooterView;
    /**
     * Last order returned by findOrder; null until the first successful response.
     */
    private OrderDetails orderDetails;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("销售详情");
        // getExtras() returns null when the activity starts without extras, so the launcher must
        // supply an "id" entry.
        id = getIntent().getExtras().getString("id");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        adapter = new OrderDetailsAdapter(this,this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // Set before the wrapper is attached to the list, because RecyclerView.Adapter rejects
        // this change once observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        orderDetailsHeaderView = new OrderDetailsHeaderView(this);
        orderDetailsFooterView = new OrderDetailsFooterView(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // Header and footer go on the wrapper, so they sit outside the item list and are refreshed
        // on their own in findOrder.
        mLRecyclerViewAdapter.addHeaderView(orderDetailsHeaderView);
        mLRecyclerViewAdapter.addFooterView(orderDetailsFooterView);
        // The fetch is asynchronous, so the list, header, footer and refund button keep their
        // layout state until it answers.
        findOrder();
        setBack();
        setEventBus();
    }
    @OnClick({R.id.layout_add,R.id.return_goods})
    protected void onClick(View v){
        switch (v.getId()){
            case R.id.layout_add:
                // Clicks that arrive before the order has loaded are ignored.
                if (null==orderDetails){
                    return;
                }
                // Builds a customer profile from the order's customer fields and passes it as a
                // Serializable under "user".
                UserInfo userInfo = new UserInfo();
                userInfo.headImgUrl = orderDetails.customerUserHeadImgUrl;
                userInfo.id = orderDetails.customerUserId;
                userInfo.name = orderDetails.customerUserName;
                userInfo.phoneNum = orderDetails.customerUserPhoneNum;
                Bundle bundle = new Bundle();
                bundle.putSerializable("user",userInfo);
                IntentUtil.qStartActivity(this, CustomerInfoActivity.class,bundle);
                break;
            //退款
            case R.id.return_goods:
                if (null==orderDetails){
                    return;
                }
                Bundle bundle1 = new Bundle();
                // The whole order goes to the refund screen as a Serializable under "data".
                bundle1.putSerializable("data",orderDetails);
                IntentUtil.qStartActivity(this,ReturnGoodsActivity.class,bundle1);
                break;
        }
    }
    private void findOrder() {
        Net.findOrder(config.getKeySsessionId(), config.getKeyStoreId(), id, new Callback<BaseResponse<OrderDetails>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderDetails>> call, final Response<BaseResponse<OrderDetails>> response) {
                // Only a non-null body with code 200 updates the screen; any other answer leaves
                // the previous order and views untouched and shows no message.
                if (response.body() != null && response.body().code == 200) {
                    orderDetails = response.body().data;
                    adapter.setDataList(orderDetails.orderItemVOList);
                    // For example, a refundState of "ALL" hides the refund button, while null,
                    // empty or any other value shows it.
                    if (!TextUtils.isEmpty(response.body().data.refundState) && response.body().data.refundState.equals("ALL")) {
                        return_goods.setVisibility(View.GONE);
                    } else {
                        return_goods.setVisibility(View.VISIBLE);
                    }
                    orderDetailsHeaderView.updateData(orderDetails);
                    orderDetailsFooterView.updateData(orderDetails);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderDetails>> call, Throwable t) {
                // Only transport failures reach this point; a non-200 body is dropped silently
                // above.
                ToastUtils.toastShow(OrderDetailsActivity.this, "请求出错了");
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMessageEvent event){
        findOrder();
    }
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id",orderDetails.jumpOrderId);
        IntentUtil.qStartActivity(this,ReturnOrderDetailsActivity.class,bundle);
    }

    @Override
    public void removePositon(View view, int position) {

    }
}
