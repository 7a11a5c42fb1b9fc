/*
 * Lists goods in the sold and off-shelf state using an `LRecyclerView`. The view wraps a
 * `SoldGoodsFragmentAdapter` inside an `LRecyclerViewAdapter`, which adds the header and footer
 * loading rows styled in `initView`. The fragment passes itself to the adapter as the
 * `UGoodsListener` that receives per-item actions by position; its four callbacks take no action.
 * `requestData` fills the adapter with twenty default `GoodsVO` items.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.SoldGoodsFragmentAdapter;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.entity.GoodsVO;
import com.lorvario.merchant.listener.UGoodsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:已售、下架商品
 */

public class SoldGoodsFragment extends BaseFragment implements UGoodsListener {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Holds the item list; it is wrapped, not set directly on the view.
     */
    private SoldGoodsFragmentAdapter adapter = null;
    /**
     * This wrapper is what the recycler view receives, and it supplies the header and footer
     * loading rows around the adapter's items.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    private List<GoodsVO> list;

    private static final int TOTAL_COUNTER = 54;
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;

    @Override
    protected void initView() {
        // The fragment is handed in as the listener for item actions such as delete or shelf
        // changes.
        adapter = new SoldGoodsFragmentAdapter(getActivity(), this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);//设置头部加载颜色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);//设置底部加载颜色
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        // Tells the view that content changes do not alter its own size, so it can skip relayout
        // when items change.
        recyclerView.setHasFixedSize(true);
        requestData();
    }


    private void requestData() {
        // Each call builds a fresh list of 20 default items and replaces the adapter's data, so
        // calling it again does not append.
        list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            GoodsVO item = new GoodsVO();
            list.add(item);
        }
        adapter.setDataList(list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_soldgoods;
    }

    @Override
    public void stateSoldOut(int position) {
    }

    @Override
    public void deleteGoods(int position) {
    }

    @Override
    public void stateShelves(int position) {
    }

    @Override
    public void stateAdd(int position) {
    }
}
