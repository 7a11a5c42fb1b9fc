/*
 * A RelativeLayout that fills itself from adapter_fm_circledynamic during construction; each of
 * the three constructors hands its arguments to the matching RelativeLayout constructor and then
 * calls init to inflate.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvario.merchant.R;

public class DynamicInfoHeaderView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private View view;
    public DynamicInfoHeaderView(Context context) {
        super(context);
        init(context);
        this.context=context;
    }

    public DynamicInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        // With this as the root, the layout's children are attached here and the returned View is
        // this layout itself, not a new child view.
        view=inflate(context, R.layout.adapter_fm_circledynamic,this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){


        }
    }
}
