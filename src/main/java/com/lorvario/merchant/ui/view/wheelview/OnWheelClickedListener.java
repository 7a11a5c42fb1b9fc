package com.lorvario.merchant.ui.view.wheelview;

/**
 * Called when a wheel item is tapped. itemIndex is the index of that item.
 */
public interface OnWheelClickedListener {

    /**
     * 单击调用的接口
     * @param wheel wheel view
     * @param itemIndex 单击项目指数
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
