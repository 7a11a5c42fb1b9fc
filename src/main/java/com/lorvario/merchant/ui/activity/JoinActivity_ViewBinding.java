/*
 * Generated ButterKnife binder for JoinActivity. It assigns the title, the two tab layouts, the
 * tab labels and underlines, the add image and the pager, and routes clicks on the two tabs and
 * the next button to the activity's onClick. It keeps the three clicked views so that unbind can
 * remove their listeners as well as null the fields. Views are looked up under the decor view
 * unless a root is given, and every id must exist with the expected type.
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

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.CustomViewPager;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View tabTypesCommonView;
  private View tabTypesBrandView;
  private View nextView;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The common tab is both a bound field and a click source. The raw view is cast to
    // LinearLayout for the field and kept in tabTypesCommonView for unbinding.
    view = Utils.findRequiredView(source, R.id.tab_types_common, "field 'tabTypesCommon' and method 'onClick'");
    target.tabTypesCommon = Utils.castView(view, R.id.tab_types_common, "field 'tabTypesCommon'", LinearLayout.class);
    tabTypesCommonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. Every click is passed to the same onClick, which tells the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_types_brand, "field 'tabTypesBrand' and method 'onClick'");
    target.tabTypesBrand = Utils.castView(view, R.id.tab_types_brand, "field 'tabTypesBrand'", LinearLayout.class);
    tabTypesBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.typesCommon = Utils.findRequiredViewAsType(source, R.id.types_common, "field 'typesCommon'", TextView.class);
    target.lineTypesCommon = Utils.findRequiredViewAsType(source, R.id.line_types_common, "field 'lineTypesCommon'", TextView.class);
    target.typesBrand = Utils.findRequiredViewAsType(source, R.id.types_brand, "field 'typesBrand'", TextView.class);
    target.lineTypesBrand = Utils.findRequiredViewAsType(source, R.id.line_types_brand, "field 'lineTypesBrand'", TextView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    // The next button is bound only for its click, so it has no activity field, but its view is
    // still kept for unbind.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabTypesCommon = null;
    target.tabTypesBrand = null;
    target.typesCommon = null;
    target.lineTypesCommon = null;
    target.typesBrand = null;
    target.lineTypesBrand = null;
    target.imageAdd = null;
    target.viewPager = null;

    // Listeners are removed from the kept views, so a click after unbind cannot reach the activity
    // through its nulled fields.
    tabTypesCommonView.setOnClickListener(null);
    tabTypesCommonView = null;
    tabTypesBrandView.setOnClickListener(null);
    tabTypesBrandView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
