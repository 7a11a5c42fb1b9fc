/*
 * Builds a drop-down PopupWindow whose content is a vertical list of text rows, one per entry of
 * the parallel names and screens arrays. Tapping a row dismisses the window and then starts the
 * matching activity. Subclasses pass their own arrays through the protected constructor, and
 * callers toggle the window with showPopupWindow.
 */
package com.lorvario.merchant.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.ui.activity.AddCircleActivity;
import com.lorvario.merchant.ui.activity.AttentionStoresActivity;
import com.lorvario.merchant.utils.IntentUtil;

/**
 * Drop-down menu of the circle tab: each entry opens its screen and closes the menu.
 */
public class AddPopWindow extends PopupWindow {

    public AddPopWindow(Activity context) {
        this(context, new String[]{"加入圈子", "关注的店铺"},
                new Class<?>[]{AddCircleActivity.class, AttentionStoresActivity.class});
    }

    /**
     * names and screens are read by the same index, so screens needs at least as many entries as
     * names. An empty names array gives an empty menu.
     */
    protected AddPopWindow(final Activity context, String[] names, final Class<?>[] screens) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Sizes below are dp scaled by density. For example, at density 2.0 each row is 88 px tall
        // and the window is 260 px wide.
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < names.length; i++) {
            final Class<?> screen = screens[i];
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setTextSize(14);
            item.setTextColor(context.getResources().getColor(R.color.color_333333));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    IntentUtil.qStartActivity(context, screen);
                }
            });
            menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        }
        setContentView(menu);
        setWidth((int) (130 * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null transparent background, let a
        // touch outside the menu close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Opens below the anchor, or closes when already open.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
