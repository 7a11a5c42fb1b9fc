/*
 * Binds DiscoutActivity's ten annotated view fields and its four click views by id under a root
 * view. Each click is forwarded through a debounced listener to the activity's onClick. The four
 * click views are also kept here so that unbind can remove their listeners. unbind then nulls the
 * activity's fields and may run only once.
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

public class DiscoutActivity_ViewBinding implements Unbinder {
  private DiscoutActivity target;

  /**
   * Only text_state is both a field and a click source. history, save and savenew are bound solely
   * as click targets, so these references are their only handles.
   */
  private View textStateView;
  private View historyView;
  private View saveView;
  private View saveNewView;

  /**
   * Views are looked up under the window's decor view, so the layout must be set before this runs.
   */
  @UiThread
  public DiscoutActivity_ViewBinding(DiscoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoutActivity_ViewBinding(final DiscoutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, makes the lookup throw IllegalStateException
    // with the quoted field name in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.choose_active = Utils.findRequiredViewAsType(source, R.id.choose_active, "field 'choose_active'", TextView.class);
    target.layout_dicout = Utils.findRequiredViewAsType(source, R.id.layout_dicout, "field 'layout_dicout'", LinearLayout.class);
    target.edit_dicout = Utils.findRequiredViewAsType(source, R.id.edit_dicout, "field 'edit_dicout'", EditText.class);
    target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    target.edit_man = Utils.findRequiredViewAsType(source, R.id.edit_man, "field 'edit_man'", EditText.class);
    target.edit_jian = Utils.findRequiredViewAsType(source, R.id.edit_jian, "field 'edit_jian'", EditText.class);
    target.edit_details = Utils.findRequiredViewAsType(source, R.id.edit_details, "field 'edit_details'", EditText.class);
    // text_state is looked up once and cast for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.text_state, "field 'text_state' and method 'onClick'");
    target.text_state = Utils.castView(view, R.id.text_state, "field 'text_state'", TextView.class);
    textStateView = view;
    // Every listener passes the clicked view on, and onClick switches on its id, so all four views
    // share one handler. The debouncing drops a second quick tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savenew, "method 'onClick'");
    saveNewView = view;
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
    DiscoutActivity target = this.target;
    // The first call clears target, so a second unbind throws.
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
    target.text_state = null;

    // Detaching each listener removes its captured reference to the activity.
    textStateView.setOnClickListener(null);
    textStateView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    saveNewView.setOnClickListener(null);
    saveNewView = null;
  }
}
