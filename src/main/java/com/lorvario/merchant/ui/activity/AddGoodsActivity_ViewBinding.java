/*
 * Binds AddGoodsActivity's annotated views and its single onClick handler to the activity's
 * window, and releases them in unbind. The constructor looks up every required view by id and
 * assigns it to the matching activity field. Eight views also get a debouncing click listener that
 * forwards to onClick, and each of these is kept in one of this class's View fields. unbind clears
 * the activity's fields, detaches those eight listeners and nulls the kept views. After that,
 * target is null and any further call throws.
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

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; its being null marks the binding as already released.
   */
  private AddGoodsActivity target;

  /**
   * Each of these eight fields holds one clickable view so unbind can detach its listener.
   */
  private View view2131231192;

  private View view2131230767;

  private View view2131230768;

  private View view2131231582;

  private View view2131231587;

  private View view2131231588;

  private View view2131231330;

  private View view2131231291;

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of the wrong type makes the required lookup fail here
    // instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // image_back is stored as back and also routed to onClick; findRequiredView followed by
    // castView avoids a second lookup.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.image_back, "field 'back'", ImageView.class);
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    // add_discout, add_new, save_goods and savenew_goods all follow the same pattern: stored as a
    // field, kept for unbind, and forwarded to the one onClick, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.add_discout, "field 'addDiscout' and method 'onClick'");
    target.addDiscout = Utils.castView(view, R.id.add_discout, "field 'addDiscout'", TextView.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new, "field 'addNew' and method 'onClick'");
    target.addNew = Utils.castView(view, R.id.add_new, "field 'addNew'", TextView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_goods, "field 'saveGoods' and method 'onClick'");
    target.saveGoods = Utils.castView(view, R.id.save_goods, "field 'saveGoods'", TextView.class);
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savenew_goods, "field 'saveNewGoods' and method 'onClick'");
    target.saveNewGoods = Utils.castView(view, R.id.savenew_goods, "field 'saveNewGoods'", TextView.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // goods_code is only a field; the scan_code icon after it is the clickable part.
    target.goods_code = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'goods_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'scan_code' and method 'onClick'");
    target.scan_code = Utils.castView(view, R.id.scan_code, "field 'scan_code'", ImageView.class);
    view2131231588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These form fields are looked up and stored only; none of them gets a listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.cost_price = Utils.findRequiredViewAsType(source, R.id.cost_price, "field 'cost_price'", EditText.class);
    target.sold_price = Utils.findRequiredViewAsType(source, R.id.sold_price, "field 'sold_price'", EditText.class);
    target.discout = Utils.findRequiredViewAsType(source, R.id.discout, "field 'discout'", EditText.class);
    target.text_types = Utils.findRequiredViewAsType(source, R.id.text_types, "field 'text_types'", TextView.class);
    target.text_color_specification = Utils.findRequiredViewAsType(source, R.id.text_color_specification, "field 'text_color_specification'", TextView.class);
    // layout_types is needed both as a LinearLayout field and as a click target.
    view = Utils.findRequiredView(source, R.id.layout_types, "field 'layout_types' and method 'onClick'");
    target.layout_types = Utils.castView(view, R.id.layout_types, "field 'layout_types'", LinearLayout.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_price = Utils.findRequiredViewAsType(source, R.id.tag_price, "field 'tag_price'", EditText.class);
    target.rate_toast = Utils.findRequiredViewAsType(source, R.id.rate_toast, "field 'rate_toast'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", EditText.class);
    // layout_color_specification is bound only for its click, so the activity holds no field for
    // it.
    view = Utils.findRequiredView(source, R.id.layout_color_specification, "method 'onClick'");
    view2131231291 = view;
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
    AddGoodsActivity target = this.target;
    // Guards against a second unbind, because target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled, so the activity no longer holds
    // these views.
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
    target.introduction = null;

    // Listeners are detached in the same order they were installed, and each kept view is dropped
    // after its listener is removed.
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
