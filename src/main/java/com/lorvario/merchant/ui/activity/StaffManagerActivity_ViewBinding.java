/*
 * Binds StaffManagerActivity's title and LRecyclerView fields and sends clicks on the add icon to
 * its onClick. unbind clears both fields and the listener, and it throws if called a second time.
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

public class StaffManagerActivity_ViewBinding implements Unbinder {
  private StaffManagerActivity target;

  /**
   * Add icon, kept only so unbind can remove its listener.
   */
  private View view7f0801f3;

  @UiThread
  public StaffManagerActivity_ViewBinding(StaffManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManagerActivity_ViewBinding(final StaffManagerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // img_add has no field on the activity; only its click is bound. Because it is looked up as
    // required, a layout without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    view7f0801f3 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so one
    // quick double tap opens one add screen.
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
    StaffManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;

    view7f0801f3.setOnClickListener(null);
    view7f0801f3 = null;
  }
}
