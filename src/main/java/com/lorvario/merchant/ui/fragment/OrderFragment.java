/*
 * Shows a store's orders as a paged, pull-to-refresh list filtered by a date range, a payment
 * status, an order kind and a search text. The filter state lives in the on-screen labels and in
 * the type, startTime and endTime fields. Every filter change funnels into request(), which
 * restarts at page 1 and calls load(). load() turns the label texts into request codes, asks
 * Net.findStoreOrder for one page, and either replaces the list on page 1 or appends to it. Pop-up
 * choices come back through the TimeListener and ChooseListener callbacks, which update the labels
 * before reloading.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.OrderFragmentAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.OrderManager;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.listener.TimeListener;
import com.lorvario.merchant.ui.view.ChangeDatePopwindow;
import com.lorvario.merchant.ui.view.SearchPopWindow;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.EditTextUtils;
import com.lorvario.merchant.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderFragment extends BaseFragment implements TimeListener, ChooseListener {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.choose_time)
    TextView choose_time;
    @BindView(R.id.choose_type)
    TextView choose_type;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.text_search)
    TextView text_search;
    @BindView(R.id.choose_type_right)
    ImageView choose_type_right;
    @BindView(R.id.choose_order_type)
    TextView choose_order_type;
    @BindView(R.id.choose_type_order_right)
    ImageView choose_type_order_right;
    /**
     * Option labels shown in the two filter pop-ups; load() matches the selected label text
     * against these same strings, so changing a label here needs the same change there.
     */
    private List<String> typeList, orderTypeList;
    private OrderFragmentAdapter adapter;
    /**
     * type is the date-range code sent to the server, and its default SEVENDAY matches the preset
     * that time(3) selects. startTime and endTime stay empty except when type is OTHER. pay_type
     * and pay_order_type are recomputed from the labels on every load().
     */
    private String type = "SEVENDAY", startTime = "", endTime = "", pay_type, pay_order_type;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * pageNum is the page last requested, starting at 1. totalPage comes from the latest
     * successful reply and stays 0 until then, so a load-more before any reply only sets the
     * no-more state.
     */
    private int totalPage = 0, pageSize = 10, pageNum = 1;
    private Config config;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_ordermanager;
    }

    @Override
    protected void initView() {
        config = new Config(getActivity());
        // The keyboard's search action hides the keyboard and reloads from page 1. Returning true
        // consumes the action, while any other action is left to default handling.
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideSoftInput(getActivity(), edit_search);
                    request();
                    return true;
                }
                return false;
            }
        });
        EditTextUtils.clearButtonListener(edit_search, iv_close);
        adapter = new OrderFragmentAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        // The first load uses the default seven-day range and whatever text the labels start with.
        request();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first empties the list while the reload runs; request() also resets the
                // no-more flag.
                pageNum = 1;
                adapter.clear();
                request();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, load-more fetches pages 2 and 3 and then marks the footer as
                // finished. load() is called directly so that pageNum is not reset to 1.
                if (pageNum < totalPage) {
                    pageNum++;
                    load();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        typeList = new ArrayList<>();
        orderTypeList = new ArrayList<>();
        //1.全部 2.已付款 3.全部退款 4.部分退款
        typeList.add("全部");
        typeList.add("已付款");
        typeList.add("全部退款");
        typeList.add("部分退款");
        //交易和退款
        orderTypeList.add("交易订单");
        orderTypeList.add("退款订单");

    }

    @OnClick({R.id.choose_time, R.id.text_search, R.id.iv_close, R.id.layout_choose_type, R.id.layout_choose_order_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_time:
                // Opens the range chooser; the chosen preset comes back through time(int).
                DialogUtils.setTime(this, getActivity());
                break;
            // Clearing the search text reloads at once, so the text filter is dropped immediately.
            case R.id.iv_close:
                Utils.hideSoftInput(getActivity(), edit_search);
                edit_search.setText("");
                edit_search.requestFocusFromTouch();
                request();
                break;
            case R.id.text_search:
                Utils.hideSoftInput(getActivity(), edit_search);
                request();
                break;
            case R.id.layout_choose_type:
                // The arrow points up while the pop-up is open; choose() and dismiss(String) set
                // it back down.
                choose_type_right.setImageResource(R.mipmap.ic_main_arrow_top);
                SearchPopWindow searchPopWindow = new SearchPopWindow(getActivity(), typeList, choose_type.getText().toString());
                // choose() and dismiss(String) compare against this tag to tell the two pop-ups
                // apart; the current label text is passed in as the preselected item.
                searchPopWindow.setSelectedListener(this, "筛选");
                searchPopWindow.showPopupWindow(view);
                break;
            case R.id.layout_choose_order_type:
                choose_type_order_right.setImageResource(R.mipmap.ic_main_arrow_top);
                SearchPopWindow orderTypePopWindow = new SearchPopWindow(getActivity(), orderTypeList, choose_order_type.getText().toString());
                // Any tag other than the payment pop-up's tag is treated as the order-type pop-up.
                orderTypePopWindow.setSelectedListener(this, "交易订单");
                orderTypePopWindow.showPopupWindow(view);
                break;
        }
    }

    @Override
    public void time(int timeCode) {
        // Codes 1 to 4 pick a preset range and clear any custom dates; any other code opens a date
        // picker instead.
        if (timeCode == 1) {
            choose_time.setText("今天");
            type = "TODAY";
            startTime = "";
            endTime = "";
        } else if (timeCode == 2) {
            choose_time.setText("昨天");
            type = "YESTERDAY";
            startTime = "";
            endTime = "";
        } else if (timeCode == 3) {
            choose_time.setText("最近7天");
            type = "SEVENDAY";
            startTime = "";
            endTime = "";
        } else if (timeCode == 4) {
            choose_time.setText("本月");
            type = "THISMONTH";
            startTime = "";
            endTime = "";
        } else {
            // 时间选择器 ChangeDatePopwindow
            final ChangeDatePopwindow mChangeDatePopwindow = new ChangeDatePopwindow(getActivity(), "", "");
            // 显示窗口
            mChangeDatePopwindow.showAtLocation(choose_time, Gravity.BOTTOM, 0, 0);
            //监听确定选择按钮
            mChangeDatePopwindow.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                @Override
                public void onClick(String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay) {
                    // A custom range sends type OTHER plus explicit dates. Each part must have at
                    // least one character, since substring(0, length - 1) throws on an empty
                    // string.
                    type = "OTHER";
                    // 去掉年、月、日的末尾字符，拼成 yyyy-MM-dd
                    startTime = startYear.substring(0, startYear.length() - 1) + "-"
                            + startMonth.substring(0, startMonth.length() - 1) + "-"
                            + startDay.substring(0, startDay.length() - 1);
                    endTime = endYear.substring(0, endYear.length() - 1) + "-"
                            + endMonth.substring(0, endMonth.length() - 1) + "-"
                            + endDay.substring(0, endDay.length() - 1);
                    // The label shows both dates with slashes, joined by one hyphen, so a start of
                    // A-B-C and an end of D-E-F reads A/B/C-D/E/F.
                    choose_time.setText(startTime.replace("-", "/") + "-" + endTime.replace("-", "/"));
                    request();
                }
            });
            // Returns without reloading: for a custom range the reload waits for the picker's
            // confirm callback, and the old filter stays in effect until then.
            return;
        }
        request();
    }

    /**
     * Starts a fresh query and re-enables load-more, which an earlier end of list may have turned
     * off.
     */
    private void request() {
        pageNum = 1;
        recyclerView.setNoMore(false);
        load();
    }

    /**
     * Filter codes are read from the labels at call time, so a load-more always uses the filters
     * currently shown.
     */
    private void load() {
        String search = edit_search.getText().toString();
        // The four typeList labels map in order to an empty code (no payment filter), ALREADYPAID,
        // ALL and PART; unmatched text also sends an empty code.
        String payTypeText = choose_type.getText().toString();
        // Only the first orderTypeList label sends BUY; every other text, including an empty one,
        // sends REFUND.
        String orderTypeText = choose_order_type.getText().toString();
        //1.全部 2.已付款 3.全部退款 4.部分退款
        if (payTypeText.equals("全部")) {
            pay_type = "";
        } else if (payTypeText.equals("已付款")) {
            pay_type = "ALREADYPAID";
        } else if (payTypeText.equals("全部退款")) {
            pay_type = "ALL";
        } else if (payTypeText.equals("部分退款")) {
            pay_type = "PART";
        } else {
            pay_type = "";
        }
        //交易和退款
        if (orderTypeText.equals("交易订单")) {
            pay_order_type = "BUY";
        } else {
            pay_order_type = "REFUND";
        }
        // Every request carries the session and store ids from Config, along with pageNum and a
        // pageSize of 10.
        Net.findStoreOrder(config.getKeySsessionId(), config.getKeyStoreId(), search, pay_type, pay_order_type, type, startTime, endTime, pageNum, pageSize, new Callback<BaseResponse<BasePage<OrderManager>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<OrderManager>>> call, Response<BaseResponse<BasePage<OrderManager>>> response) {
                // A missing body or any code other than 200 counts as a failure.
                if (response.body() == null || response.body().code != 200) {
                    // A failed later page is asked for again on the next load-more.
                    if (pageNum > 1) pageNum--;
                    recyclerView.refreshComplete(0);
                } else {
                    // Both branches end the refresh or load-more indicator; success passes the
                    // page size 10 and failure passes 0.
                    recyclerView.refreshComplete(10);
                    // A successful reply without data or a list leaves both the adapter and
                    // totalPage unchanged.
                    if (response.body().data != null && response.body().data.list != null) {
                        totalPage = response.body().data.totalPage;
                        // Page 1 replaces the whole list, so rows from an old filter do not
                        // remain; later pages are appended.
                        if (pageNum == 1) {
                            adapter.setDataList(response.body().data.list);
                        } else {
                            adapter.addAll(response.body().data.list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<OrderManager>>> call, Throwable t) {
                // A network failure rolls pageNum back just as a bad reply does, so it stays on
                // the last page that loaded.
                if (pageNum > 1) pageNum--;
                recyclerView.refreshComplete(0);
            }
        });
    }

    @Override
    public void choose(String item, String fag) {
        // The tag tells which pop-up made the choice. Picking the item already shown returns
        // early, so no reload happens.
        if (fag.equals("筛选")) {
            if (item.equals(choose_type.getText().toString()))
                return;
            choose_type.setText(item);
            choose_type_right.setImageResource(R.mipmap.ic_main_arrow_bottom);
        } else {
            if (item.equals(choose_order_type.getText().toString()))
                return;
            choose_order_type.setText(item);
            choose_type_order_right.setImageResource(R.mipmap.ic_main_arrow_bottom);
        }
        // load() reads both filters back from the labels, so setting the label text above is the
        // only state change needed.
        request();
    }

    @Override
    public void dismiss(List<GoodsLabel> result) {

    }

    @Override
    public void dismiss(String tag) {
        // Resets the arrow of whichever pop-up closed, matched by the same tag that choose() uses.
        if (tag.equals("筛选"))
            choose_type_right.setImageResource(R.mipmap.ic_main_arrow_bottom);
        else
            choose_type_order_right.setImageResource(R.mipmap.ic_main_arrow_bottom);
    }
}
