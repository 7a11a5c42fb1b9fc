/*
 * Binds CodeSallFragment's recycler view, confirm button and content text view from an inflated
 * layout, and routes confirm clicks to the fragment's onClick through a debouncing listener.
 * unbind nulls the three fields and detaches that listener, and throws if called a second time.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class CodeSallFragment_ViewBinding implements Unbinder {
  private CodeSallFragment target;

  /**
   * Kept only so unbind can remove the confirm listener after the fragment's field is nulled.
   */
  private View confirmView;

  @UiThread
  public CodeSallFragment_ViewBinding(final CodeSallFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The confirm view is the only one with a listener; recyclerView and content are only looked
    // up and type-checked.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ImageView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeSallFragment target = this.target;
    // this.target is cleared right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.confirm = null;
    target.content = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
