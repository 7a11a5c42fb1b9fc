/*
 * Connects the views of a ReturnOrderDetailsActivity to its fields and routes its clicks. The
 * constructor looks up each view by id in the given root and keeps the two clickable views, so
 * their listeners can be removed later; both clicks go to the activity's onClick. unbind clears
 * the fields and listeners, and it may run only once.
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

public class ReturnOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check rejects a second unbind.
   */
  private ReturnOrderDetailsActivity target;

  private View view2131231554;

  private View view2131231275;

  @UiThread
  public ReturnOrderDetailsActivity_ViewBinding(ReturnOrderDetailsActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnOrderDetailsActivity_ViewBinding(final ReturnOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // findRequiredView fails when the id is missing from the layout, so binding stops at that view
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.return_goods, "field 'return_goods' and method 'onClick'");
    target.return_goods = Utils.castView(view, R.id.return_goods, "field 'return_goods'", TextView.class);
    view2131231554 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap does
    // not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field; it is kept only in view2131231275 so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_add, "method 'onClick'");
    view2131231275 = view;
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
    ReturnOrderDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.return_goods = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
  }
}
