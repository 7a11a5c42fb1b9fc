/*
 * Binds FirstPageFragment's list and its two text views by id. Clicks on both text views go to the
 * fragment's onclick through a DebouncingOnClickListener, which ignores clicks arriving in quick
 * succession. The clicked views are kept in view2131231753 and view2131231741 so unbind can remove
 * the listeners, and unbind may run only once.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  private View view2131231753;

  private View view2131231741;

  @UiThread
  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // Using findRequiredView and then castView, rather than findRequiredViewAsType, keeps the
    // plain View so the same object can get the click listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.text_shop_order, "field 'shopOrder' and method 'onclick'");
    target.shopOrder = Utils.castView(view, R.id.text_shop_order, "field 'shopOrder'", TextView.class);
    view2131231753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_flow, "field 'textFlow' and method 'onclick'");
    target.textFlow = Utils.castView(view, R.id.text_flow, "field 'textFlow'", TextView.class);
    view2131231741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.shopOrder = null;
    target.textFlow = null;

    // Removing the listeners drops their hold on target, which the anonymous click listeners
    // captured.
    view2131231753.setOnClickListener(null);
    view2131231753 = null;
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
  }
}
