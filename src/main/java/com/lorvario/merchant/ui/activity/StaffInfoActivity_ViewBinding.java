/*
 * Wires StaffInfoActivity's view fields to its layout and sends clicks on delete, the role row and
 * save into the activity's onClick. Each clicked view is kept here so unbind can detach its
 * listener. Construction fails if any listed view is missing or has the wrong type, and unbind may
 * run only once.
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

public class StaffInfoActivity_ViewBinding implements Unbinder {
  private StaffInfoActivity target;

  /**
   * Clicked views held only for unbind, in field order: delete, role row, save.
   */
  private View view7f080135;

  private View view7f080252;

  private View view7f08035d;

  @UiThread
  public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInfoActivity_ViewBinding(final StaffInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", TextView.class);
    // delete is both a field and a click target, so it is looked up once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view7f080135 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap on save or delete sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_permission, "method 'onClick'");
    view7f080252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view7f08035d = view;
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
    StaffInfoActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.phone = null;
    target.permission = null;
    target.delete = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f080252.setOnClickListener(null);
    view7f080252 = null;
    view7f08035d.setOnClickListener(null);
    view7f08035d = null;
  }
}
