package com.lorvario.merchant.ui.fragment;

/**
 * Circle feed "stores", built like AllDynamicFragment.
 */
public class StoresDynamicFragment extends AllDynamicFragment {

    @Override
    protected int[] counts() {
        return new int[]{9, 2, 6};
    }
}
