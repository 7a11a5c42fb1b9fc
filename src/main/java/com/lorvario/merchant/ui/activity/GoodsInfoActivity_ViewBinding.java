/*
 * Binds GoodsInfoActivity's eleven view fields by id and attaches its click handler to
 * return_goods_des. return_goods_des is both a field and a click target. The one-argument
 * constructor searches the window's decor view. unbind clears every field and removes the
 * listener.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.youth.banner.Banner;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  /**
   * Holds the return_goods_des view so unbind can detach its listener after the activity's field
   * is cleared.
   */
  private View view2131231555;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its description, if the id is missing or the view
    // has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.numIndicator = Utils.findRequiredViewAsType(source, R.id.numIndicator, "field 'numIndicator'", TextView.class);
    target.layoutSecifications = Utils.findRequiredViewAsType(source, R.id.layout_specifications, "field 'layoutSecifications'", LinearLayout.class);
    target.textSpecifications = Utils.findRequiredViewAsType(source, R.id.text_specifications, "field 'textSpecifications'", TextView.class);
    target.discoutPrice = Utils.findRequiredViewAsType(source, R.id.discout_price, "field 'discoutPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.courier = Utils.findRequiredViewAsType(source, R.id.courier, "field 'courier'", TextView.class);
    target.count_number = Utils.findRequiredViewAsType(source, R.id.count_number, "field 'count_number'", TextView.class);
    target.count_like = Utils.findRequiredViewAsType(source, R.id.count_like, "field 'count_like'", TextView.class);
    // Looked up once as a plain View for the click listener, then cast for the field, so both uses
    // share the same view.
    view = Utils.findRequiredView(source, R.id.return_goods_des, "field 'return_goods_des' and method 'onClick'");
    target.return_goods_des = Utils.castView(view, R.id.return_goods_des, "field 'return_goods_des'", TextView.class);
    view2131231555 = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to onClick,
    // which checks its id.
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
    GoodsInfoActivity target = this.target;
    // The target is taken and cleared first, so calling unbind twice throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.numIndicator = null;
    target.layoutSecifications = null;
    target.textSpecifications = null;
    target.discoutPrice = null;
    target.price = null;
    target.name = null;
    target.courier = null;
    target.count_number = null;
    target.count_like = null;
    target.return_goods_des = null;

    // The listener is removed through the kept reference, because the activity's field is already
    // null at this point.
    view2131231555.setOnClickListener(null);
    view2131231555 = null;
  }
}
