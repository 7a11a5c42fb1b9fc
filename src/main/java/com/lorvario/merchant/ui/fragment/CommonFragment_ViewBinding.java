/*
 * Connects CommonFragment's annotated view fields to views found under the given root. Clicks on
 * choose_area, choose_types and layout_circle are all routed to the fragment's single onClick. The
 * constructor does every lookup up front; a required view missing from the layout makes the lookup
 * fail. unbind reverses all of it by nulling the fragment's fields, detaching the three listeners
 * and dropping its own references.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.FlowLayout;

public class CommonFragment_ViewBinding implements Unbinder {
    private CommonFragment target;

    /**
     * The three view fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131230956;

    private View view2131230964;

    private View view2131231289;

    @UiThread
    public CommonFragment_ViewBinding(final CommonFragment target, View source) {
        this.target = target;

        View view;
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
        target.textTypes = Utils.findRequiredViewAsType(source, R.id.text_types, "field 'textTypes'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.adcode = Utils.findRequiredViewAsType(source, R.id.adcode, "field 'adcode'", TextView.class);
        target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", EditText.class);
        target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choose_area, "method 'onClick'");
        view2131230956 = view;
        // A debouncing listener drops taps that come in quick succession before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_types, "method 'onClick'");
        view2131230964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_circle, "method 'onClick'");
        view2131231289 = view;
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
        CommonFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowlayout = null;
        target.textTypes = null;
        target.name = null;
        target.adcode = null;
        target.addr = null;
        target.circle = null;

        view2131230956.setOnClickListener(null);
        view2131230956 = null;
        view2131230964.setOnClickListener(null);
        view2131230964 = null;
        view2131231289.setOnClickListener(null);
        view2131231289 = null;
    }
}
