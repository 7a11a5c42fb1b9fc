/*
 * Binds OrderDetailsActivity's title, refund button and list from the layout. Clicks on the refund
 * button and on the add layout both go to the activity's single onClick, each through its own
 * debouncing listener, and that handler tells them apart by view id. unbind clears the three
 * fields and both listeners, and it throws if called twice.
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

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Refund button, kept so unbind can remove its listener.
   */
  private View view2131231554;

  /**
   * Add layout, kept only for its click listener because no field is bound to it.
   */
  private View view2131231275;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // This id is bound both as a field and as a click source, so the view is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.return_goods, "field 'return_goods' and method 'onClick'");
    target.return_goods = Utils.castView(view, R.id.return_goods, "field 'return_goods'", TextView.class);
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // The lookup only attaches the listener, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.layout_add, "method 'onClick'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.return_goods = null;
    target.recyclerView = null;

    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
  }
}
