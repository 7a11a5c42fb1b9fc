/*
 * Fills ShopMessageActivity's title text view and LRecyclerView from the views with ids title and
 * recyclerView; the one-argument constructor searches the window's decor view.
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

public class ShopMessageActivity_ViewBinding implements Unbinder {
  private ShopMessageActivity target;

  @UiThread
  public ShopMessageActivity_ViewBinding(ShopMessageActivity target) {
    // The activity's layout must already be set, or the required lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMessageActivity_ViewBinding(ShopMessageActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields stay null until a new binding fills them.
    target.title = null;
    target.recyclerView = null;
  }
}
