/*
 * Shows a list screen that reuses the activity_attention_stores layout, with its title replaced by
 * the add_circle string. initView wraps AddCircleAdapter in the LRecyclerViewAdapter that
 * LRecyclerView takes, styles the header and footer, and then fills the list through requestData.
 * requestData builds twenty StoreInfo objects locally and hands them to the adapter, so no request
 * leaves the device here.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.AddCircleAdapter;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.entity.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class AddCircleActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    private AddCircleAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private static final int TOTAL_COUNTER = 54;
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;
    private List<StoreInfo> list;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attention_stores;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();

        title.setText(getResources().getString(R.string.add_circle));

        adapter = new AddCircleAdapter(this);
        // The view gets the wrapper, while list data still goes to the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        // The three footer hints are for loading, everything loaded, and a network error that asks
        // for a tap to retry.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // A fixed size lets the RecyclerView skip measuring itself again when item contents
        // change.
        recyclerView.setHasFixedSize(true);

        // The adapter must exist before this call, which passes the list to it.
        requestData();
        setBack();
    }

    private void requestData() {
        // A new list on each call replaces earlier contents rather than adding to them.
        list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Each entry is default-constructed, so its fields hold whatever StoreInfo's
            // constructor leaves.
            StoreInfo homeListInfo = new StoreInfo();
            list.add(homeListInfo);
        }
        adapter.setDataList(list);
    }
}
