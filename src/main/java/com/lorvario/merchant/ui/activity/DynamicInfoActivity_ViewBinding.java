/*
 * Connects DynamicInfoActivity's annotated view fields to views in a layout by id, and disconnects
 * them again. The one-argument constructor uses the activity window's decor view as the search
 * root. unbind sets every field back to null.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
  private DynamicInfoActivity target;

  @UiThread
  public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field in its description, if the id is missing or the view has
   * the wrong type, so a layout change fails here rather than later.
   */
  @UiThread
  public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.commentSend = Utils.findRequiredViewAsType(source, R.id.comment_send, "field 'commentSend'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared first, so a second call finds null and throws instead of
    // running twice.
    DynamicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.commentEdit = null;
    target.commentSend = null;
    target.layoutContent = null;
    target.bodyLayout = null;
  }
}
