/*
 * Connects ActionDetailsActivity's nine view fields to the views with matching ids and later
 * releases them. The one-argument constructor searches the activity window's decor view, so the
 * content layout must already be set. The two-argument constructor does the lookups, and each
 * lookup fails if the id is missing or the view has another class. unbind may run once after
 * construction; it nulls every field so the activity stops holding its views.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class ActionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private ActionDetailsActivity target;

  @UiThread
  public ActionDetailsActivity_ViewBinding(ActionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionDetailsActivity_ViewBinding(ActionDetailsActivity target, View source) {
    this.target = target;

    // The quoted name appears in the exception thrown when the view is absent or of the wrong
    // class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.choose_active = Utils.findRequiredViewAsType(source, R.id.choose_active, "field 'choose_active'", TextView.class);
    target.layout_dicout = Utils.findRequiredViewAsType(source, R.id.layout_dicout, "field 'layout_dicout'", LinearLayout.class);
    target.edit_dicout = Utils.findRequiredViewAsType(source, R.id.edit_dicout, "field 'edit_dicout'", EditText.class);
    target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    target.edit_man = Utils.findRequiredViewAsType(source, R.id.edit_man, "field 'edit_man'", EditText.class);
    target.edit_jian = Utils.findRequiredViewAsType(source, R.id.edit_jian, "field 'edit_jian'", EditText.class);
    target.text_state = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'text_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added there must be added
    // here too.
    target.name = null;
    target.time = null;
    target.choose_active = null;
    target.layout_dicout = null;
    target.edit_dicout = null;
    target.layout_coupon = null;
    target.edit_man = null;
    target.edit_jian = null;
    target.text_state = null;
  }
}
