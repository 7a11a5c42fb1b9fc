/*
 * Connects CustomerInfoActivity's annotated fields and its onClick handler to views in a layout,
 * and undoes that in unbind. The constructor looks up each view and stores it into the activity.
 * For the message view and the three tab or order views it installs a debouncing click listener
 * that forwards to onClick. Those four views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.CustomViewPager;

public class CustomerInfoActivity_ViewBinding implements Unbinder {
  private CustomerInfoActivity target;

  private View messageView;
  private View tabTypesRecodeView;
  private View tabHistoryView;
  private View orderView;

  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source or has another type. The quoted
    // text names the field for that failure's message.
    target.typesRecode = Utils.findRequiredViewAsType(source, R.id.types_recode, "field 'typesRecode'", TextView.class);
    target.lineTypesRecode = Utils.findRequiredViewAsType(source, R.id.line_types_recode, "field 'lineTypesRecode'", TextView.class);
    target.typesHistory = Utils.findRequiredViewAsType(source, R.id.type_history, "field 'typesHistory'", TextView.class);
    target.lineTypesHistory = Utils.findRequiredViewAsType(source, R.id.line_type_history, "field 'lineTypesHistory'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
    target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    // message is both a bound field and a click target, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    messageView = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // being dispatched. This guards, for example, against a double tap on message starting two
    // openChat requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // The tab containers and order have no field in the activity; they are held here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tab_types_recode, "method 'onClick'");
    tabTypesRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_history, "method 'onClick'");
    tabHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
    orderView = view;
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
    CustomerInfoActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typesRecode = null;
    target.lineTypesRecode = null;
    target.typesHistory = null;
    target.lineTypesHistory = null;
    target.title = null;
    target.image_head = null;
    target.members = null;
    target.user_id = null;
    target.message = null;
    target.viewPager = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    messageView.setOnClickListener(null);
    messageView = null;
    tabTypesRecodeView.setOnClickListener(null);
    tabTypesRecodeView = null;
    tabHistoryView.setOnClickListener(null);
    tabHistoryView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
