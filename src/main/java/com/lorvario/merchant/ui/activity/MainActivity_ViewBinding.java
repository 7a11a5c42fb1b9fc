/*
 * Binds MainActivity's five tab labels and its badge from a root view, and sends clicks on each
 * tab through a debounced listener to MainActivity.onClick. The constructor assigns fields and
 * listeners, and unbind clears both so the views and the activity stop referencing each other.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab views are kept only so that unbind can remove their click listeners.
   */
  private View firstPageView;
  private View orderView;
  private View circleView;
  private View messageView;
  private View shopView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view has
   * been set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message that names both the field and
    // the click method bound to it.
    view = Utils.findRequiredView(source, R.id.main_first_page, "field 'tabFirstPage' and method 'onClick'");
    target.tabFirstPage = Utils.castView(view, R.id.main_first_page, "field 'tabFirstPage'", TextView.class);
    firstPageView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been
    // released, so a quick double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_order, "field 'tabOrder' and method 'onClick'");
    target.tabOrder = Utils.castView(view, R.id.main_order, "field 'tabOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_circle, "field 'tabCircle' and method 'onClick'");
    target.tabCircle = Utils.castView(view, R.id.main_circle, "field 'tabCircle'", TextView.class);
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_message, "field 'tabMessage' and method 'onClick'");
    target.tabMessage = Utils.castView(view, R.id.main_message, "field 'tabMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_shop, "field 'tabShop' and method 'onClick'");
    target.tabShop = Utils.castView(view, R.id.main_shop, "field 'tabShop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The badge is bound as a field only and gets no click handler.
    target.message_number = Utils.findRequiredViewAsType(source, R.id.message_number, "field 'message_number'", TextView.class);
  }

  /**
   * Can run once. A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFirstPage = null;
    target.tabOrder = null;
    target.tabCircle = null;
    target.tabMessage = null;
    target.tabShop = null;
    target.message_number = null;

    // Removing each listener breaks the reference from the view back to the activity held in the
    // anonymous listener.
    firstPageView.setOnClickListener(null);
    firstPageView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    shopView.setOnClickListener(null);
    shopView = null;
  }
}
