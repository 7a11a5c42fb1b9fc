/*
 * Binds the goods editing screen's views to fields of UpdateGoodsActivity. Clicks on back, add
 * discount, add new, save, save new, scan code, the types row and the color/specification row all
 * go to its single onClick. Each of those eight clickable views is also kept in a field here so
 * unbind can remove its listener. Construction looks views up under the given source view and
 * fails on any missing id or wrong type. unbind nulls every bound field, detaches all eight
 * listeners and throws if called again.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.FlowLayout;

public class UpdateGoodsActivity_ViewBinding implements Unbinder {
  private UpdateGoodsActivity target;

  /**
   * Clicked views kept for unbind, in binding order: back, add discount, add new, save, save new,
   * scan code, types row, color/specification row.
   */
  private View view7f0801d8;

  private View view7f08002f;

  private View view7f080030;

  private View view7f08035e;

  private View view7f080363;

  private View view7f080364;

  private View view7f080262;

  private View view7f08023b;

  @UiThread
  public UpdateGoodsActivity_ViewBinding(UpdateGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGoodsActivity_ViewBinding(final UpdateGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // Every click here reaches the same onClick, so the activity must tell the views apart by id.
    // Back is also stored as an ImageView field.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.image_back, "field 'back'", ImageView.class);
    view7f0801d8 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, which
    // keeps a double tap on save from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are bound with findRequiredViewAsType, which also checks their
    // class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.add_discout, "field 'addDiscout' and method 'onClick'");
    target.addDiscout = Utils.castView(view, R.id.add_discout, "field 'addDiscout'", TextView.class);
    view7f08002f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new, "field 'addNew' and method 'onClick'");
    target.addNew = Utils.castView(view, R.id.add_new, "field 'addNew'", TextView.class);
    view7f080030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_goods, "field 'saveGoods' and method 'onClick'");
    target.saveGoods = Utils.castView(view, R.id.save_goods, "field 'saveGoods'", TextView.class);
    view7f08035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savenew_goods, "field 'saveNewGoods' and method 'onClick'");
    target.saveNewGoods = Utils.castView(view, R.id.savenew_goods, "field 'saveNewGoods'", TextView.class);
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // goods_code is only displayed here. The scan_code image next to it is the clickable part.
    target.goods_code = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'goods_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'scan_code' and method 'onClick'");
    target.scan_code = Utils.castView(view, R.id.scan_code, "field 'scan_code'", ImageView.class);
    view7f080364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The editable text inputs for name, prices, discount and introduction are bound as EditText.
    // The type, specification, tag price and rate texts are read-only TextViews.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.cost_price = Utils.findRequiredViewAsType(source, R.id.cost_price, "field 'cost_price'", EditText.class);
    target.sold_price = Utils.findRequiredViewAsType(source, R.id.sold_price, "field 'sold_price'", EditText.class);
    target.discout = Utils.findRequiredViewAsType(source, R.id.discout, "field 'discout'", EditText.class);
    target.text_types = Utils.findRequiredViewAsType(source, R.id.text_types, "field 'text_types'", TextView.class);
    target.text_color_specification = Utils.findRequiredViewAsType(source, R.id.text_color_specification, "field 'text_color_specification'", TextView.class);
    // The types row is needed both as a field and as a click target, so it is found once as a View
    // and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_types, "field 'layout_types' and method 'onClick'");
    target.layout_types = Utils.castView(view, R.id.layout_types, "field 'layout_types'", LinearLayout.class);
    view7f080262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_price = Utils.findRequiredViewAsType(source, R.id.tag_price, "field 'tag_price'", TextView.class);
    target.rate_toast = Utils.findRequiredViewAsType(source, R.id.rate_toast, "field 'rate_toast'", TextView.class);
    target.image_add = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'image_add'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", EditText.class);
    // The color/specification row is bound only for clicks, and the activity has no field for it.
    // Its shown text lives in text_color_specification.
    view = Utils.findRequiredView(source, R.id.layout_color_specification, "method 'onClick'");
    view7f08023b = view;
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
    UpdateGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before anything else is cleared, so a second call fails at the check
    // above instead of clearing again.
    this.target = null;

    // Dropping the field references lets the views be released while the activity object is still
    // alive.
    target.recyclerView = null;
    target.back = null;
    target.title = null;
    target.flowlayout = null;
    target.addDiscout = null;
    target.addNew = null;
    target.saveGoods = null;
    target.saveNewGoods = null;
    target.goods_code = null;
    target.scan_code = null;
    target.name = null;
    target.cost_price = null;
    target.sold_price = null;
    target.discout = null;
    target.text_types = null;
    target.text_color_specification = null;
    target.layout_types = null;
    target.tag_price = null;
    target.rate_toast = null;
    target.image_add = null;
    target.introduction = null;

    // Each listener is removed before its view reference is dropped. This ends the anonymous
    // listener's reference to the activity.
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f08002f.setOnClickListener(null);
    view7f08002f = null;
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
    view7f08035e.setOnClickListener(null);
    view7f08035e = null;
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
    view7f080262.setOnClickListener(null);
    view7f080262 = null;
    view7f08023b.setOnClickListener(null);
    view7f08023b = null;
  }
}
