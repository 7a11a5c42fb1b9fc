/*
 * Binds the CircleFriendInfoActivity layout's views to the activity's fields and sends clicks on
 * the attention and add-circle layouts to the activity's onClick. unbind later reverses all of
 * this. The constructor looks up each view by id under the source view, casts it to the field's
 * type and assigns it. It keeps the two clickable views in its own fields so that unbind can
 * detach their listeners. unbind works only once and throws if called again.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

/**
 * Func 圈详情
 */

public class CircleFriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings were already cleared.
   */
  private CircleFriendInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; not exposed to the activity.
   */
  private View layoutAttentionView;
  private View layoutAddView;

  @UiThread
  public CircleFriendInfoActivity_ViewBinding(CircleFriendInfoActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFriendInfoActivity_ViewBinding(final CircleFriendInfoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.text_attention, "field 'attention'", TextView.class);
    View view;
    // The description text appears in the exception thrown when the id is missing from the layout,
    // naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.layout_attention_stores, "field 'layoutAttention' and method 'onClick'");
    target.layoutAttention = Utils.castView(view, R.id.layout_attention_stores, "field 'layoutAttention'", LinearLayout.class);
    layoutAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_circle, "field 'layoutAdd' and method 'onClick'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add_circle, "field 'layoutAdd'", LinearLayout.class);
    layoutAddView = view;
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
    CircleFriendInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.attention = null;
    target.layoutAttention = null;
    target.layoutAdd = null;

    // Listeners are detached so the views stop holding the anonymous listener and, through it, the
    // activity.
    layoutAttentionView.setOnClickListener(null);
    layoutAttentionView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
