/*
 * Connects BusinessTypeActivity's title and recyclerView fields and its next button to views found
 * under the given root, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as the root, and unbind may run only once.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class BusinessTypeActivity_ViewBinding implements Unbinder {
  private BusinessTypeActivity target;

  /**
   * Keeps the R.id.next view so unbind can detach its click listener.
   */
  private View view2131231453;

  @UiThread
  public BusinessTypeActivity_ViewBinding(BusinessTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessTypeActivity_ViewBinding(final BusinessTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131231453 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap on next does not run onClick twice.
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
    BusinessTypeActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
  }
}
