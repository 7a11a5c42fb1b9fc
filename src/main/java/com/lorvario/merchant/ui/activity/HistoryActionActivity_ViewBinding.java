/*
 * Generated ButterKnife binder that fills HistoryActionActivity's title and recyclerView fields
 * from views found by id and clears them again in unbind.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class HistoryActionActivity_ViewBinding implements Unbinder {
  private HistoryActionActivity target;

  @UiThread
  public HistoryActionActivity_ViewBinding(HistoryActionActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view. Each
    // lookup is required and fails if the id is missing or has another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActionActivity_ViewBinding(HistoryActionActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActionActivity target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
