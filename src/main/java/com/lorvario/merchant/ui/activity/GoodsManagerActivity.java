/*
 * Lists a store's goods page by page in an LRecyclerView and lets the user narrow the list by
 * free-text search, by one server-supplied condition tab, or by a goods type picked in a popup.
 * Every filter change writes into the single shared FindGoodsForm and then calls updateGoods,
 * which resets to page 1, clears the rows and calls findGoodsList; pull-to-refresh and load-more
 * reuse the same form. The condition tabs and the goods types are each fetched once at start. A
 * condition tab and the type filter exclude each other, so choosing one clears the other. Row
 * actions from the adapter change a good's state or delete it over the network and then redraw the
 * affected rows.
 */
package com.lorvario.merchant.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.SoldGoodsFragmentAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.FindGoodsList;
import com.lorvario.merchant.entity.GoodsSearchCondition;
import com.lorvario.merchant.entity.GoodsTypes;
import com.lorvario.merchant.entity.GoodsVO;
import com.lorvario.merchant.entity.request.FindGoodsForm;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.listener.TabViewListener;
import com.lorvario.merchant.listener.TwoListSelectListener;
import com.lorvario.merchant.listener.UGoodsListener;
import com.lorvario.merchant.ui.view.SearchTypePopWindow;
import com.lorvario.merchant.ui.view.TabView;
import com.lorvario.merchant.utils.EditTextUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述:E：商品管理
 */
