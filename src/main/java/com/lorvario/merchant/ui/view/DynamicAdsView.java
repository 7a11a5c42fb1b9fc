/*
 * A RelativeLayout that fills itself from layout_dynamic_ads during construction; each of the
 * three constructors hands its arguments to the matching RelativeLayout constructor and then calls
 * init.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvario.merchant.R;

public class DynamicAdsView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private View view;
    public DynamicAdsView(Context context) {
        super(context);
        init(context);
        this.context=context;
    }

    public DynamicAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // returned View is this layout itself, not a separate child.
        view=inflate(context, R.layout.layout_dynamic_ads,this);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
                

        }
    }
}
