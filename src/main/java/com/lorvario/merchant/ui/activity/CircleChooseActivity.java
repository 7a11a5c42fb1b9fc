/*
 * Shows CommentItem rows from a CommentExpandAdapter set to mode 1, wrapped for an LRecyclerView
 * with pull-to-refresh. The items come from the adapter's own getSampleItems, not from a network
 * call. requestData installs them through addItems and then calls refreshComplete. The refresh
 * listener resets mCurrentCounter and sets isRefresh before calling requestData again, and
 * initView calls expandAll after the first load.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CommentExpandAdapter;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.entity.CommentItem;

import java.util.ArrayList;

public class CircleChooseActivity extends BaseActivity{

    @BindView(R.id.title)TextView title;
    @BindView(R.id.recyclerView) LRecyclerView mRecyclerView;

    private CommentExpandAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private boolean isRefresh = false;
    private static final String TAG = "lzx";
    private static final int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 24;

    /**
     * This field is static, so every instance of this activity shares one value; only the refresh
     * listener resets it to 0.
     */
    private static int mCurrentCounter = 0;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.circle_choose));

        mDataAdapter = new CommentExpandAdapter(this,mRecyclerView);
        mDataAdapter.setMode(1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset and the flag set before requestData runs, so both hold
                // their refresh values during that call.
                mCurrentCounter = 0;
                isRefresh = true;
                requestData();
            }
        });

        requestData();

        // expandAll runs after requestData so that the items already exist in the adapter when
        // they are expanded.
        mDataAdapter.expandAll();

        setBack();
    }

    private void requestData() {
                // Each request replaces the adapter's items through setItems rather than appending
                // to them, and ends a refresh.
                ArrayList<CommentItem> items = mDataAdapter.getSampleItems();
                addItems(items);
                // refreshComplete is given REQUEST_COUNT, 10, as the page size for LRecyclerView
                // to end the refresh with.
                mRecyclerView.refreshComplete(REQUEST_COUNT);

    }

    private void addItems(ArrayList<CommentItem> list) {
        mDataAdapter.setItems(list);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_circle_choose;
    }
}
