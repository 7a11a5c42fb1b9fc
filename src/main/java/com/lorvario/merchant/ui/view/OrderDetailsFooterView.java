/*
 * Displays the totals, order status and customer section at the bottom of a sale order's details
 * screen, and lets staff attach a remark to the order. All three constructors inflate the same
 * layout through init, which caches the views and opens an AddMarkDialog with this view as its
 * ChooseListener when the remark text is tapped. updateData fills every field from an OrderDetails
 * and keeps that object. dismiss(String) reads the kept object's orderId to send a remark through
 * Net.addRemark, so updateData must run before a remark is submitted.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.dialog.AddMarkDialog;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.OrderDetails;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsFooterView extends RelativeLayout implements
        View.OnClickListener, ChooseListener {

    private View view;
    private Context context;
    private TextView cost_total, active_name, active_coins, coupon_coins,
            contribution_coin, payfor_coin;
    private TextView order_type, order_id, payfor_type, order_time;
    private ImageView image_head;
    private TextView phone, saller, remark;
    /**
     * Set by updateData and read by dismiss(String); it stays null until the first update.
     */
    private OrderDetails orderDetails;

    public OrderDetailsFooterView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public OrderDetailsFooterView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public OrderDetailsFooterView(Context context,
                                  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        // With this view as the root, the layout's children attach directly to it, so the
        // findViewById calls below work on this view.
        view = inflate(context, R.layout.view_orderdetails_footer, this);

        cost_total = findViewById(R.id.cost_total);
        active_name = findViewById(R.id.active_name);
        active_coins = findViewById(R.id.active_coins);
        coupon_coins = findViewById(R.id.coupon_coins);
        contribution_coin = findViewById(R.id.contribution_coin);
        payfor_coin = findViewById(R.id.payfor_coin);

        order_type = findViewById(R.id.order_type);
        order_id = findViewById(R.id.order_id);
        payfor_type = findViewById(R.id.payfor_type);
        order_time = findViewById(R.id.order_time);

        image_head = findViewById(R.id.image_head);
        phone = findViewById(R.id.phone);
        saller = findViewById(R.id.saller);
        remark = findViewById(R.id.remark);
        remark.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This view is passed in as the ChooseListener, and dismiss(String) below sends
                // the remark text to the server.
                AddMarkDialog dialog = new AddMarkDialog(context, OrderDetailsFooterView.this);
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
        // The activity line shows '无' and an amount of '0' when storeActivityId is empty.
        // Otherwise it shows storeActivityTitle and couponFee, so couponFee is only dereferenced
        // in that branch.
        String namestr = TextUtils.isEmpty(entity.storeActivityId) ? "无" : entity.storeActivityTitle;
        String activeCoin = TextUtils.isEmpty(entity.storeActivityId) ? "0"
                : (entity.couponFee.toString());
        active_name.setText("店铺活动(" + namestr + ")");
        active_coins.setText("-￥" + activeCoin);

        // The coupon amount is '0' without a couponId, and couponFee otherwise. The contribution
        // and payment lines call toString() unconditionally, so both must be non-null.
        String coinstr = TextUtils.isEmpty(entity.couponId) ? "0"
                : (entity.couponFee.toString());
        coupon_coins.setText("-￥" + coinstr);
        contribution_coin.setText("-￥" + entity.contribution.toString());
        payfor_coin.setText("￥" + entity.payment.toString());

        // The pay type is broken after its first ')' so the rest goes on a second line: 'A(x)B'
        // splits into 'A(x' and 'B' and shows as 'A(x)', a newline, then 'B'. 'A(x)' splits into a
        // single piece because split drops trailing empty strings, so it shows unchanged. Only the
        // first two pieces are ever used.
        if (!TextUtils.isEmpty(entity.buyType) && entity.buyType.contains(")")) {
            if (entity.buyType.split("\\)").length > 1) {
                payfor_type.setText(entity.buyType.split("\\)")[0] + ")\n" + entity.buyType.split("\\)")[1]);
            } else
                payfor_type.setText(entity.buyType);
        } else
            payfor_type.setText(entity.buyType);

        // refundState picks the label: 'ALL' means fully refunded, any other non-empty value means
        // partly refunded, and null or empty means a completed sale. Each case has its own text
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

        new GlideImageLoader().displayImageCircle(context, entity.customerUserHeadImgUrl, image_head, R.drawable.head_placeholder);
        phone.setText(entity.customerUserPhoneNum);
        saller.setText(entity.staffUserName);
        remark.setText(entity.remark);
    }

    @Override
    public void dismiss(String typeStr) {

        Config config = new Config(context);
        Net.addRemark(config.getKeySsessionId(), config.getKeyStoreId(), orderDetails.orderId, typeStr,
                new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {

                        if (response.body() != null && response.body().code == 200) {
                            remark.setText(typeStr);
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
