/*
 * Connects AuditActivity's view fields and click handler to the inflated layout, and releases them
 * on unbind. The constructor looks up each view by id, failing if a required one is missing, keeps
 * the two clickable views, and routes both clicks to target.onClick, which tells them apart by id.
 * unbind clears every field and listener and may run only once.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class AuditActivity_ViewBinding implements Unbinder {
    private AuditActivity target;

    private View view2131231548;
    private View view2131231190;

    @UiThread
    public AuditActivity_ViewBinding(AuditActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditActivity_ViewBinding(final AuditActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", TextView.class);
        target.text_status_mess = Utils.findRequiredViewAsType(source, R.id.text_status_mess, "field 'text_status_mess'", TextView.class);
        // reedit is both a bound field and a click source, so it is looked up once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.reedit, "field 'reedit' and method 'onClick'");
        target.reedit = Utils.castView(view, R.id.reedit, "field 'reedit'", TextView.class);
        view2131231548 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_add, "method 'onClick'");
        view2131231190 = view;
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
        AuditActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text_status = null;
        target.text_status_mess = null;
        target.reedit = null;

        // Removing the listeners drops their references to the activity, along with the stored
        // views.
        view2131231548.setOnClickListener(null);
        view2131231548 = null;
        view2131231190.setOnClickListener(null);
        view2131231190 = null;
    }
}
