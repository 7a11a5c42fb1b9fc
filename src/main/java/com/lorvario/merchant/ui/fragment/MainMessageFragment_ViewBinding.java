package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.CustomViewPager;

public class MainMessageFragment_ViewBinding implements Unbinder {
    private MainMessageFragment target;

    private View imageBackView;

    @UiThread
    public MainMessageFragment_ViewBinding(final MainMessageFragment target, View source) {
        this.target = target;

        target.typesMessage = Utils.findRequiredViewAsType(source, R.id.types_message, "field 'typesMessage'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
        imageBackView = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        imageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typesMessage = null;
        target.viewPager = null;

        imageBackView.setOnClickListener(null);
        imageBackView = null;
    }
}
