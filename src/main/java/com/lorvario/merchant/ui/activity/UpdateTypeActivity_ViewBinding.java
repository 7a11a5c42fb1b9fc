/*
 * Connects UpdateTypeActivity to its layout: the constructor looks up title and recyclerView in
 * the source view (the window's decor view by default) and attaches a debounced listener to the
 * save view that calls target.onClick. unbind clears those references and the listener. Because
 * unbind nulls target first, a second call throws IllegalStateException.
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

public class UpdateTypeActivity_ViewBinding implements Unbinder {
  private UpdateTypeActivity target;

  private View view2131231581;

  @UiThread
  public UpdateTypeActivity_ViewBinding(UpdateTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTypeActivity_ViewBinding(final UpdateTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    // The save view is kept so that unbind can detach the listener from it later.
    view2131231581 = view;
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
    UpdateTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
  }
}
