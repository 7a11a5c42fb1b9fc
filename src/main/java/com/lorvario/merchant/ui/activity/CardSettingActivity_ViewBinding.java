/*
 * Wires CardSettingActivity's seven view fields and four clickable views (choose_card, get_code,
 * image_back, image_add) to views found under the given root. Every click is routed to the
 * activity's single onClick, and unbind clears both the fields and the listeners. The one-argument
 * constructor binds against the activity window's decor view. unbind may be called at most once
 * and leaves the activity's fields null, so nothing may touch them afterwards.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class CardSettingActivity_ViewBinding implements Unbinder {
  private CardSettingActivity target;

  /**
   * Each of these four fields keeps one clickable view (choose_card, get_code, image_back,
   * image_add, in that order) so that unbind can remove its listener.
   */
  private View view2131230957;

  private View view2131231144;

  private View view2131231192;

  private View view2131231190;

  @UiThread
  public CardSettingActivity_ViewBinding(CardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSettingActivity_ViewBinding(final CardSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // choose_card is both a field and a click target, so it is found once as a plain View and then
    // cast to TextView; the cast fails with the quoted field name if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.choose_card, "field 'choose_card' and method 'onClick'");
    target.choose_card = Utils.castView(view, R.id.choose_card, "field 'choose_card'", TextView.class);
    view2131230957 = view;
    // All four listeners forward in the same way, so onClick tells them apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", EditText.class);
    target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // image_back and image_add have no fields, so only the click is bound and the view is kept
    // here.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add, "method 'onClick'");
    view2131231190 = view;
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
    CardSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.title = null;
    target.choose_card = null;
    target.editPhone = null;
    target.getCode = null;
    target.card_number = null;
    target.card_name = null;
    target.editCode = null;

    // Detaches the listeners from the kept views, since those listeners still point back at
    // target.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
  }
}
