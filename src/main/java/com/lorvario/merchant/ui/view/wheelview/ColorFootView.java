/*
 * A footer row built from the footview_color layout whose add button calls
 * AddColorListener.addColor(). Only the two-argument constructor supplies a listener; the XML
 * constructors leave it null, so a click on those instances does nothing.
 */
package com.lorvario.merchant.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.listener.AddColorListener;

public class ColorFootView extends RelativeLayout implements View.OnClickListener {

    private View view;
    private Context context;
    private TextView text_add;
    private AddColorListener listener;

    public ColorFootView(Context context, AddColorListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        init(context);
    }

    public ColorFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ColorFootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        // inflate with this as root attaches the layout under this view and returns this view, so
        // the button lookup searches the footer itself.
        view = inflate(context, R.layout.footview_color, this);
        text_add = view.findViewById(R.id.text_add);
        text_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only the add button is registered with this handler, so any other id falls through
        // without effect.
        switch (view.getId()) {

            case R.id.text_add:
                if (listener != null) {
                    listener.addColor();
                }
                break;
        }
    }
}
