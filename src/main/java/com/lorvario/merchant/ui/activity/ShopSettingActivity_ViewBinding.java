/*
 * Connects ShopSettingActivity's annotated fields and its click handler to the views of its
 * layout, and disconnects them again. The constructors find eight views by id, cast them to their
 * field types and assign them to the activity. They also attach one click listener for each
 * clickable id, and each listener calls the activity's onClick. Each clickable view is kept in a
 * field here so unbind can remove its listener, and unbind may run only once per binding.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class ShopSettingActivity_ViewBinding implements Unbinder {
    private ShopSettingActivity target;

    private View shopTypeVie;
    private View shopDicVie;
    private View textCoverVie;
    private View layoutCircleVie;
    private View saveVie;
    private View layoutHeadVie;

    @UiThread
    public ShopSettingActivity_ViewBinding(ShopSettingActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSettingActivity_ViewBinding(final ShopSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the description string names the field in that message.
        target.shop_head = Utils.findRequiredViewAsType(source, R.id.shop_head, "field 'shop_head'", ImageView.class);
        target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", ImageView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", EditText.class);
        View view;
        // shop_type and shop_dic are both fields and click targets, so each is found once, cast
        // for its field, and also given the listener.
        view = Utils.findRequiredView(source, R.id.shop_type, "field 'shop_type' and method 'onClick'");
        target.shop_type = Utils.castView(view, R.id.shop_type, "field 'shop_type'", TextView.class);
        shopTypeVie = view;
        // DebouncingOnClickListener ignores a click that follows too closely on the previous one,
        // so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.shop_dic, "field 'shop_dic' and method 'onClick'");
        target.shop_dic = Utils.castView(view, R.id.shop_dic, "field 'shop_dic'", TextView.class);
        shopDicVie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shop_addr = Utils.findRequiredViewAsType(source, R.id.shop_addr, "field 'shop_addr'", EditText.class);
        target.shop_circle = Utils.findRequiredViewAsType(source, R.id.shop_circle, "field 'shop_circle'", TextView.class);
        target.shop_phone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shop_phone'", EditText.class);

        // These views have only a click handler and no field, so they are not cast.
        view = Utils.findRequiredView(source, R.id.text_cover, "method 'onClick'");
        textCoverVie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_circle, "method 'onClick'");
        layoutCircleVie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveVie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick'");
        layoutHeadVie = view;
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
        ShopSettingActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbinding.
        target.shop_head = null;
        target.image_cover = null;
        target.shop_name = null;
        target.shop_type = null;
        target.shop_dic = null;
        target.shop_addr = null;
        target.shop_circle = null;
        target.shop_phone = null;

        // The listeners are removed too, since each one holds a reference to the target activity.
        shopTypeVie.setOnClickListener(null);
        shopTypeVie = null;
        shopDicVie.setOnClickListener(null);
        shopDicVie = null;
        textCoverVie.setOnClickListener(null);
        textCoverVie = null;
        layoutCircleVie.setOnClickListener(null);
        layoutCircleVie = null;
        saveVie.setOnClickListener(null);
        saveVie = null;
        layoutHeadVie.setOnClickListener(null);
        layoutHeadVie = null;
    }
}
