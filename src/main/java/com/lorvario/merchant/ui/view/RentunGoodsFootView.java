/*
 * Shows the refund amount and gathers a refund reason on a goods-return screen. init inflates the
 * layout and makes the reason row start RefundsActivity through IntentUtil. setWhy writes a reason
 * into the reason text. getRefuStr and getRefuStrDetail read that text and the typed details back
 * from the views for the caller.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.ui.activity.RefundsActivity;
import com.lorvario.merchant.utils.IntentUtil;

public class RentunGoodsFootView extends RelativeLayout implements View.OnClickListener {

    private View view;
    private Context context;
    private TextView coins;
    private LinearLayout layout_why;
    private TextView why;
    private EditText why_details;

    public RentunGoodsFootView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public RentunGoodsFootView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public RentunGoodsFootView(Context context,
                               AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        view = inflate(context, R.layout.view_returngoods_foot, this);

        coins = view.findViewById(R.id.coins);
        layout_why = view.findViewById(R.id.layout_why);
        layout_why.setOnClickListener(this);

        why = view.findViewById(R.id.why);
        why_details = view.findViewById(R.id.why_details);
    }

    @Override
    public void onClick(View view) {
        // Only the reason row is registered with this listener in init, so it is the only id
        // handled.
        switch (view.getId()) {
            case R.id.layout_why:

                IntentUtil.qStartActivity(context, RefundsActivity.class);

                break;
        }
    }

    /**
     * The amount is prefixed with '￥' exactly as given, with no formatting: '12.5' shows as
     * '￥12.5'.
     */
    public void updateData(String entity) {
        coins.setText("￥" + entity);
    }

    public String getRefuStr() {
        return why.getText().toString();
    }

    public void setWhy(String reason) {
        why.setText(reason);

    }

    public String getRefuStrDetail() {
        return why_details.getText().toString();
    }
}
