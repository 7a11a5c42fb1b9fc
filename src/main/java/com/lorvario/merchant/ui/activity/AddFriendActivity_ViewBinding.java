/*
 * Binds AddFriendActivity's annotated fields and its click handler to views in the activity's
 * window, and undoes the binding in unbind. The constructor finds each required view by id and
 * stores it on the activity. For search_clear and text_search it installs a debouncing listener
 * that forwards to onClick. It also keeps those two views in its own fields so unbind can detach
 * their listeners. unbind nulls the activity's fields and detaches both listeners, and it can run
 * only once.
 */
package com.lorvario.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * These two fields hold the clickable views so their listeners can be removed in unbind.
   */
  private View view2131231606;

  private View view2131231752;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the lookup root, so it has to run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.content, "field 'search'", EditText.class);
    // search_clear is both a field and a click target, so it is found once and then cast, instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onClick'");
    target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_search is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.text_search, "method 'onClick'");
    view2131231752 = view;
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
    AddFriendActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.search = null;
    target.search_clear = null;

    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
  }
}
