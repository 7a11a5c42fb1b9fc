/*
 * Connects SearchGoodActivity's annotated fields and search click handler to views in its layout.
 * The constructors look up each view by id. The required lookups fail when a view is missing or
 * has the wrong type. The search button's click is routed through a debouncing listener to the
 * activity's onClick. unbind clears the fields and the listener, and a second call throws.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class SearchGoodActivity_ViewBinding implements Unbinder {
  private SearchGoodActivity target;

  private View searchView;

  @UiThread
  public SearchGoodActivity_ViewBinding(SearchGoodActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodActivity_ViewBinding(final SearchGoodActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // One view supplies both the search field and the click target, so it is kept for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodActivity target = this.target;
    // The cleared target marks the binding as spent, so calling unbind twice throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.search = null;
    target.recyclerView = null;
    target.rootview = null;
    target.nodata = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
