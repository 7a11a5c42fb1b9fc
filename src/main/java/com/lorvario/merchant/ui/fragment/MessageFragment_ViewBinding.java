package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.CustomViewPager;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View tabTypesMessageView;
    private View tabTypesReservedView;
    private View imageAddView;
    private View imageBackView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tab_types_message, "field 'tabTypesMessage' and method 'onClick'");
        target.tabTypesMessage = Utils.castView(view, R.id.tab_types_message, "field 'tabTypesMessage'", LinearLayout.class);
        tabTypesMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_types_reserved, "field 'tabTypesReserved' and method 'onClick'");
        target.tabTypesReserved = Utils.castView(view, R.id.tab_types_reserved, "field 'tabTypesReserved'", LinearLayout.class);
        tabTypesReservedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.typesMessage = Utils.findRequiredViewAsType(source, R.id.types_message, "field 'typesMessage'", TextView.class);
        target.lineTypesMessage = Utils.findRequiredViewAsType(source, R.id.line_types_message, "field 'lineTypesMessage'", TextView.class);
        target.typesReserved = Utils.findRequiredViewAsType(source, R.id.types_reserved, "field 'typesReserved'", TextView.class);
        target.lineTypesReserved = Utils.findRequiredViewAsType(source, R.id.line_types_reserved, "field 'lineTypesReserved'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onClick'");
        target.imageAdd = Utils.castView(view, R.id.image_add, "field 'imageAdd'", ImageView.class);
        imageAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        imageBackView = view;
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
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabTypesMessage = null;
        target.tabTypesReserved = null;
        target.typesMessage = null;
        target.lineTypesMessage = null;
        target.typesReserved = null;
        target.lineTypesReserved = null;
        target.imageAdd = null;
        target.viewPager = null;

        tabTypesMessageView.setOnClickListener(null);
        tabTypesMessageView = null;
        tabTypesReservedView.setOnClickListener(null);
        tabTypesReservedView = null;
        imageAddView.setOnClickListener(null);
        imageAddView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;
    }
}
