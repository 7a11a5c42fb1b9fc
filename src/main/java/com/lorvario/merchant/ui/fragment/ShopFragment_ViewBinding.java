/*
 * Connects `ShopFragment`'s annotated view fields and its `onClick` handler to the views of an
 * inflated layout, and undoes this in `unbind`. The constructor looks up each required view by id
 * in `source` and stores it in the fragment field. It attaches a debouncing listener that forwards
 * to `target.onClick` on each of the ten clickable rows, and keeps each of those rows in a private
 * field. `unbind` clears the fragment's fields and removes each stored listener. It may run only
 * once per binding; a second call throws.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until `unbind`; null afterwards marks the bindings as cleared.
     */
    private ShopFragment target;

    /**
     * These ten fields hold the clickable views only so that `unbind` can remove their listeners.
     */
    private View view2131231322;
    private View view2131231320;
    private View view2131231281;
    private View view2131231277;
    private View view2131231321;
    private View view2131231310;
    private View view2131231316;
    private View view2131231323;
    private View view2131231313;
    private View view2131231297;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        // Finds the view and casts it to the field's type in one step. The quoted text names the
        // field in the error raised when the view is missing.
        target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", ImageView.class);
        target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
        // A view that is both a field and a click target is looked up once as a plain `View`. It
        // is then cast for the field, and the uncast reference is kept for detaching its listener.
        View view = Utils.findRequiredView(source, R.id.layout_shop, "field 'layout_shop' and method 'onClick'");
        target.layout_shop = Utils.castView(view, R.id.layout_shop, "field 'layout_shop'", LinearLayout.class);
        view2131231322 = view;
        // The debouncing listener ignores a click that arrives before it has re-enabled itself, so
        // a fast double tap opens one activity rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These text views have no click handler, so they only need a lookup and cast.
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.ralos = Utils.findRequiredViewAsType(source, R.id.ralos, "field 'ralos'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_balance, "field 'layout_balance' and method 'onClick'");
        target.layout_balance = Utils.castView(view, R.id.layout_balance, "field 'layout_balance'", LinearLayout.class);
        view2131231281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_shop_image, "field 'layout_shop_image' and method 'onClick'");
        target.layout_shop_image = Utils.castView(view, R.id.layout_shop_image, "field 'layout_shop_image'", RelativeLayout.class);
        view2131231323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.swiperereshlayout = Utils.findRequiredViewAsType(source, R.id.swiperereshlayout, "field 'swiperereshlayout'", SwipeRefreshLayout.class);
        // Rows bound only for clicks have no field on the fragment; this binding holds the only
        // reference to them.
        view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
        view2131231320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_agree, "method 'onClick'");
        view2131231277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick'");
        view2131231321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_message, "method 'onClick'");
        view2131231310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_question, "method 'onClick'");
        view2131231316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_opinion, "method 'onClick'");
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_customer_service, "method 'onClick'");
        view2131231297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        // A second `unbind` fails here instead of dereferencing the already-cleared view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later `unbind` call hits the check
        // above.
        this.target = null;

        // Nulling the fragment's fields stops it from holding on to views after its view hierarchy
        // is gone.
        target.image_cover = null;
        target.image_head = null;
        target.layout_shop = null;
        target.shop_name = null;
        target.ralos = null;
        target.name = null;
        target.balance = null;
        target.message = null;
        target.layout_balance = null;
        target.layout_shop_image = null;
        target.swiperereshlayout = null;

        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the fragment.
        view2131231322.setOnClickListener(null);
        view2131231322 = null;
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131231323.setOnClickListener(null);
        view2131231323 = null;
        view2131231320.setOnClickListener(null);
        view2131231320 = null;
        view2131231277.setOnClickListener(null);
        view2131231277 = null;
        view2131231321.setOnClickListener(null);
        view2131231321 = null;
        view2131231310.setOnClickListener(null);
        view2131231310 = null;
        view2131231316.setOnClickListener(null);
        view2131231316 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131231297.setOnClickListener(null);
        view2131231297 = null;
    }
}
