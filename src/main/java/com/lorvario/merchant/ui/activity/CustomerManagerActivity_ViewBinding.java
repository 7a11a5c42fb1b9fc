/*
 * Connects CustomerManagerActivity's views to its fields and click handler through ButterKnife.
 * The constructor finds each view by id under a root view. It stores the text, edit, image and
 * pager views into the activity's fields. It then attaches a debounced listener to five clickable
 * views, and all five forward to the activity's single onClick. Those five views are also kept in
 * this object's own fields so that unbind can later detach them. unbind reverses construction once
 * and leaves the activity's bound fields null.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.CustomViewPager;

public class CustomerManagerActivity_ViewBinding implements Unbinder {
  private CustomerManagerActivity target;

  /**
   * These hold the views that got a click listener, kept so that unbind can remove it. The three
   * tab views have no field on the activity, so these are their only handles.
   */
  private View ivCloseView;
  private View textSearchView;
  private View tabTypesConsumptionView;
  private View tabFansView;
  private View tabComeView;

  /**
   * This constructor uses the window's decor view as the lookup root. The activity's layout must
   * already be set, or every required lookup fails.
   */
  @UiThread
  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagerActivity_ViewBinding(final CustomerManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from the layout or the
    // view is not of the given class. The quoted field name goes into that message.
    target.typesConsmption = Utils.findRequiredViewAsType(source, R.id.types_consumption, "field 'typesConsmption'", TextView.class);
    target.lineTpesConsmption = Utils.findRequiredViewAsType(source, R.id.line_types_consumption, "field 'lineTpesConsmption'", TextView.class);
    target.typesFans = Utils.findRequiredViewAsType(source, R.id.types_fans, "field 'typesFans'", TextView.class);
    target.lineTypesFans = Utils.findRequiredViewAsType(source, R.id.line_types_fans, "field 'lineTypesFans'", TextView.class);
    target.typeCome = Utils.findRequiredViewAsType(source, R.id.type_come, "field 'typeCome'", TextView.class);
    target.lineTypeCome = Utils.findRequiredViewAsType(source, R.id.line_type_come, "field 'lineTypeCome'", TextView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    // iv_close is both a field and a click source. It is found once as a plain View, cast for the
    // field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "field 'text_search' and method 'onClick'");
    target.text_search = Utils.castView(view, R.id.text_search, "field 'text_search'", TextView.class);
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // The tab views are bound for clicks only. The clicked view passed to onClick is all the
    // activity gets to tell the five sources apart.
    view = Utils.findRequiredView(source, R.id.tab_types_consumption, "method 'onClick'");
    tabTypesConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fans, "method 'onClick'");
    tabFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_come, "method 'onClick'");
    tabComeView = view;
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
    CustomerManagerActivity target = this.target;
    // The first call clears target, so a second unbind finds it null and throws; callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typesConsmption = null;
    target.lineTpesConsmption = null;
    target.typesFans = null;
    target.lineTypesFans = null;
    target.typeCome = null;
    target.lineTypeCome = null;
    target.searchContent = null;
    target.iv_close = null;
    target.text_search = null;
    target.viewPager = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // is still held does not keep the activity in memory.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
    tabTypesConsumptionView.setOnClickListener(null);
    tabTypesConsumptionView = null;
    tabFansView.setOnClickListener(null);
    tabFansView = null;
    tabComeView.setOnClickListener(null);
    tabComeView = null;
  }
}
