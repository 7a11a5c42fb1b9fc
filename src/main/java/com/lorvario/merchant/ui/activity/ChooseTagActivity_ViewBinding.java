/*
 * Binds ChooseTagActivity's title and flowlayout fields by id and routes clicks on the image_add
 * view to the activity's onClick. Clicks go through DebouncingOnClickListener, which ignores
 * further clicks until the current one is handled. unbind clears the fields, detaches the click
 * listener and drops the view reference; a second call throws IllegalStateException.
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
import com.lorvario.merchant.widget.FlowLayout;

public class ChooseTagActivity_ViewBinding implements Unbinder {
  private ChooseTagActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View imageAddView;

  @UiThread
  public ChooseTagActivity_ViewBinding(ChooseTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTagActivity_ViewBinding(final ChooseTagActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_add, "method 'onClick'");
    imageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.flowlayout = null;

    // Clearing the listener stops a later click from calling onClick on an activity whose bindings
    // are gone.
    imageAddView.setOnClickListener(null);
    imageAddView = null;
  }
}
