/*
 * Lets a merchant return items from an order and shows the refund amount as counts change.
 * initView takes the OrderDetails from the "data" extra and shows its items. It lowers each count
 * to what is still refundable and asks the server for the fee. The adapter calls add and sub
 * through CountListener, and each change re-requests the fee. A CondictionMessageEvent supplies
 * the return reason. refund sends the counts, reason, remark and last fee, then closes the screen
 * and posts an UpdateMessageEvent on success.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ReturnGoodsAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.OrderDetails;
import com.lorvario.merchant.entity.OrderItem;
import com.lorvario.merchant.entity.RefundMoney;
import com.lorvario.merchant.entity.request.RefundRequest;
import com.lorvario.merchant.event.CondictionMessageEvent;
import com.lorvario.merchant.event.UpdateMessageEvent;
import com.lorvario.merchant.listener.CountListener;
import com.lorvario.merchant.ui.view.RentunGoodsFootView;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnGoodsActivity extends BaseActivity implements CountListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ReturnGoodsAdapter adapter;
    private LinearLayoutManager manager;

    private RentunGoodsFootView rentunGoodsFootView;

    /**
     * Read once from the intent. Its order id and store id go into every request.
     */
    private OrderDetails orderDetails;

    private List<OrderItem> list;
    /**
     * Holds the refundable cap per item, indexed like the adapter list. It is set once and not
     * changed afterwards.
     */
    private List<RefundRequest.OrderItemVO> limitItemVOList;
    /**
     * Holds the reason code from the last CondictionMessageEvent. It is null until one arrives,
     * and while null refund() refuses to send.
     */
    private String key;

    /**
     * Holds the refund amount from the last successful fee reply, which is sent as the payment. It
     * stays null if no reply has succeeded.
     */
    private String payCoins;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("退货");
        orderDetails = (OrderDetails) getIntent().getExtras().getSerializable("data");
        list = orderDetails.orderItemVOList;
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        adapter = new ReturnGoodsAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        rentunGoodsFootView = new RentunGoodsFootView(this);
        mLRecyclerViewAdapter.addFooterView(rentunGoodsFootView);
        setBack();
        setEventBus();
        // The data must be set before initLimitData, which reads the adapter list. initLimitData
        // must run before findRefundFee so the first fee is priced on the refundable counts.
        adapter.setDataList(list);
        initLimitData();
        findRefundFee();
    }


    /**
     * 初始化参考数据
     */
    private void initLimitData() {
        // Per-item cap is the ordered number minus the number already refunded. For example, 5
        // ordered and 2 refunded gives a cap of 3, which is also the count shown first. The index
        // order matches the adapter list, which add() relies on.
        limitItemVOList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RefundRequest.OrderItemVO orderItemVO = new RefundRequest.OrderItemVO();
            orderItemVO.goodsId = adapter.getDataList().get(i).goodsId;
            orderItemVO.number = adapter.getDataList().get(i).number - adapter.getDataList().get(i).refundNumber;
            adapter.getDataList().get(i).number = orderItemVO.number;
            limitItemVOList.add(orderItemVO);
        }
    }

    @OnClick({R.id.layout_return})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                refund();
                break;

        }
    }

    @Override
    public void add(int position) {
        // Example: with a cap of 3, a count of 2 rises to 3 and the fee is re-priced. At 3, the
        // toast shows the cap instead.
        if (adapter.getDataList().get(position).number < limitItemVOList.get(position).number) {
            adapter.getDataList().get(position).number++;
            adapter.notifyItemChanged(position);
            findRefundFee();
        } else {
            ToastUtils.toastShow(this, "购物车此商品数量只有：" + limitItemVOList.get(position).number + "件");
        }
    }


    @Override
    public void sub(int position) {
        // The floor is 0. At 0 the tap does nothing and no fee request is made.
        if (adapter.getDataList().get(position).number > 0) {
            adapter.getDataList().get(position).number--;
            adapter.notifyItemChanged(position);
            findRefundFee();
        }
    }

    /**
     * 重新获取退货费用
     */
    private void findRefundFee() {
        // Each count change shows a loading dialog and sends a new request, so rapid taps can send
        // several.
        final Dialog dialog = DialogUtils.showLoading(this, "");
        RefundRequest refundRequest = new RefundRequest();
        refundRequest.orderId = orderDetails.orderId;
        // Items with a count of 0 are still listed. The reason key may be null on the first call.
        List<RefundRequest.OrderItemVO> itemVOList = new ArrayList<>();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            RefundRequest.OrderItemVO orderItemVO = new RefundRequest.OrderItemVO();
            orderItemVO.goodsId = adapter.getDataList().get(i).goodsId;
            orderItemVO.number = adapter.getDataList().get(i).number;
            orderItemVO.goodsColor = adapter.getDataList().get(i).goodsColor;
            orderItemVO.goodsSize = adapter.getDataList().get(i).goodsSize;
            itemVOList.add(orderItemVO);
        }
        refundRequest.orderItemVOList = itemVOList;
        refundRequest.refundDesc = key;
        refundRequest.remark = rentunGoodsFootView.getRefuStrDetail();
        refundRequest.storeId = orderDetails.storeId;
        Net.findRefundFee(config.getKeySsessionId(), config.getKeyStoreId(), refundRequest, new Callback<BaseResponse<RefundMoney>>() {
            @Override
            public void onResponse(Call<BaseResponse<RefundMoney>> call, Response<BaseResponse<RefundMoney>> response) {
                dialog.dismiss();
                // Only a 200 reply updates payCoins and the footer. Any other reply keeps the
                // previous amount without a message, while a network failure shows an error toast.
                if (response.body() != null && response.body().code == 200) {
                    payCoins = response.body().data.refundMoney;
                    rentunGoodsFootView.updateData("" + response.body().data.refundMoney);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RefundMoney>> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.toastShow(ReturnGoodsActivity.this, "出错了");
            }
        });

    }


    private void refund() {
        RefundRequest refundRequest = new RefundRequest();
        refundRequest.orderId = orderDetails.orderId;
        List<RefundRequest.OrderItemVO> itemVOList = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            RefundRequest.OrderItemVO orderItemVO = new RefundRequest.OrderItemVO();
            orderItemVO.goodsId = adapter.getDataList().get(i).goodsId;
            orderItemVO.number = adapter.getDataList().get(i).number;
            orderItemVO.goodsColor = adapter.getDataList().get(i).goodsColor;
            orderItemVO.goodsSize = adapter.getDataList().get(i).goodsSize;
            itemVOList.add(orderItemVO);
            // The sum over all items decides whether anything is being returned; for example,
            // counts 0, 2 and 1 give 3.
            count += orderItemVO.number;
        }
        refundRequest.orderItemVOList = itemVOList;
        refundRequest.refundDesc = key;
        refundRequest.payment=payCoins;
        refundRequest.remark = rentunGoodsFootView.getRefuStrDetail();
        // These checks run before any dialog or network call, so a rejected tap only shows a
        // toast.
        if (count == 0) {
            ToastUtils.toastShow(this, "请选择正确退货的商品");
            return;
        }
        if (TextUtils.isEmpty(refundRequest.refundDesc)) {
            ToastUtils.toastShow(this, "请选择退货原因");
            return;
        }
        final Dialog dialog = DialogUtils.showLoading(this, "");
        refundRequest.storeId = orderDetails.storeId;
        Net.refund(config.getKeySsessionId(), config.getKeyStoreId(), refundRequest, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                dialog.dismiss();
                // On success the screen closes and subscribers receive an UpdateMessageEvent
                // carrying "update". On failure the entered counts stay for another try.
                if (response.body() != null && response.body().code == 200) {
                    finish();
                    ToastUtils.toastShow(ReturnGoodsActivity.this, "退货成功");
                    EventBus.getDefault().post(new UpdateMessageEvent("update"));
                } else {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().msg))
                        ToastUtils.toastShow(ReturnGoodsActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CondictionMessageEvent messageEvent) {
        rentunGoodsFootView.setWhy(messageEvent.getMessage().name);
        key = messageEvent.getMessage().value;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_returngoods;
    }


}
