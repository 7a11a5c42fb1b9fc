/*
 * Binds a CircleFragment's views from an inflated layout and wires six of them to the fragment's
 * onClick, which is Butter Knife's generated binding pattern. The constructor looks up each id in
 * the source view, stores the view in the fragment's field, and for clickable views also keeps a
 * private reference and attaches a debouncing listener. unbind reverses this: it nulls every
 * fragment field, detaches each listener, and can run only once per binding.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;
import com.lorvario.merchant.widget.CustomViewPager;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private CircleFragment target;

  /**
   * The six view references are kept only so unbind can detach their click listeners after the
   * fragment's own fields are nulled.
   */
  private View tabAllDynamicView;
  private View tabFriendDynamicView;
  private View tabStoresDynamicView;
  private View myCircleView;
  private View imgPublishView;
  private View imgFriendView;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tab_all_dynamic, "field 'tabAllDynamic' and method 'onClick'");
    target.tabAllDynamic = Utils.castView(view, R.id.tab_all_dynamic, "field 'tabAllDynamic'", LinearLayout.class);
    tabAllDynamicView = view;
    // All six listeners forward to the same target.onClick, so that method has to branch on the
    // clicked view's id; the debouncing base class drops a repeat click that arrives before the
    // previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_friend_dynamic, "field 'tabFriendDynamic' and method 'onClick'");
    target.tabFriendDynamic = Utils.castView(view, R.id.tab_friend_dynamic, "field 'tabFriendDynamic'", LinearLayout.class);
    tabFriendDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_stores_dynamic, "field 'tabStoresDynamic' and method 'onClick'");
    target.tabStoresDynamic = Utils.castView(view, R.id.tab_stores_dynamic, "field 'tabStoresDynamic'", LinearLayout.class);
    tabStoresDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.allDynamic = Utils.findRequiredViewAsType(source, R.id.all_dynamic, "field 'allDynamic'", TextView.class);
    target.lineAllDynamic = Utils.findRequiredViewAsType(source, R.id.line_all_dynamic, "field 'lineAllDynamic'", TextView.class);
    target.friendDynamic = Utils.findRequiredViewAsType(source, R.id.friend_dynamic, "field 'friendDynamic'", TextView.class);
    target.lineFriendDynamic = Utils.findRequiredViewAsType(source, R.id.line_friend_dynamic, "field 'lineFriendDynamic'", TextView.class);
    target.storesDynamic = Utils.findRequiredViewAsType(source, R.id.stores_dynamic, "field 'storesDynamic'", TextView.class);
    target.lineStoresDynamic = Utils.findRequiredViewAsType(source, R.id.line_stores_dynamic, "field 'lineStoresDynamic'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_circle, "field 'myCircle' and method 'onClick'");
    target.myCircle = Utils.castView(view, R.id.my_circle, "field 'myCircle'", TextView.class);
    myCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publish, "field 'imgPublish' and method 'onClick'");
    target.imgPublish = Utils.castView(view, R.id.img_publish, "field 'imgPublish'", ImageView.class);
    imgPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is image_friend while the field is imgFriend; error messages report the field
    // name.
    view = Utils.findRequiredView(source, R.id.image_friend, "field 'imgFriend' and method 'onClick'");
    target.imgFriend = Utils.castView(view, R.id.image_friend, "field 'imgFriend'", ImageView.class);
    imgFriendView = view;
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
    // The local copy lets this.target be cleared first, so a second call hits the null check and
    // throws instead of running twice.
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.tabAllDynamic = null;
    target.tabFriendDynamic = null;
    target.tabStoresDynamic = null;
    target.allDynamic = null;
    target.lineAllDynamic = null;
    target.friendDynamic = null;
    target.lineFriendDynamic = null;
    target.storesDynamic = null;
    target.lineStoresDynamic = null;
    target.viewPager = null;
    target.myCircle = null;
    target.imgPublish = null;
    target.imgFriend = null;

    // Each anonymous listener captures the fragment, so it is removed before the reference is
    // dropped.
    tabAllDynamicView.setOnClickListener(null);
    tabAllDynamicView = null;
    tabFriendDynamicView.setOnClickListener(null);
    tabFriendDynamicView = null;
    tabStoresDynamicView.setOnClickListener(null);
    tabStoresDynamicView = null;
    myCircleView.setOnClickListener(null);
    myCircleView = null;
    imgPublishView.setOnClickListener(null);
    imgPublishView = null;
    imgFriendView.setOnClickListener(null);
    imgFriendView = null;
  }
}
