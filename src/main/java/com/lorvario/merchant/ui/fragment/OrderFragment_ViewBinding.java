/*
 * Connects OrderFragment to its inflated layout. Each required view is looked up by id, cast to
 * the field's type and stored in the fragment. The five clickable views get listeners that forward
 * to the fragment's single onClick. References to those views are kept so that unbind() can detach
 * the listeners, clear the fragment's fields and reject a second call.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is how a repeated unbind is detected.
   */
  private OrderFragment target;

  /**
   * These fields keep the clicked views only so that unbind() can remove their listeners; each one
   * holds one of the five click targets.
   */
  private View view2131231752;

  private View view2131230960;

  private View view2131231254;

  private View view2131231287;

  private View view2131231288;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or has the wrong type, the lookup throws an exception
    // that includes the quoted description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // choose_time is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.choose_time, "field 'choose_time' and method 'onClick'");
    target.choose_time = Utils.castView(view, R.id.choose_time, "field 'choose_time'", TextView.class);
    view2131230960 = view;
    // Every click listener forwards to the same onClick, which switches on the view id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choose_type = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'choose_type'", TextView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "field 'text_search' and method 'onClick'");
    target.text_search = Utils.castView(view, R.id.text_search, "field 'text_search'", TextView.class);
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choose_type_right = Utils.findRequiredViewAsType(source, R.id.choose_type_right, "field 'choose_type_right'", ImageView.class);
    target.choose_order_type = Utils.findRequiredViewAsType(source, R.id.choose_order_type, "field 'choose_order_type'", TextView.class);
    target.choose_type_order_right = Utils.findRequiredViewAsType(source, R.id.choose_type_order_right, "field 'choose_type_order_right'", ImageView.class);
    // The two layout containers are click targets only and get no field.
    view = Utils.findRequiredView(source, R.id.layout_choose_type, "method 'onClick'");
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_order_type, "method 'onClick'");
    view2131231287 = view;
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
    OrderFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these views, since the fields are now null.
    target.recyclerView = null;
    target.choose_time = null;
    target.choose_type = null;
    target.edit_search = null;
    target.iv_close = null;
    target.text_search = null;
    target.choose_type_right = null;
    target.choose_order_type = null;
    target.choose_type_order_right = null;

    // Listeners are removed from the same views they were set on in the constructor.
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
  }
}
