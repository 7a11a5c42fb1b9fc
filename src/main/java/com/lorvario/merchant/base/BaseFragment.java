/*
 * Unbinds views in onDestroyView and drops the Unbinder, so a repeated call does nothing.
 */
package com.lorvario.merchant.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base tab/page: inflates setLayoutId(), binds views, then runs initView and setListener.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView runs before the view is returned, so getView() is still null there; use the
        // bound fields instead.
        initView();
        setListener();
        return view;
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
