/*
 * Inflates the same layout as CircleFragment but binds no views and handles no clicks; initView
 * only calls the empty initData hook.
 */
package com.lorvario.merchant.ui.fragment;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseFragment;

public class CircleFragment1 extends BaseFragment {


    @Override
    protected int setLayoutId() {
        return R.layout.fm_circle;
    }

    @Override
    protected void initView() {
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void initData() {

    }
}
