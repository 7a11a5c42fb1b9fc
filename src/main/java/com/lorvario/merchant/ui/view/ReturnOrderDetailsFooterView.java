/*
 * Displays the amounts, refund status and staff details at the bottom of a return order's details
 * screen, and lets staff attach a remark. init inflates the layout, caches the text views and
 * opens an AddMarkDialog, with this view as its ChooseListener, when the remark text is tapped.
 * updateData fills the fields from an OrderDetails and keeps it. dismiss(String) then sends a
 * remark for that object's orderId through Net.addRemark, so updateData must run first. The other
 * two ChooseListener callbacks are empty.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.dialog.AddMarkDialog;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.OrderDetails;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnOrderDetailsFooterView extends RelativeLayout implements View.OnClickListener, ChooseListener {

    private View view;
    private Context context;
    private TextView cost_total, coupon_coins, profit_coins, profit_price,
            payfor_coin, order_type;
    private TextView order_id, order_time, saller, saller_remake, old_order;
    /**
     * Set by updateData and read by dismiss(String) for its orderId.
     */
    private OrderDetails orderDetails;

    public ReturnOrderDetailsFooterView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ReturnOrderDetailsFooterView(Context context,
                                        AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ReturnOrderDetailsFooterView(Context context,
                                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        view = inflate(context, R.layout.view_returnorderdetails_footer, this);

        cost_total = findViewById(R.id.cost_total);
        coupon_coins = findViewById(R.id.coupon_coins);
        profit_coins = findViewById(R.id.profit_coins);
        profit_price = findViewById(R.id.profit_price);
        payfor_coin = findViewById(R.id.payfor_coin);

        order_type = findViewById(R.id.order_type);
        order_id = findViewById(R.id.order_id);
        order_time = findViewById(R.id.order_time);

        saller = findViewById(R.id.saller);
        saller_remake = findViewById(R.id.saller_remake);
        old_order = findViewById(R.id.old_order);

        saller_remake.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                AddMarkDialog dialog = new AddMarkDialog(context, ReturnOrderDetailsFooterView.this);
                dialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public void updateData(OrderDetails entity) {

        orderDetails = entity;

        cost_total.setText("￥" + entity.actualPrice);
        // The coupon amount is '0' without a couponId, and couponFee otherwise. When refundCoupon
        // is true, '(已退回)' is appended, so a couponFee of 5 shows as '-￥5(已退回)'.
        String coinstr = TextUtils.isEmpty(entity.couponId) ? "0"
                : (entity.couponFee.toString());
        if (entity.refundCoupon)
            coinstr = coinstr + "(已退回)";
        coupon_coins.setText("-￥" + coinstr);

        // These amounts are joined by string concatenation, so a null field prints as 'null'
        // rather than throwing. The two subtracted amounts get a minus sign in front.
        profit_coins.setText("-￥" + entity.earningsPriceSubtract);
        profit_price.setText("-￥" + entity.profitPriceSubtract);
        payfor_coin.setText("￥" + entity.payment);

        // The status follows refundState: 'ALL' means fully refunded, any other non-empty value
        // means partly refunded, and null or empty means a completed sale. Each case has its own
        // colour.
        if (!TextUtils.isEmpty(entity.refundState)) {
            if (entity.refundState.equals("ALL")) {//全部退货
                order_type.setText("已退款");
                order_type.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
            } else {//部分退货
                order_type.setText("部分退款");
                order_type.setTextColor(context.getResources().getColor(R.color.color_EB6100));
            }
        } else {
            order_type.setText("交易成功");
            order_type.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        order_id.setText(entity.id);
        order_time.setText(entity.orderTime);

        saller.setText(entity.staffUserName);
        saller_remake.setText(entity.remark);
        // old_order shows showOrderId, which is separate from the id shown in order_id.
        old_order.setText(entity.showOrderId);

    }

    @Override
    public void dismiss(String typeStr) {

        Config config = new Config(context);
        Net.addRemark(config.getKeySsessionId(), config.getKeyStoreId(), orderDetails.orderId, typeStr,
                new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {

                        if (response.body() != null && response.body().code == 200) {
                            saller_remake.setText(typeStr);
                            ToastUtils.toastShow(context, "添加成功！");
                        } else
                            ToastUtils.toastShow(context, "添加失败！");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                        ToastUtils.toastShow(context, "添加失败！");
                    }
                });
    }

    @Override
    public void choose(String text, String type) {
    }

    @Override
    public void dismiss(List<GoodsLabel> list) {
    }
}
