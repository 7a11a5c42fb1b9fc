/*
 * Binds the back, title, types and recyclerView fields of ColorSpecificationActivity and sends
 * clicks on types, text_add and save to its onClick. unbind clears the fields and listeners. Each
 * view is found by id under the source view and cast to its field type. The three clickable views
 * are kept here so their listeners can be removed. text_add and save have no field in the
 * activity; only their clicks are bound.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

/**
 * Func 颜色规格选择
 */

public class ColorSpecificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private ColorSpecificationActivity target;

  /**
   * Kept only for detaching click listeners in unbind.
   */
  private View typesView;
  private View textAddView;
  private View saveView;

  @UiThread
  public ColorSpecificationActivity_ViewBinding(ColorSpecificationActivity target) {
    // Defaults the search root to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorSpecificationActivity_ViewBinding(final ColorSpecificationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // types is both an activity field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.types, "field 'types' and method 'onClick'");
    target.types = Utils.castView(view, R.id.types, "field 'types'", TextView.class);
    typesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // Bound for its click only; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.text_add, "method 'onClick'");
    textAddView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorSpecificationActivity target = this.target;
    // A second unbind is rejected rather than touching the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.back = null;
    target.title = null;
    target.types = null;
    target.recyclerView = null;

    // Detaching listeners drops the anonymous listeners' references to the activity.
    typesView.setOnClickListener(null);
    typesView = null;
    textAddView.setOnClickListener(null);
    textAddView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
