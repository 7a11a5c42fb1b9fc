/*
 * Connects the views of a SalesStatisticsActivity to its fields and routes its clicks. The
 * constructor looks up each view by id in the given root. The date and type views also get click
 * listeners that call the activity's onClick, and they are kept so unbind can remove those
 * listeners later. unbind clears every bound field and both listeners, and it may run only once.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiing.leafchart.SlideSelectLineChart;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class SalesStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check rejects a second unbind.
   */
  private SalesStatisticsActivity target;

  /**
   * The date view, held only so unbind can remove its click listener.
   */
  private View view2131230958;

  /**
   * The type view, held for the same reason.
   */
  private View view2131231840;

  @UiThread
  public SalesStatisticsActivity_ViewBinding(SalesStatisticsActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesStatisticsActivity_ViewBinding(final SalesStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSelectPoint = Utils.findRequiredViewAsType(source, R.id.tv_select_point, "field 'tvSelectPoint'", TextView.class);
    // A required lookup that fails when the id is missing from the layout; this view is bound to a
    // field and also wired for clicks.
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'choose_date' and method 'onClick'");
    target.choose_date = Utils.castView(view, R.id.choose_date, "field 'choose_date'", TextView.class);
    view2131230958 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap does
    // not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount, recycler and chart views are display-only and are bound without listeners.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    view2131231840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.slideSelectLineChart = Utils.findRequiredViewAsType(source, R.id.move_select_chart, "field 'slideSelectLineChart'", SlideSelectLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesStatisticsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSelectPoint = null;
    target.choose_date = null;
    target.amount = null;
    target.type = null;
    target.recyclerView = null;
    target.slideSelectLineChart = null;

    // Removing both listeners stops the views from calling back into the released activity.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131231840.setOnClickListener(null);
    view2131231840 = null;
  }
}
