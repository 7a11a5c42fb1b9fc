/*
 * Connects GoodsManagerActivity's annotated fields to the views with matching ids under a root
 * view, and routes clicks on four of them to its onClick. The constructor must run before the
 * activity touches those fields. unbind later nulls every field and detaches the four click
 * listeners, after which the object cannot be used again.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private GoodsManagerActivity target;

  /**
   * These four views are kept only so unbind can remove the click listeners set on them.
   */
  private View tabTypesChooseView;
  private View layoutAddView;
  private View iconCloseView;
  private View textSearchView;

  @UiThread
  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.tab_types_choose, "field 'tabTypesChoose' and method 'onClick'");
    target.tabTypesChoose = Utils.castView(view, R.id.tab_types_choose, "field 'tabTypesChoose'", LinearLayout.class);
    tabTypesChooseView = view;
    // DebouncingOnClickListener drops a repeat click that comes right after another, then passes
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.typesChoose = Utils.findRequiredViewAsType(source, R.id.types_choose, "field 'typesChoose'", TextView.class);
    target.linetTpesChoose = Utils.findRequiredViewAsType(source, R.id.line_types_choose, "field 'linetTpesChoose'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'onClick'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_hscrolloview = Utils.findRequiredViewAsType(source, R.id.layout_hscrolloview, "field 'layout_hscrolloview'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    iconCloseView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagerActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTypesChoose = null;
    target.typesChoose = null;
    target.linetTpesChoose = null;
    target.layoutSearch = null;
    target.layoutAdd = null;
    target.layout_hscrolloview = null;
    target.recyclerView = null;
    target.edit_search = null;
    target.iv_close = null;
    target.text_search = null;

    // Listeners are removed from the stored views so those views no longer reach the activity.
    tabTypesChooseView.setOnClickListener(null);
    tabTypesChooseView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
  }
}
