/*
 * Binds WechatSettingActivity's title view and its image_back click, and clears both in unbind.
 * The click goes through a DebouncingOnClickListener into the activity's onClick, which finishes
 * the screen.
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

public class WechatSettingActivity_ViewBinding implements Unbinder {
  private WechatSettingActivity target;

  private View view2131231192;

  @UiThread
  public WechatSettingActivity_ViewBinding(WechatSettingActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatSettingActivity_ViewBinding(final WechatSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view2131231192 = view;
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
    WechatSettingActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
  }
}
