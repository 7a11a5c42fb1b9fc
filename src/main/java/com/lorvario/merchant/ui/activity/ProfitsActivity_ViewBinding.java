/*
 * Binds ProfitsActivity's layout views into its fields and sends clicks on the time picker, the
 * staff picker and the gross-profit toggle to the activity's single onClick, which switches on the
 * view id. unbind reverses this once, clearing the fields and removing the listeners.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class ProfitsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the bindings as already released, so a second unbind
   * throws.
   */
  private ProfitsActivity target;

  private View chooseTimeClick;
  private View chooseTypeClick;
  private View hideClick;

  @UiThread
  public ProfitsActivity_ViewBinding(ProfitsActivity target) {
    // Searches from the decor view, so this constructor covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitsActivity_ViewBinding(final ProfitsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when an id is absent or the view has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // Found first as a plain View, so the same reference can be cast into the field and also kept
    // for unbind. The debouncing listener drops a click that follows another too closely.
    view = Utils.findRequiredView(source, R.id.choose_time, "field 'choose_time' and method 'onClick'");
    target.choose_time = Utils.castView(view, R.id.choose_time, "field 'choose_time'", TextView.class);
    chooseTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'choose_type' and method 'onClick'");
    target.choose_type = Utils.castView(view, R.id.choose_type, "field 'choose_type'", TextView.class);
    chooseTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'coins'", TextView.class);
    target.gross_profit = Utils.findRequiredViewAsType(source, R.id.gross_profit, "field 'gross_profit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hide, "field 'hide' and method 'onClick'");
    target.hide = Utils.castView(view, R.id.hide, "field 'hide'", ImageView.class);
    hideClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_gross_profit gets no listener. ProfitsActivity hides it when getKeyAdmin returns
    // anything other than 0.
    target.layout_gross_profit = Utils.findRequiredViewAsType(source, R.id.layout_gross_profit, "field 'layout_gross_profit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.choose_time = null;
    target.choose_type = null;
    target.coins = null;
    target.gross_profit = null;
    target.hide = null;
    target.layout_gross_profit = null;

    // Listeners are removed because each one captures the activity.
    chooseTimeClick.setOnClickListener(null);
    chooseTimeClick = null;
    chooseTypeClick.setOnClickListener(null);
    chooseTypeClick = null;
    hideClick.setOnClickListener(null);
    hideClick = null;
  }
}
