/*
 * One tab in a row of goods-search tabs: it shows a condition's name above an underline and
 * reports clicks together with its index. The four-argument constructor stores condition, position
 * and listener before init() inflates view_tab into this layout, so the name can be set there.
 * setOnclick and setNoSel switch the text and underline between the selected and unselected
 * colours.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.GoodsSearchCondition;
import com.lorvario.merchant.listener.TabViewListener;

public class TabView extends LinearLayout implements View.OnClickListener {

    private TextView theClassify;
    private TextView lineTheClassify;
    private LinearLayout layoutClassify;
    private Context context;
    private View view;
    private int position;
    private GoodsSearchCondition condition;
    private TabViewListener tabViewListener;

    public TabView(Context context, GoodsSearchCondition condition, int position,
                   TabViewListener tabViewListener) {
        super(context);
        this.context = context;
        this.condition = condition;
        this.position = position;
        this.tabViewListener = tabViewListener;
        // init() reads condition, so the fields must be assigned before it runs.
        init(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Tabs built from XML keep position 0 and a null listener, so their clicks are not
        // reported.
        init(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        // Inflating with this as root attaches view_tab to the tab, and the returned view is the
        // tab itself.
        view = inflate(context, R.layout.view_tab, this);
        theClassify = view.findViewById(R.id.the_classify);
        lineTheClassify = view.findViewById(R.id.line_the_classify);
        layoutClassify = view.findViewById(R.id.layout_classify);
        // A tab inflated from a layout has no condition, and keeps the layout's text.
        if (condition != null) theClassify.setText(condition.name);
        layoutClassify.setOnClickListener(this);
    }

    public void setOnclick() {
        // Selected look: blue text and a blue underline.
        theClassify.setTextColor(context.getResources().getColor(R.color.color_478ce2));
        lineTheClassify.setBackgroundColor(context.getResources().getColor(R.color.color_478ce2));
    }

    public void setNoSel() {
        theClassify.setTextColor(context.getResources().getColor(R.color.color_333333));
        // The unselected underline is painted white.
        lineTheClassify.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the classify area are passed on, with the index given at construction.
        if (v.getId() == R.id.layout_classify && tabViewListener != null) {
            tabViewListener.callBack(v, position);
        }

    }
}
