/*
 * Finds AuditSucessActivity's recyclerView and go_manager views, assigns them to its fields and
 * routes go_manager clicks to its onClick. unbind undoes all of this.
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

public class AuditSucessActivity_ViewBinding implements Unbinder {
  private AuditSucessActivity target;

  private View view2131231146;

  @UiThread
  public AuditSucessActivity_ViewBinding(AuditSucessActivity target) {
    // The one-argument form looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditSucessActivity_ViewBinding(final AuditSucessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_manager, "field 'go_manager' and method 'onClick'");
    target.go_manager = Utils.castView(view, R.id.go_manager, "field 'go_manager'", TextView.class);
    view2131231146 = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClick.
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
    AuditSucessActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.go_manager = null;

    // The listener is detached so the view no longer calls back into the activity.
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
  }
}
