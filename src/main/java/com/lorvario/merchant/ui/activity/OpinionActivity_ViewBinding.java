/*
 * Binds OpinionActivity's details EditText and submit TextView from the layout, sends submit
 * clicks to the activity's OnClick through a debouncing listener, and undoes all of it in unbind.
 * The constructor must run before unbind, and unbind works once only: the target is cleared on the
 * first call, so a second call throws IllegalStateException.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  /**
   * Submit view, kept so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131231678;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    target.edit_details = Utils.findRequiredViewAsType(source, R.id.edit_details, "field 'edit_details'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'OnClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_details = null;
    target.submit = null;

    view2131231678.setOnClickListener(null);
    view2131231678 = null;
  }
}
