package com.lorvario.merchant.ui.fragment;

/**
 * Circle feed "friends", built like AllDynamicFragment.
 */
public class FriendDynamicFragment extends AllDynamicFragment {

    @Override
    protected int[] counts() {
        return new int[]{1, 4, 3};
    }
}
