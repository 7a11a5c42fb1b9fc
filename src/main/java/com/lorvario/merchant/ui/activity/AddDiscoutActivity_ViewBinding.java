/*
 * Binds AddDiscoutActivity's nine view fields to their layout ids and sends clicks on the time,
 * choose_active and save views to the activity's onClick. Each listener is a ButterKnife
 * DebouncingOnClickListener, which ignores clicks that arrive while an earlier one is still
 * pending. The three clicked views are kept in fields so that unbind can remove their listeners
 * after it nulls the activity's fields.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class AddDiscoutActivity_ViewBinding implements Unbinder {
  private AddDiscoutActivity target;

  /**
   * Holds the save view, assigned below, only so unbind can clear its listener; the activity has
   * no field for it.
   */
  private View view2131231581;

  /**
   * Holds the time view so unbind can remove its click listener.
   */
  private View view2131231776;

  /**
   * Holds the choose_active view so unbind can remove its click listener.
   */
  private View view2131230955;

  @UiThread
  public AddDiscoutActivity_ViewBinding(AddDiscoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscoutActivity_ViewBinding(final AddDiscoutActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    View view;
    // The lookup is split from the cast so the same View can be stored in the activity field and
    // kept here for its listener.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    view2131231776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the one onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_active, "field 'choose_active' and method 'onClick'");
    target.choose_active = Utils.castView(view, R.id.choose_active, "field 'choose_active'", TextView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_dicout = Utils.findRequiredViewAsType(source, R.id.layout_dicout, "field 'layout_dicout'", LinearLayout.class);
    target.edit_dicout = Utils.findRequiredViewAsType(source, R.id.edit_dicout, "field 'edit_dicout'", EditText.class);
    target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    target.edit_man = Utils.findRequiredViewAsType(source, R.id.edit_man, "field 'edit_man'", EditText.class);
    target.edit_jian = Utils.findRequiredViewAsType(source, R.id.edit_jian, "field 'edit_jian'", EditText.class);
    target.edit_details = Utils.findRequiredViewAsType(source, R.id.edit_details, "field 'edit_details'", EditText.class);
    // Save is looked up only to attach a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131231581 = view;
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
    AddDiscoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.choose_active = null;
    target.layout_dicout = null;
    target.edit_dicout = null;
    target.layout_coupon = null;
    target.edit_man = null;
    target.edit_jian = null;
    target.edit_details = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures target.
    view2131231776.setOnClickListener(null);
    view2131231776 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
  }
}
