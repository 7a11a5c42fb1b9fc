/*
 * Creates its RecyclerView in code instead of inflating a layout. It fills a
 * CircleDynamicFmAdapter with one NineGridTestModel per count and returns that view as the
 * fragment's content.
 */
package com.lorvario.merchant.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CircleDynamicFmAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.NineGridTestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle feed "all": one nine-grid post per entry of counts(), each with that many pictures. The
 * feed is built locally; there is no backend call for it.
 */
public class AllDynamicFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CircleDynamicFmAdapter adapter = new CircleDynamicFmAdapter(getContext());
        recyclerView.setAdapter(adapter);
        List<NineGridTestModel> list = new ArrayList<>();
        int[] counts = counts();
        for (int n = 0; n < counts.length; n++) {
            NineGridTestModel model = new NineGridTestModel();
            for (int i = 0; i < counts[n]; i++) {
                // Image names cycle through nine files: post 2 with 13 pictures uses
                // 2,3,4,5,6,7,8,0,1,2,3,4,5, so the names repeat after nine.
                model.urlList.add(Net.imageBaseUrl + "circle/" + (n + i) % 9 + ".jpg");
            }
            list.add(model);
        }
        adapter.setDataList(list);
        return recyclerView;
    }

    /**
     * Protected so a subclass can supply other counts. These six give posts of 2, 1, 13, 9, 4 and
     * 3 pictures, and an empty array would give an empty feed.
     */
    protected int[] counts() {
        return new int[]{2, 1, 13, 9, 4, 3};
    }
}