public class GoodsManagerActivity extends BaseActivity implements TabViewListener, UGoodsListener, TwoListSelectListener {
    /**
     * Holds the GoodsVO rows; the row-action methods below index into its data list by position.
     */
    private SoldGoodsFragmentAdapter adapter = null;
    /**
     * Wraps adapter so LRecyclerView can add its refresh header and load-more footer; the
     * RecyclerView is given this wrapper, not adapter itself.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page count read from data.total of the page-1 reply; load-more stops once pageNum reaches
     * it.
     */
    private int totalPage = 0;
    /**
     * Shared query state (page, page size, store, search text, searchCondition, goodsTypeId);
     * every list request sends this one object.
     */
    private FindGoodsForm findGoodsForm;
    private List<GoodsSearchCondition> conditionList;
    private List<GoodsTypes> goodsTypes;
    /**
     * Index into conditionList of the selected condition tab, or -1 when no tab is selected.
     */
    private int classify = -1;
    @BindView(R.id.tab_types_choose)
    LinearLayout tabTypesChoose; //TabView分类选择tab
    @BindView(R.id.types_choose)
    TextView typesChoose;
    @BindView(R.id.line_types_choose)
    TextView linetTpesChoose;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch; //搜索布局
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd; //添加货品
    @BindView(R.id.layout_hscrolloview)
    LinearLayout layout_hscrolloview;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText edit_search;
    /**
     * Set from the "tomain" extra; when true, closing this screen opens MainActivity.
     */
    private boolean tomain = false;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.text_search)
    TextView text_search;
    /**
     * Last type picked in the popup, handed back to it so it reopens on that choice; childPositon
     * -1 means the parent type itself was chosen.
     */
    private int parentPositon = 0;
    private int childPositon = -1;
    /**
     * Names of goodsTypes in the same order, filled when the types arrive.
     */
    private List<String> typeList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goodsmanager;
    }

    @Override
    protected void initData() {
        // Only enables swipe-back closing; the list and filter requests are started in initView.
        initSwipeBackFinish();
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tomain = bundle.getBoolean("tomain", false);
        }
        // The form must exist before initAdapter, because initAdapter calls findGoodsList at once
        // and its listeners read the form.
        findGoodsForm = new FindGoodsForm();
        findGoodsForm.pageNum = 1;
        // Page size 10 matches the 10 passed to refreshComplete on each successful reply.
        findGoodsForm.pageSize = 10;
        findGoodsForm.storeId = config.getKeyStoreId();
        initAdapter();
        setBack();
        setEventBus();
        // These two requests run independently of the list request; until the types arrive, the
        // type tab ignores taps.
        findGoodsSearchCondition();
        findGoodsType();
        edit_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideSoftInput(GoodsManagerActivity.this, edit_search);
                // Empty text starts no search, but the action is still consumed, so the keyboard
                // stays hidden and the old results remain.
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    findGoodsForm.content = edit_search.getText().toString();
                    updateGoods();
                }
                return true;
            }
            return false;
        });
        EditTextUtils.clearButtonListener(edit_search, iv_close);
    }

    protected void initAdapter() {
        // The activity is passed twice: as context and as the UGoodsListener that receives row
        // actions.
        adapter = new SoldGoodsFragmentAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        // Pull-to-refresh reloads page 1 while keeping the current filters.
        recyclerView.setOnRefreshListener(() -> {
            findGoodsForm.pageNum = 1;
            adapter.clear();
            findGoodsList();
        });
        recyclerView.setOnLoadMoreListener(() -> {
            // Example: with totalPage 3, load-more fetches pages 2 and 3; the next attempt only
            // marks the footer as having no more.
            if (findGoodsForm.pageNum < totalPage) {
                findGoodsForm.pageNum++;
                findGoodsList();
            } else {
                recyclerView.setNoMore(true);
            }
        });
        // First load of page 1, before any filter is set.
        findGoodsList();
    }


    /**
     * @param messageEvent Subscribe 注解，并选择线程模式为 MAIN
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringMessageEvent messageEvent) {
        // Any other message text is ignored; for "update" it runs the same steps as updateGoods:
        // reset the page, re-enable load-more, clear, fetch.
        if (messageEvent.mess.equals("update")) {
            findGoodsForm.pageNum = 1;
            recyclerView.setNoMore(false);
            adapter.clear();
            findGoodsList();
        }
    }

    private void findGoodsSearchCondition() {
        Net.findGoodsSearchCondition(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<GoodsSearchCondition>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GoodsSearchCondition>>> call, Response<BaseResponse<List<GoodsSearchCondition>>> response) {
                // Tabs are built only for a code-200 reply with non-null data; otherwise the
                // condition bar stays empty.
                if (response.body() != null && response.body().code == 200) {
                    conditionList = response.body().data;
                    if (conditionList != null) {
                        initConditionView();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GoodsSearchCondition>>> call, Throwable t) {

            }
        });
    }

    private void findGoodsType() {
        Net.findGoodsType(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<GoodsTypes>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GoodsTypes>>> call, Response<BaseResponse<List<GoodsTypes>>> response) {
                // On success goodsTypes becomes non-null, which is what lets the type tab open its
                // popup.
                if (response.body() != null && response.body().code == 200 && response.body().data != null) {
                    goodsTypes = response.body().data;
                    typeList = new ArrayList<>();
                    for (int i = 0; i < goodsTypes.size(); i++) {
                        typeList.add(goodsTypes.get(i).typeName);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GoodsTypes>>> call, Throwable t) {

            }
        });
    }

    private void findGoodsList() {
        Net.findGoodsList(config.getKeySsessionId(), config.getKeyStoreId(), findGoodsForm, new Callback<BaseResponse<FindGoodsList>>() {
            @Override
            public void onResponse(Call<BaseResponse<FindGoodsList>> call, Response<BaseResponse<FindGoodsList>> response) {
                if (response.body() != null && response.body().code == 200) {
                    // Ends the refresh or load-more indicator; the failure paths below pass 0
                    // instead of 10.
                    recyclerView.refreshComplete(10);
                    // totalPage is taken only from the page-1 response, so a refresh or new filter
                    // resets it while later pages keep it. Page 1 replaces the rows, later pages
                    // append.
                    if (findGoodsForm.pageNum == 1) {
                        totalPage = response.body().data.total;
                        adapter.clear();
                    }
                    adapter.addAll(response.body().data.list);
                } else {
                    recyclerView.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FindGoodsList>> call, Throwable t) {
                recyclerView.refreshComplete(0);
            }
        });
    }

    /**
     * 初始化搜索条件
     */
    private void initConditionView() {
        // Each TabView gets its list index i and this activity as listener; callBack later finds
        // the tab for index c at child index c + 1 of this layout.
        for (int i = 0; i < conditionList.size(); i++) {
            TabView tabView = new TabView(this, conditionList.get(i), i, this);
            layout_hscrolloview.addView(tabView);
        }
    }

    @OnClick({R.id.tab_types_choose, R.id.layout_add, R.id.iv_close, R.id.text_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_types_choose:
                //分类选择
                if (goodsTypes == null) return;
                typesChoose.setTextColor(getResources().getColor(R.color.color_478ce2));
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_top);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                typesChoose.setCompoundDrawables(null, null, drawable, null);
                // The popup opens on the last picked parent and child and reports new picks to
                // selected.
                SearchTypePopWindow typePopWindow = new SearchTypePopWindow(this, goodsTypes, parentPositon, childPositon);
                typePopWindow.setSelectedListener(this);
                typePopWindow.showPopupWindow(view);
                // Closing the popup by any means runs dismiss, which clears the condition tab and
                // reloads.
                typePopWindow.setOnDismissListener(() -> dismiss());
                break;
            case R.id.layout_add:
                //添加货品
                IntentUtil.qStartActivity(this, AddGoodsActivity.class);
                break;
            case R.id.iv_close:
                //清除搜索文字
                Utils.hideSoftInput(this, edit_search);
                edit_search.setText("");
                // Unlike the search paths, clearing reloads even though the text is now empty.
                edit_search.requestFocusFromTouch();
                findGoodsForm.content = "";
                updateGoods();
                break;
            case R.id.text_search:
                Utils.hideSoftInput(this, edit_search);
                // Same empty-text check as the keyboard search action: no text, no reload.
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    findGoodsForm.content = edit_search.getText().toString();
                    updateGoods();
                }
                break;
        }
    }

    @Override
    public void callBack(View v, int classify) {
        // Tapping the already selected tab returns early, so it neither deselects nor reloads.
        if (this.classify == classify) return;
        // Child index is condition index + 1; for example, condition 0 is child 1 of
        // layout_hscrolloview.
        if (this.classify != -1)
            ((TabView) layout_hscrolloview.getChildAt(this.classify + 1)).setNoSel();
        // Choosing a condition resets the type filter: popup position, tab label, colours, arrow,
        // and goodsTypeId below.
        parentPositon = 0;
        childPositon = -1;
        typesChoose.setText("分类筛选");
        typesChoose.setTextColor(getResources().getColor(R.color.color_333333));
        linetTpesChoose.setBackgroundColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_main_arrow_bottom);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        typesChoose.setCompoundDrawables(null, null, drawable, null);
        ((TabView) layout_hscrolloview.getChildAt(classify + 1)).setOnclick();
        this.classify = classify;
        // searchCondition takes the chosen condition's value and goodsTypeId is emptied, so only
        // one of the two filters applies.
        findGoodsForm.searchCondition = conditionList.get(classify).value;
        findGoodsForm.goodsTypeId = "";
        updateGoods();
    }


    /**
     * Common path for every filter change: back to page 1, footer re-enabled after any earlier
     * setNoMore(true), rows cleared, page 1 fetched.
     */
    private void updateGoods() {
        findGoodsForm.pageNum = 1;
        recyclerView.setNoMore(false);
        adapter.clear();
        findGoodsList();
    }

    /**
     * Runs when the type popup closes: drops any condition-tab selection and searchCondition but
     * keeps goodsTypeId, then reloads.
     */
    public void dismiss() {
        if (classify != -1)
            ((TabView) layout_hscrolloview.getChildAt(classify + 1)).setNoSel();
        classify = -1;
        findGoodsForm.searchCondition = "";
        typesChoose.setTextColor(getResources().getColor(R.color.color_478ce2));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_bottom);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        typesChoose.setCompoundDrawables(null, null, drawable, null);
        updateGoods();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When opened with tomain, closing this screen starts MainActivity.
        if (tomain)
            IntentUtil.qStartActivity(this, MainActivity.class);
    }

    @Override
    public void stateAdd(int postion) {
        // Each row action maps to a fixed state string sent to the server for the good at that
        // position.
        stateUpdateGood(adapter.getDataList().get(postion), postion, "GROUNDING");
    }

    @Override
    public void stateShelves(int postion) {
        stateUpdateGood(adapter.getDataList().get(postion), postion, "UNDERCARRIAGE");
    }

    @Override
    public void stateSoldOut(int postion) {
        stateUpdateGood(adapter.getDataList().get(postion), postion, "SELLOUT");
    }

    @Override
    public void deleteGoods(int postion) {
        stateDeleteGood(postion);
    }

    private void stateUpdateGood(GoodsVO goodsVO, int postion, String state) {
        // The state is written onto the listed object before the request, so the redraw on a 200
        // reply shows the new state.
        goodsVO.state = state;
        Net.updateGoods(config.getKeySsessionId(), config.getKeyStoreId(), goodsVO, new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().code == 200) {
                    adapter.notifyItemChanged(postion);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });

    }

    private void stateDeleteGood(int postion) {
        // The item is taken now; that item, wherever it stands, is removed when the reply arrives.
        final GoodsVO goods = adapter.getDataList().get(postion);
        Net.deleteGoods(config.getKeySsessionId(), config.getKeyStoreId(), goods.goodsId, new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().code == 200) {
                    adapter.getDataList().remove(goods);
                    // A full redraw, because every row after the removed one shifts up by one
                    // position.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });
    }

    @Override
    public void selected(int parentPositon, int childPositon) {
        // A type pick clears any condition tab and searchCondition, the mirror of how callBack
        // clears the type filter.
        if (classify != -1)
            ((TabView) layout_hscrolloview.getChildAt(classify + 1)).setNoSel();
        classify = -1;
        findGoodsForm.searchCondition = "";
        this.parentPositon = parentPositon;
        this.childPositon = childPositon;
        // Example: parent 2 with child -1 filters by goodsTypes[2].id; parent 2 with child 0
        // filters by goodsTypes[2].children[0].id.
        if (childPositon == -1) {
            findGoodsForm.goodsTypeId = goodsTypes.get(parentPositon).id;
        } else {
            findGoodsForm.goodsTypeId = goodsTypes.get(parentPositon).children.get(childPositon).id;
        }
        // The label shows the parent type's name even when a child type was picked.
        typesChoose.setText(goodsTypes.get(parentPositon).typeName);
        typesChoose.setTextColor(getResources().getColor(R.color.color_478ce2));
        linetTpesChoose.setBackgroundColor(getResources().getColor(R.color.color_478ce2));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_bottom);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        typesChoose.setCompoundDrawables(null, null, drawable, null);
        updateGoods();
    }
}
