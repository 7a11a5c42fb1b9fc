/*
 * Shows an order's total profit and gross profit at the top of an order details screen, where the
 * admin flag from Config decides whether the gross profit can be seen. When getKeyAdmin() returns
 * 0, init lets a tap on the gross profit switch between the value and a hidden state, and
 * updateData shows the value. For any other flag the text is cleared and updateData shows only the
 * display icon. updateData also keeps the OrderDetails so that later taps can show its
 * grossProfit.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.OrderDetails;
import com.lorvario.merchant.utils.Config;

public class OrderDetailsHeaderView extends RelativeLayout implements View.OnClickListener {

    private View view;
    private Context context;
    private TextView profits, grossProfit;
    private Config config;
    private LinearLayout layout_sall_data;
    private OrderDetails orderDetails;

    public OrderDetailsHeaderView(Context context) {
        super(context);
        this.context = context;
        this.config = new Config(context);
        init(context);
    }

    public OrderDetailsHeaderView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.config = new Config(context);
        init(context);
    }

    public OrderDetailsHeaderView(Context context,
                                  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.config = new Config(context);
        init(context);
    }

    public void init(Context context) {
        view = inflate(context, R.layout.view_orderdetails_header, this);
        profits = findViewById(R.id.profits);
        grossProfit = findViewById(R.id.grossProfit);
        layout_sall_data = findViewById(R.id.layout_sall_data);

        if (config.getKeyAdmin() == 0) {

            // tapping toggles between the gross profit value and a hidden state
            grossProfit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // An empty text marks the hidden state. Revealing restores the value, or '--'
                    // before any updateData, and removes the icon. Hiding clears the text and puts
                    // the display icon on the left.
                    if (TextUtils.isEmpty(grossProfit.getText().toString())) {
                        if (orderDetails != null)
                            grossProfit.setText(orderDetails.grossProfit + "");
                        else
                            grossProfit.setText("--");
                        grossProfit.setCompoundDrawables(null, null, null, null);
                    } else {
                        grossProfit.setText("");
                        Drawable dr = getResources().getDrawable(R.drawable.display);
                        // setCompoundDrawables draws the drawable within its own bounds, so the
                        // bounds are set to its minimum size first; without them the icon would
                        // have no size.
                        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                        grossProfit.setCompoundDrawables(dr, null, null, null);
                    }

                }
            });
        } else {
            grossProfit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public void updateData(OrderDetails entity) {
        orderDetails = entity;
        profits.setText(entity.profitTotal + "");
        if (config.getKeyAdmin() == 0) {
            if (orderDetails != null)
                grossProfit.setText(entity.grossProfit + "");
            else
                grossProfit.setText("--");
            grossProfit.setCompoundDrawables(null, null, null, null);
        } else {
            grossProfit.setText("");
            grossProfit.setText("");

            Drawable dr = getResources().getDrawable(R.drawable.display);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            grossProfit.setCompoundDrawables(dr, null, null, null);
        }
    }

    /**
     * Hides the layout_sall_data block, and nothing in this class shows it again.
     */
    public void setSallData() {
        layout_sall_data.setVisibility(GONE);
    }
}
