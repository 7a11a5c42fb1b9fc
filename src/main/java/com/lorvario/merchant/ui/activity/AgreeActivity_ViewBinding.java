/*
 * Binds the three agreement rows of AgreeActivity to its OnClick handler and unbinds them
 * afterwards. The constructor finds each row by id and attaches a debouncing listener that
 * forwards the click. It keeps each row view in a field, because the activity itself stores none
 * of them. unbind then removes the three listeners and drops the views, and a second call throws.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class AgreeActivity_ViewBinding implements Unbinder {
  private AgreeActivity target;

  /**
   * Each of these fields holds one row view only so unbind can detach its listener.
   */
  private View view2131231271;

  private View view2131231272;

  private View view2131231273;

  @UiThread
  public AgreeActivity_ViewBinding(AgreeActivity target) {
    // Resolves the rows against the window's decor view, which requires the activity's content
    // view to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeActivity_ViewBinding(AgreeActivity target, View source) {
    this.target = target;

    View view;
    // The rows are click targets only, so nothing is assigned to the activity; a missing id makes
    // the required lookup fail.
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'OnClick'");
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'OnClick'");
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "method 'OnClick'");
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeActivity target = this.target;
    // target is nulled on the next line, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners are cleared here, since the constructor set no fields on the activity.
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
  }
}
