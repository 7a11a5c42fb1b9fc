package com.lorvario.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.merchant.R;

public class MessageFragment1_ViewBinding implements Unbinder {
    private MessageFragment1 target;

    @UiThread
    public MessageFragment1_ViewBinding(MessageFragment1 target, View source) {
        this.target = target;

        target.unReadMsg = Utils.findRequiredViewAsType(source, R.id.unreadMsg, "field 'unReadMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unReadMsg = null;
    }
}
