/*
 * Binds BalanceActivity's view fields and click handlers. The two-argument constructor looks up
 * each view by id in source and stores it in the target's field. For the clickable ids it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. The one-argument
 * constructor uses the window's decor view as source. unbind clears the target's fields and
 * detaches every stored listener; a second call throws.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private BalanceActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View allView;
  private View wxUserView;
  private View submitView;
  private View bankNumberView;
  private View layoutAuCardView;
  private View layoutAuWxView;
  private View imageAddView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Binding against the decor view lets any view in the window be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // These ids get a field but no click handler; the "field 'x'" text is used in the error raised
    // when a required view is absent.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.re_amount = Utils.findRequiredViewAsType(source, R.id.re_amount, "field 're_amount'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // Views that have both a field and a click handler are found once, then cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_user, "field 'wx_user' and method 'onClick'");
    target.wx_user = Utils.castView(view, R.id.wx_user, "field 'wx_user'", TextView.class);
    wxUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_number, "field 'bank_number' and method 'onClick'");
    target.bank_number = Utils.castView(view, R.id.bank_number, "field 'bank_number'", TextView.class);
    bankNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_au_card, "field 'layout_au_card' and method 'onClick'");
    target.layout_au_card = Utils.castView(view, R.id.layout_au_card, "field 'layout_au_card'", LinearLayout.class);
    layoutAuCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_au_wx, "field 'layout_au_wx' and method 'onClick'");
    target.layout_au_wx = Utils.castView(view, R.id.layout_au_wx, "field 'layout_au_wx'", LinearLayout.class);
    layoutAuWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_card = Utils.findRequiredViewAsType(source, R.id.check_card, "field 'check_card'", CheckBox.class);
    target.check_weichat = Utils.findRequiredViewAsType(source, R.id.check_weichat, "field 'check_weichat'", CheckBox.class);
    // image_add has a click handler but no field, so only its view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.image_add, "method 'onClick'");
    imageAddView = view;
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
    BalanceActivity target = this.target;
    // Guards against unbinding twice, because the view references below are already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above also trips if a later step throws.
    this.target = null;

    target.title = null;
    target.amount = null;
    target.re_amount = null;
    target.et_amount = null;
    target.all = null;
    target.wx_user = null;
    target.submit = null;
    target.bank_number = null;
    target.layout_au_card = null;
    target.layout_au_wx = null;
    target.check_card = null;
    target.check_weichat = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    allView.setOnClickListener(null);
    allView = null;
    wxUserView.setOnClickListener(null);
    wxUserView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    bankNumberView.setOnClickListener(null);
    bankNumberView = null;
    layoutAuCardView.setOnClickListener(null);
    layoutAuCardView = null;
    layoutAuWxView.setOnClickListener(null);
    layoutAuWxView = null;
    imageAddView.setOnClickListener(null);
    imageAddView = null;
  }
}
