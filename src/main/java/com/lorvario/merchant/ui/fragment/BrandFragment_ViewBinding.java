/*
 * Connects BrandFragment to its inflated layout. The constructor looks up seven views by id into
 * the fragment's fields and attaches listeners to four clickable views; each listener forwards the
 * click to the fragment's onClick. unbind reverses all of this and may run only once, since a
 * second call throws.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.FlowLayout;

public class BrandFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BrandFragment target;

  /**
   * The four clicked views are kept so that unbind can detach their listeners: choose_area,
   * choose_types, layout_circle and layout_brand, in that order.
   */
  private View view2131230956;

  private View view2131230964;

  private View view2131231289;

  private View view2131231282;

  @UiThread
  public BrandFragment_ViewBinding(final BrandFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a layout missing one of these ids, or holding a view of another type,
    // fails here rather than leaving a null field.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.textTypes = Utils.findRequiredViewAsType(source, R.id.text_types, "field 'textTypes'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.adcode = Utils.findRequiredViewAsType(source, R.id.adcode, "field 'adcode'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", EditText.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", TextView.class);
    target.textBrand = Utils.findRequiredViewAsType(source, R.id.text_brand, "field 'textBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_area, "method 'onClick'");
    view2131230956 = view;
    // A debouncing listener, so a tap that lands while a previous click is still being dispatched
    // is dropped instead of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_types, "method 'onClick'");
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_circle, "method 'onClick'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_brand, "method 'onClick'");
    view2131231282 = view;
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
    BrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call hits the check above.
    this.target = null;

    target.flowlayout = null;
    target.textTypes = null;
    target.name = null;
    target.adcode = null;
    target.addr = null;
    target.circle = null;
    target.textBrand = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
  }
}
