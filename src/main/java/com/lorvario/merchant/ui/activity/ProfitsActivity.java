/*
 * Shows a store's profit totals and a paged list of per-order profit rows, and reloads whenever
 * the time range, the staff filter or a pull-to-refresh changes the query. The query state lives
 * in type, startTime, endTime, userId and pageNum. Every path that changes the filter resets
 * pageNum to 1 and clears the adapter before calling findStatistics, because results are appended
 * to the list. findStatistics updates the totals and totalPage, then passes the response to
 * formatData, which flattens days into rows. Load-more advances pageNum until it reaches
 * totalPage.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ProfitsAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.Profits;
import com.lorvario.merchant.entity.ProfitsFormat;
import com.lorvario.merchant.event.StaffMessageEvent;
import com.lorvario.merchant.listener.TimeListener;
import com.lorvario.merchant.ui.view.ChangeDatePopwindow;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfitsActivity extends BaseActivity implements TimeListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.choose_time)
    TextView choose_time;
    @BindView(R.id.choose_type)
    TextView choose_type;
    @BindView(R.id.coins)
    TextView coins;
    @BindView(R.id.gross_profit)
    TextView gross_profit;
    @BindView(R.id.hide)
    ImageView hide;
    @BindView(R.id.layout_gross_profit)
    LinearLayout layout_gross_profit;
    private ProfitsAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager manager;
    /**
     * Starts on the TODAY preset with an empty range, so the first load in initView asks for that
     * preset. startTime and endTime are filled only for the custom OTHER range.
     */
    private String type = "TODAY";
    private String startTime = "";
    private String endTime = "";
    /**
     * Stays null until onMessageEvent sets it, and is sent as-is in every query.
     */
    private String userId;
    /**
     * Zero until the first successful response, so a load-more before then reaches setNoMore
     * because 1 < 0 is false.
     */
    private int totalPage = 0;
    /**
     * Page size sent to the server, and also the count reported to refreshComplete after a
     * successful page.
     */
    private int REQUEST_COUNT = 10;
    private int pageNum = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_profits;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();

        title.setText("利润统计");


        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        manager = new LinearLayoutManager(this);
        adapter = new ProfitsAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        // The gross-profit section is shown only when getKeyAdmin returns 0.
        if (config.getKeyAdmin() != 0) {
            layout_gross_profit.setVisibility(View.GONE);
        }
        findStatistics();

        setEventBus();

        setBack();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and empties the list, since findStatistics
                // appends rather than replaces.
                pageNum = 1;
                adapter.clear();
                findStatistics();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, pages 2 and 3 are fetched on successive scrolls. At
                // pageNum 3 the next scroll marks the list as having no more data.
                if (pageNum < totalPage){
                    pageNum++;
                    findStatistics();
                }else {
                    recyclerView.setNoMore(true);
                }
            }
        });
    }

    @OnClick({R.id.choose_time, R.id.choose_type, R.id.hide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_time:
                DialogUtils.setTime(this, this);
                break;
            case R.id.choose_type:
                // Staff filtering itself happens in onMessageEvent, which applies whatever
                // StaffMessageEvent arrives.
                Bundle bundle = new Bundle();
                bundle.putInt("choose", 1);
                IntentUtil.qStartActivity(this, StaffManagerActivity.class, bundle);
                break;
            case R.id.hide:
                // An empty gross_profit text is the hidden state. This branch toggles between the
                // last loaded grossProfit and an empty string, and leaves the hide image
                // unchanged.
                if(TextUtils.isEmpty(gross_profit.getText().toString())){
                    // nothing loaded yet, so there is no value to show
                    if (profits == null) {
                        break;
                    }
                    gross_profit.setText("￥" + profits.grossProfit);
                }else {
                    gross_profit.setText("");

                }
                break;
        }
    }

   /**
    * Data from the latest successful response. It is null before one arrives or when the response
    * carried no data, and the hide toggle reads grossProfit from it.
    */
   private Profits profits;
    private void findStatistics() {
        // Sends the session, store, staff, range type, custom dates, page number and page size.
        // Retrofit on Android runs the callback on the main thread, which lets it update views
        // directly.
        Net.findStatistics(config.getKeySsessionId(), config.getKeyStoreId(), userId, type, startTime,
                endTime, pageNum, REQUEST_COUNT, new Callback<BaseResponse<Profits>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Profits>> call, Response<BaseResponse<Profits>> response) {
                        // A null body or any code other than 200 ends the refresh or load
                        // indicator with 0 items and leaves the totals and the list untouched.
                        if (response.body() != null && response.body().code == 200) {
                            // refreshComplete is called before the null-data check, so the loading
                            // indicator stops even when the data is missing.
                            recyclerView.refreshComplete(REQUEST_COUNT);
                            profits = response.body().data;
                            if(response.body().data == null) {
                                return;
                            }
                            totalPage = response.body().data.totalPage;
                            coins.setText("￥" + response.body().data.profitTotal);
                            gross_profit.setText("￥" + response.body().data.grossProfit);
                            formatData(response.body().data);
                        } else {
                            recyclerView.refreshComplete(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Profits>> call, Throwable t) {
                        recyclerView.refreshComplete(0);
                        ToastUtils.toastShow(ProfitsActivity.this, "请求出错了！");
                    }
                });
    }

    /**
     * Flattens the day list into one row per order, copying the day's time and salesVolume onto
     * each of its orders. Example: two days with 3 and 1 orders give 4 rows, day by day and order
     * by order, appended after any rows already shown.
     */
    private void formatData(Profits profits){
        List<ProfitsFormat> list = new ArrayList<>();
                // A null day list adds nothing, so the rows already shown stay as they are.
                if(profits.profitDayVOList == null){
                    return;
                }
                for(int i = 0;i < profits.profitDayVOList.size();i ++){
                    for (int j = 0;j < profits.profitDayVOList.get(i).profitOrderVOList.size();j ++){
                        ProfitsFormat profitsFormat = new ProfitsFormat();
                        profitsFormat.day = profits.profitDayVOList.get(i).time;
                        profitsFormat.goodsNumber = profits.profitDayVOList.get(i).profitOrderVOList.get(j).goodsNumber;
                        profitsFormat.orderId = profits.profitDayVOList.get(i).profitOrderVOList.get(j).orderId;
                        profitsFormat.orderName = profits.profitDayVOList.get(i).profitOrderVOList.get(j).orderName;
                        profitsFormat.payment = profits.profitDayVOList.get(i).profitOrderVOList.get(j).payment;
                        profitsFormat.profitMoney = profits.profitDayVOList.get(i).profitOrderVOList.get(j).profitMoney;
                        profitsFormat.time = profits.profitDayVOList.get(i).profitOrderVOList.get(j).time;
                        profitsFormat.salesVolume = profits.profitDayVOList.get(i).salesVolume;
                        profitsFormat.orderType = profits.profitDayVOList.get(i).profitOrderVOList.get(j).orderType;
                        list.add(profitsFormat);
                    }
                }
                adapter.addAll(list);
    }

    @Override
    public void time(int time) {
        // Codes 1 to 4 pick a server-side preset and clear any custom dates. Every other code
        // opens the date-range picker instead.
        if (time == 1) {
            choose_time.setText("今天");
            type = "TODAY";
            startTime = "";
            endTime = "";
        } else if (time == 2) {
            choose_time.setText("昨天");
            type = "YESTERDAY";
            startTime = "";
            endTime = "";
        } else if (time == 3) {
            choose_time.setText("最近7天");
            type = "SEVENDAY";
            startTime = "";
            endTime = "";
        } else if (time == 4) {
            choose_time.setText("本月");
            type = "THISMONTH";
            startTime = "";
            endTime = "";
        } else {
            // For a custom range, the popup's listener sets type to OTHER and reloads. The early
            // return below keeps the old query from being fetched again while the picker is still
            // open.
            ChangeDatePopwindow mChangeDatePopwindow = new ChangeDatePopwindow(this, "", "");
            mChangeDatePopwindow.showAtLocation(choose_time, Gravity.BOTTOM, 0, 0);
            mChangeDatePopwindow.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                @Override
                public void onClick(String star_year, String star_month, String star_day, String end_year, String end_month, String end_day) {
                    // Year, month and day each lose their last character (年, 月, 日). An empty
                    // string makes substring throw.
                    type = "OTHER";
                    // Each date is joined as year-month-day. The label then shows both dates with
                    // slashes inside and a single dash between them.
                    startTime = star_year.substring(0, star_year.length() - 1) + "-" +
                            star_month.substring(0, star_month.length() - 1) + "-" + star_day.substring(0, star_day.length() - 1);
                    endTime = end_year.substring(0, end_year.length() - 1) + "-" +
                            end_month.substring(0, end_month.length() - 1) + "-" + end_day.substring(0, end_day.length() - 1);
                    choose_time.setText(startTime.replace("-", "/") + "-" + endTime.replace("-", "/"));
                    pageNum = 1;
                    // setNoMore(false) turns load-more back on, since a previous range may have
                    // switched it off.
                    recyclerView.setNoMore(false);
                    adapter.clear();
                    findStatistics();
                }
            });
            return;
        }
        pageNum = 1;
        recyclerView.setNoMore(false);
        adapter.clear();
        findStatistics();
    }

    /**
     * Runs on the main thread so it can update choose_type and reload. The staff member's id
     * becomes the userId filter for page 1 of a fresh list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StaffMessageEvent event) {
        FindStaff findStaff = event.getMessage();
        choose_type.setText(findStaff.name);
        userId = findStaff.id;
        pageNum = 1;
        recyclerView.setNoMore(false);
        adapter.clear();
        findStatistics();
    }
}
