/*
 * Binds PeopleFlowActivity's list, title, date label and four count labels from the layout, and
 * sends clicks on the date label to the activity's onClick through a debouncing listener. Only the
 * date label has a listener, so unbind removes just that one after nulling all seven fields. A
 * second unbind throws IllegalStateException because the first call clears the target.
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

public class PeopleFlowActivity_ViewBinding implements Unbinder {
  private PeopleFlowActivity target;

  /**
   * Date label, kept so unbind can remove its click listener.
   */
  private View view2131230958;

  @UiThread
  public PeopleFlowActivity_ViewBinding(PeopleFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleFlowActivity_ViewBinding(final PeopleFlowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and it names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'choose_date' and method 'onClick'");
    target.choose_date = Utils.castView(view, R.id.choose_date, "field 'choose_date'", TextView.class);
    view2131230958 = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so
    // quick repeated taps open one pop-up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four count labels have fields only and no listeners; findAll writes the first page's
    // counts into them.
    target.comeon = Utils.findRequiredViewAsType(source, R.id.comeon, "field 'comeon'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
    target.attention_people = Utils.findRequiredViewAsType(source, R.id.attention_people, "field 'attention_people'", TextView.class);
    target.cancel_attention = Utils.findRequiredViewAsType(source, R.id.cancel_attention, "field 'cancel_attention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.choose_date = null;
    target.comeon = null;
    target.attention = null;
    target.attention_people = null;
    target.cancel_attention = null;

    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
