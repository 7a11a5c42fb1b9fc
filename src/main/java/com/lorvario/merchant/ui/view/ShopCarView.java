/*
 * Bottom shopping-cart bar that shows the item-count badge, the total price and the order button,
 * and opens a BottomSheetBehavior cart list when tapped. The owner calls setAdapter and one of the
 * setBehavior overloads before the view is laid out. The first layout pass then looks up the child
 * views, records the cart icon position in carLoc and, if the adapter already holds items, fills
 * the badge and total. The setBehavior overload with a blackView also fades that overlay with the
 * sheet's slide and collapses the sheet when the overlay is touched.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CarAdapter;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * Description: 底部购物车
 */
public class ShopCarView extends FrameLayout {
    public ImageView iv_shop_car;
    public TextView car_badge;
    private TextView car_limit;
    private TextView tv_amount;
    public View shoprl;
    /**
     * Window x,y of the cart icon, with x moved to the icon's horizontal centre and then left by
     * ViewUtils.dip2px(context, 10); set once on first layout and null before it.
     */
    public int[] carLoc;
    /**
     * car_rl车是否在移动
     */
    public boolean sheetScrolling;
    private BottomSheetBehavior behavior;
    private CarAdapter carAdapter;

    /**
     * Only stores the behavior, so no callback runs: sheetScrolling stays false and no overlay is
     * shown.
     */
    public void setBehavior(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehavior(final BottomSheetBehavior behavior, final View blackView) {
        this.behavior = behavior;
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // False once the sheet settles into any state, true while it slides; the cart
                // toggle ignores taps while it is true.
                sheetScrolling = false;
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    // The overlay is removed only when the sheet is collapsed or hidden; other
                    // states leave it visible.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        blackView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                blackView.setVisibility(View.VISIBLE);
                // The overlay alpha follows the slide offset, which is 0 when collapsed and 1 when
                // expanded.
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });
        /**
         * 黑色部分点击
         */
        blackView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the overlay, so views beneath it get none
                // while it shows.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });

    }

    public ShopCarView(@NonNull Context context) {
        super(context);
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The null check makes this lookup run only on the first layout. carAdapter must already
        // be set through setAdapter, because it is read here.
        if (iv_shop_car == null) {
            iv_shop_car = findViewById(R.id.iv_shop_car);
            car_badge = findViewById(R.id.car_badge);
            car_limit = findViewById(R.id.car_limit);
            tv_amount = findViewById(R.id.tv_amount);
            shoprl = findViewById(R.id.car_rl);
            shoprl.setOnClickListener(new toggleCar());
            carLoc = new int[2];
            iv_shop_car.getLocationInWindow(carLoc);
            // Example: an icon at x 100 that is 60 wide gives 130, before the dip2px offset is
            // taken off.
            carLoc[0] += iv_shop_car.getWidth() / 2;
            carLoc[0] -= ViewUtils.dip2px(getContext(), 10);
            if (carAdapter.getData().size() > 0) {
                updateCar();
            }
        }
    }

    private class toggleCar implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Taps are ignored while the sheet is sliding or the cart is empty, so an empty sheet
            // never opens.
            if (sheetScrolling)
                return;
            if (carAdapter.getItemCount() == 0)
                return;

            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * 更新购物车
     */
    private void updateCar() {
        if (carAdapter.getData().size() > 0) {
            int amount = 0;
            BigDecimal total = new BigDecimal(0);
            for (int i = 0; i < carAdapter.getData().size(); i++) {
                // Sums price times selectCount. Example: two items at 3.50 and one at 10 give a
                // total of 17.00 and a badge of 3.
                total = total.add(carAdapter.getData().get(i).getPrice().multiply(BigDecimal.valueOf(carAdapter.getData().get(i).getSelectCount())));
                amount += carAdapter.getData().get(i).getSelectCount();
            }
            showBadge(amount);
            updateAmount(total);
        }
    }

    /**
     * 更改合计
     */
    public void updateAmount(BigDecimal total) {
        // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not equal
        // 0.
        if (total.compareTo(new BigDecimal(0)) == 0) {
            car_limit.setText(getContext().getResources().getString(R.string.please_choose_goods));
            car_limit.setTextColor(Color.WHITE);
            car_limit.setBackgroundColor(getResources().getColor(R.color.color_888888));
            findViewById(R.id.car_nonselect).setVisibility(VISIBLE);
            findViewById(R.id.amount_container).setVisibility(GONE);
            iv_shop_car.setImageResource(R.mipmap.shopping_cart);
            // An empty total also collapses the sheet, so behavior must be set before this is
            // called with zero.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            car_limit.setText(getContext().getResources().getString(R.string.make_order));
            car_limit.setTextColor(Color.WHITE);
            car_limit.setBackgroundColor(getResources().getColor(R.color.color_478ce2));
            findViewById(R.id.car_nonselect).setVisibility(GONE);
            findViewById(R.id.amount_container).setVisibility(VISIBLE);
            iv_shop_car.setImageResource(R.mipmap.shopping_cart);
        }
        // Shows BigDecimal's own string form, so the scale comes from the prices, e.g. "17.00".
        tv_amount.setText(total + "");
    }

    /**
     * 显示购物车角标
     */
    public void showBadge(int amount) {
        // A count of zero or less hides the badge with INVISIBLE, which keeps its space in the
        // layout.
        if (amount > 0) {
            car_badge.setVisibility(VISIBLE);
            car_badge.setText(amount + "");
        } else {
            car_badge.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置adapter
     */
    public void setAdapter(CarAdapter carAdapter) {
        this.carAdapter = carAdapter;
    }
}
