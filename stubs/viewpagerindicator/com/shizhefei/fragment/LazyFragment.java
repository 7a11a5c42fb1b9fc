// Stand-in for LazyFragment (com.shizhefei): only the members this app calls.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    private FrameLayout root;
    private Bundle savedState;
    private boolean created;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        created = false;
        if (getUserVisibleHint()) {
            createLazy();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && root != null && !created) {
            createLazy();
        }
    }

    private void createLazy() {
        created = true;
        onCreateViewLazy(savedState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        root.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(layoutResID, root, true);
    }

    public View findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
    }
}
