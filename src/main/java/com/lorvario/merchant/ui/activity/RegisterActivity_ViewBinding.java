/*
 * Connects RegisterActivity's views to its fields and routes their clicks to its onClick. The
 * constructor looks up each id under the root view and fails if one is missing or has the wrong
 * type. It keeps the clickable views so unbind can detach their listeners and clear the fields.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View loginView;
  private View getCodeView;
  private View storeHouseView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // When only the activity is given, its window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on login sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // store_house gets only a click handler; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.store_house, "method 'onClick'");
    storeHouseView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.editPhone = null;
    target.editCode = null;
    target.getCode = null;

    loginView.setOnClickListener(null);
    loginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    storeHouseView.setOnClickListener(null);
    storeHouseView = null;
  }
}
