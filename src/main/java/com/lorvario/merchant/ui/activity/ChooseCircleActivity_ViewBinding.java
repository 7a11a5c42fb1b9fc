/*
 * Binds ChooseCircleActivity's title, recyclerView and cu_citcle fields to the views with matching
 * ids and clears them again on unbind. The one-argument constructor searches under the window's
 * decor view. findRequiredViewAsType fails when an id is missing or its view has the wrong type,
 * so the layout must contain all three.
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

public class ChooseCircleActivity_ViewBinding implements Unbinder {
  private ChooseCircleActivity target;

  @UiThread
  public ChooseCircleActivity_ViewBinding(ChooseCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCircleActivity_ViewBinding(ChooseCircleActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.cu_citcle = Utils.findRequiredViewAsType(source, R.id.cu_citcle, "field 'cu_citcle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCircleActivity target = this.target;
    // unbind nulls target before clearing the fields, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.cu_citcle = null;
  }
}
