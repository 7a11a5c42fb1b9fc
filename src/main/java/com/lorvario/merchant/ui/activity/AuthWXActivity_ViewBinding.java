/*
 * Finds AuthWXActivity's text_phone and title_mess views and sends reedit clicks to its onClick.
 * unbind clears the fields and the listener.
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

public class AuthWXActivity_ViewBinding implements Unbinder {
  private AuthWXActivity target;

  private View view2131231548;

  @UiThread
  public AuthWXActivity_ViewBinding(AuthWXActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthWXActivity_ViewBinding(final AuthWXActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or the view has the wrong type.
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.title_mess = Utils.findRequiredViewAsType(source, R.id.title_mess, "field 'title_mess'", TextView.class);
    // reedit is looked up only to attach the click listener, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.reedit, "method 'onClick'");
    view2131231548 = view;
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
    AuthWXActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_phone = null;
    target.title_mess = null;

    view2131231548.setOnClickListener(null);
    view2131231548 = null;
  }
}
