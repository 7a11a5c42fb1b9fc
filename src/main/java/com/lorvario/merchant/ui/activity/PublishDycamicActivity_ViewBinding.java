/*
 * Generated ButterKnife binding for PublishDycamicActivity. The constructor looks up four views in
 * the source view, assigns them to the activity's fields, and sends clicks on the publish and back
 * views to target.onClick. unbind undoes all of it.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.FlowLayout;

public class PublishDycamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private PublishDycamicActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131231749;

  private View view2131231192;

  @UiThread
  public PublishDycamicActivity_ViewBinding(PublishDycamicActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDycamicActivity_ViewBinding(final PublishDycamicActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.flowlayoutAddr = Utils.findRequiredViewAsType(source, R.id.flowlayout_addr, "field 'flowlayoutAddr'", FlowLayout.class);
    // findRequiredView throws if the id is missing, and the message names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onClick'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    view2131231749 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.image_back, "field 'back'", TextView.class);
    view2131231192 = view;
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
    PublishDycamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flowlayoutAddr = null;
    target.textPublish = null;
    target.back = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131231749.setOnClickListener(null);
    view2131231749 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
  }
}
