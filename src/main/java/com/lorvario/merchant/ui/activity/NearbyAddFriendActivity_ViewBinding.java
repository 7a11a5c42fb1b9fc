/*
 * Butter Knife binding for NearbyAddFriendActivity that assigns its recyclerView and title fields
 * by id and nulls them on unbind. The two lookups are independent, so their order has no effect.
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

public class NearbyAddFriendActivity_ViewBinding implements Unbinder {
  private NearbyAddFriendActivity target;

  @UiThread
  public NearbyAddFriendActivity_ViewBinding(NearbyAddFriendActivity target) {
    // Binds from the window's decor view, which requires setContentView to have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyAddFriendActivity_ViewBinding(NearbyAddFriendActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
