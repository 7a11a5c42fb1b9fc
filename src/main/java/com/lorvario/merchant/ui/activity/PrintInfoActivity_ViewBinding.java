/*
 * Connects a PrintInfoActivity to its layout by finding each required view under a root view,
 * storing it in the activity's fields, and attaching click listeners that all forward to the
 * activity's onClick. The constructor must run after the activity's content view is set, because a
 * missing view makes the lookups throw. unbind reverses all of this once and throws if it is
 * called again.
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

import com.lorvario.merchant.R;

public class PrintInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PrintInfoActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove the listener set on it.
   */
  private View getCodeClick;
  private View layoutCard1Click;
  private View layoutCard2Click;
  private View layoutCard3Click;
  /**
   * audit and image_back have no activity field, so these two references are the only ones the
   * binding holds for them.
   */
  private View auditClick;
  private View imageBackClick;

  @UiThread
  public PrintInfoActivity_ViewBinding(PrintInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole window hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintInfoActivity_ViewBinding(final PrintInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // another type. A layout that drops one of these ids therefore fails here at bind time instead
    // of later with a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // A view that is both a field and a click target is found untyped first, then cast into the
    // field and given a listener. The debouncing listener ignores a click that comes right after
    // another, so a double tap calls onClick once.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_1, "field 'layout_card_1' and method 'onClick'");
    target.layout_card_1 = Utils.castView(view, R.id.layout_card_1, "field 'layout_card_1'", LinearLayout.class);
    layoutCard1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_2, "field 'layout_card_2' and method 'onClick'");
    target.layout_card_2 = Utils.castView(view, R.id.layout_card_2, "field 'layout_card_2'", LinearLayout.class);
    layoutCard2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_3, "field 'layout_card_3' and method 'onClick'");
    target.layout_card_3 = Utils.castView(view, R.id.layout_card_3, "field 'layout_card_3'", LinearLayout.class);
    layoutCard3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_card_1 = Utils.findRequiredViewAsType(source, R.id.image_card_1, "field 'image_card_1'", ImageView.class);
    target.image_card_2 = Utils.findRequiredViewAsType(source, R.id.image_card_2, "field 'image_card_2'", ImageView.class);
    target.image_card_3 = Utils.findRequiredViewAsType(source, R.id.image_card_3, "field 'image_card_3'", ImageView.class);
    target.text_card_1 = Utils.findRequiredViewAsType(source, R.id.text_card_1, "field 'text_card_1'", TextView.class);
    target.text_card_2 = Utils.findRequiredViewAsType(source, R.id.text_card_2, "field 'text_card_2'", TextView.class);
    target.text_card_3 = Utils.findRequiredViewAsType(source, R.id.text_card_3, "field 'text_card_3'", TextView.class);
    // audit and image_back are needed only as click targets, so they get a listener but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.audit, "method 'onClick'");
    auditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackClick = view;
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
    PrintInfoActivity target = this.target;
    // The null check makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.editPhone = null;
    target.editCode = null;
    target.getCode = null;
    target.layout_card_1 = null;
    target.layout_card_2 = null;
    target.layout_card_3 = null;
    target.image_card_1 = null;
    target.image_card_2 = null;
    target.image_card_3 = null;
    target.text_card_1 = null;
    target.text_card_2 = null;
    target.text_card_3 = null;

    // Listeners are removed because each anonymous listener captures the activity, so a view that
    // outlives the activity would otherwise keep it reachable.
    getCodeClick.setOnClickListener(null);
    getCodeClick = null;
    layoutCard1Click.setOnClickListener(null);
    layoutCard1Click = null;
    layoutCard2Click.setOnClickListener(null);
    layoutCard2Click = null;
    layoutCard3Click.setOnClickListener(null);
    layoutCard3Click = null;
    auditClick.setOnClickListener(null);
    auditClick = null;
    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
  }
}
