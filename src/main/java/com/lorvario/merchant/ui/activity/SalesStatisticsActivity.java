/*
 * Shows sales for a date range: a total, a ranked list of goods and a line chart of sales per day.
 * The range comes from the intent; when the intent gives no start, initDate sets both ends to
 * TimeUtils.nowString(). The rank size (top) comes from the type picker. A change of either calls
 * findMonth, which fills the total and the list and, when daily data exists, computes maxValue in
 * getMaxValue and redraws the chart through initLineChart. The Y labels and the point heights both
 * derive from maxValue, so getMaxValue has to run before initLineChart.
 */
package com.lorvario.merchant.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beiing.leafchart.SlideSelectLineChart;
import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.AxisValue;
import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.beiing.leafchart.bean.SlidingLine;
import com.beiing.leafchart.support.OnChartSelectedListener;
import com.beiing.leafchart.support.OnPointSelectListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.SalseStatisAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.SallGood;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.ui.view.ChangeDatePopwindow;
import com.lorvario.merchant.ui.view.SearchPopWindow;
import com.lorvario.merchant.utils.TimeUtils;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesStatisticsActivity extends BaseActivity implements ChooseListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_select_point)
    TextView tvSelectPoint;
    @BindView(R.id.choose_date)
    TextView choose_date;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.move_select_chart)
    com.beiing.leafchart.SlideSelectLineChart slideSelectLineChart;
    /**
     * Picker entries; choose maps the chosen entry to top by the number the entry contains.
     */
    private List<String> typeList;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SalseStatisAdapter adapter;
    /**
     * The range sent to the server; after the date picker both hold hyphen-joined strings that are
     * compared using the pattern yyyy-MM-dd.
     */
    private String timeStart, timeEnd;
    private LinearLayoutManager manager;
    /**
     * Daily points of the last reply, read by the axis and line builders; may be null when the
     * reply has none.
     */
    private List<SallGood.Days> saleMonthVOList;
    /**
     * Number of ranked goods to request; it starts at 10, which matches the first picker entry.
     */
    private int top=10;
    /**
     * Ceiling of the largest daily sales value; it sets the Y scale.
     */
    private int maxValue;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_sales_statistics;
    }

    @Override
    protected void initView() {
        title.setText("销售分析");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            timeStart = bundle.getString("start");
            timeEnd = bundle.getString("end");
        }
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        adapter = new SalseStatisAdapter(this);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        initTypeList();
        // initDate has to run before findMonth, so the query has a start date when the intent gave
        // none.
        initDate();
        findMonth();
        setBack();
        slideSelectLineChart.setOnPointSelectListener(new OnPointSelectListener() {
            @Override
            public void onPointSelect(int i, String day, String count) {
                // Shows the touched point's day and value as "day:count".
                tvSelectPoint.setText(day + ":" + count);
            }
        });

        slideSelectLineChart.setOnChartSelectedListener(new OnChartSelectedListener() {
            @Override
            public void onChartSelected(boolean isSelected) {
                Log.e("====", "isChartSelected: " + isSelected);
            }
        });
    }
    private void initTypeList() {
        typeList=new ArrayList<>();
        typeList.add("商品销售统计前10");
        typeList.add("商品销售统计前20");
        typeList.add("商品销售统计前30");
        typeList.add("商品销售统计前50");
    }
    @OnClick({R.id.choose_date, R.id.type})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_date:  //选择日期
                ChangeDatePopwindow changeDatePopwindow = new ChangeDatePopwindow(this,timeStart,timeEnd);
                changeDatePopwindow.showAtLocation(choose_date, Gravity.BOTTOM, 0, 0);
                changeDatePopwindow.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                    @Override
                    public void onClick(String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay) {
                        // Each picker string loses its last character, and the parts are then
                        // joined with hyphens into the start and end dates.
                        timeStart = startYear.substring(0, startYear.length() - 1) + "-" +
                                startMonth.substring(0, startMonth.length() - 1) + "-" +
                                startDay.substring(0, startDay.length() - 1);
                        timeEnd = endYear.substring(0, endYear.length() - 1) + "-" +
                                endMonth.substring(0, endMonth.length() - 1) + "-" +
                                endDay.substring(0, endDay.length() - 1);
                        // The label and the fields take the new range before it is checked, so an
                        // inverted range stays shown even though no query runs.
                        choose_date.setText(TimeUtils.formatTime(timeStart)+"-"+TimeUtils.formatTime(timeEnd));
                        // Only a range whose end is not before its start reloads; the list is
                        // cleared first, so old rows do not remain when the reply has no goods
                        // list.
                        if (TimeUtils.getTimeStamp(timeEnd, "yyyy-MM-dd") >= TimeUtils.getTimeStamp(timeStart, "yyyy-MM-dd")) {
                            adapter.clear();
                            findMonth();
                        }else {
                            ToastUtils.toastShow(SalesStatisticsActivity.this, "请选择正确的时间段");
                        }
                    }
                });
                break;
            case R.id.type:  //选择排行数量
                //切换drawableRight图标
                Drawable nav_up=getResources().getDrawable(R.drawable.choose_top);
                // setBounds is needed because setCompoundDrawables draws the drawable with its
                // bounds as given; choose and dismiss later switch back to the other icon.
                nav_up.setBounds(0, 0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
                type.setCompoundDrawables(null,null,nav_up,null);
                SearchPopWindow searchPopWindow=new SearchPopWindow(this,typeList,type.getText().toString());
                // The activity itself receives the picker's choose and dismiss callbacks.
                searchPopWindow.setSelectedListener(this,"全部");
                searchPopWindow.showPopupWindow(view);
                break;
        }
    }
    /**
     *  查询商品月销售统计
     * */
    private void findMonth() {
        // Query with session, store, range and rank size; the reply carries the total, the ranked
        // goods and the daily sales.
        Net.findMonth(config.getKeySsessionId(), config.getKeyStoreId(),timeStart,timeEnd,top, new Callback<BaseResponse<SallGood>>() {
            @Override
            public void onResponse(Call<BaseResponse<SallGood>> call, Response<BaseResponse<SallGood>> response) {
                if (response.body() != null && response.body().code == 200) {
                    // Without a goods list, the total and the rows keep their previous values.
                    if (response.body().data.saleGoodsStatVOList!=null) {
                        amount.setText("￥" + response.body().data.totalSales);
                        adapter.setDataList(response.body().data.saleGoodsStatVOList);
                    }
                    // Assigned even when null or empty, but the chart is rebuilt only for a
                    // non-empty list, so an empty range leaves the previous chart drawn.
                    saleMonthVOList=response.body().data.saleMonthVOList;
                    if (response.body().data.saleMonthVOList !=null && response.body().data.saleMonthVOList.size()>0) {
                        getMaxValue(response.body().data);
                        initLineChart();
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<SallGood>> call, Throwable t) {
                ToastUtils.toastShow(SalesStatisticsActivity.this,"出错了!");
            }
        });
    }
    /**
     * 取出最大值
     * */
    private void getMaxValue(SallGood data) {
        // The caller guarantees a non-empty list, since get(0) is read first. Example: daily sales
        // 12.3, 45.2 and 7 give max 45.2, and maxValue becomes 46.
        float max=data.saleMonthVOList.get(0).daySales;
        for (int i=1;i<data.saleMonthVOList.size();i++){
            if (max<data.saleMonthVOList.get(i).daySales){
                max=data.saleMonthVOList.get(i).daySales;
            }
        }
        maxValue= (int) Math.ceil(max);
    }
    private void initLineChart() {

        //x轴
        Axis axisX = new Axis(getAxisValuesX());
        // X axis text is hidden; the days show through the point labels instead.
        axisX.setAxisColor(Color.parseColor("#33B5E5")).setTextColor(Color.DKGRAY)
                .setHasLines(false).setShowText(false);

        //y轴
        Axis axisY = new Axis(getAxisValuesY());
        axisY.setAxisColor(Color.parseColor("#33B5E5")).setTextColor(Color.DKGRAY)
                .setHasLines(false).setShowText(true);

        slideSelectLineChart.setAxisX(axisX);
        slideSelectLineChart.setAxisY(axisY);
        slideSelectLineChart.setSlideLine(getSlideingLine());
        slideSelectLineChart.setChartData(getFoldLine());

        slideSelectLineChart.show();
    }

    private List<AxisValue> getAxisValuesX() {
        List<AxisValue> values = new ArrayList<>();
        // One X axis value per day, all with the same label; only their count matters, since the
        // axis text is hidden.
        for (int i = 1; i<=saleMonthVOList.size(); i++) {
            AxisValue v = new AxisValue();
            v.setLabel("时间");
            values.add(v);
        }
        return values;
    }
    private List<AxisValue> getAxisValuesY() {
        List<AxisValue> values = new ArrayList<>();
        // Eleven labels from 0 to 10 steps. Example: maxValue 46 gives step ceil(4.6) = 5 and
        // labels "0.0", "5.0" up to "50.0"; the ".0" appears because the label is built from a
        // double product. With maxValue 0, every label is "0.0".
        for (int i=0;i<11;i++) {
            AxisValue v = new AxisValue();
            v.setLabel(String.valueOf(i* Math.ceil(maxValue/10.00)));
            values.add(v);
        }
        return values;
    }
    /**
     * 折线
     */
    private Line getFoldLine() {
        PointValue p ;
        List<PointValue> values = new ArrayList<>();
        for (int i = 1; i <= saleMonthVOList.size(); i++) {
            // With maxValue 46 the top label is 50, so a day with sales 45.2 is drawn at 0.904 of
            // the height; Math.max keeps the divisor at 10 when maxValue is 0.
            p = new PointValue();
            // Spreads the days evenly over 0..1; with 5 days, X is 0, 0.25, 0.5, 0.75 and 1; one day sits at 0.
            p.setX((i-1)/Math.max(1, saleMonthVOList.size() - 1.0f));
            p.setLabel(saleMonthVOList.get(i-1).day+"");
            // Y is the fraction of the top Y label (10 steps of ceil(maxValue / 10)).
            p.setY(saleMonthVOList.get(i-1).daySales / (10 * (float) Math.max(1, Math.ceil(maxValue/10.00))));
            values.add(p);
        }

        Line line = new Line(values);
        line.setLineColor(Color.parseColor("#33B5E5"))
                .setLineWidth(1.5f)
                .setPointColor(Color.parseColor("#33B5E5"))
                .setCubic(true)
                .setPointRadius(2)
                .setFill(true).setHasPoints(true)
                .setFillColor(Color.parseColor("#33B5E5"))
                .setLabelColor(Color.parseColor("#33B5E5"))
                .setHasLabels(true);

        return line;
    }
    /**
     * 触摸线
     */
    private SlidingLine getSlideingLine() {
        // A marker line that follows touches; the point it selects drives the "day:count" text.
        SlidingLine slidingLine = new SlidingLine();
        slidingLine.setSlideLineColor(getResources().getColor(R.color.colorAccent))
                .setSlidePointColor(getResources().getColor(R.color.colorAccent))
                .setSlidePointRadius(3);
        return slidingLine;
    }
    /**
     * 初始化日期
     * */
    private void initDate() {
        // The two ends get the same value, a one-day range, and the label then shows only the
        // start.
        if (TextUtils.isEmpty(timeStart)){
            timeStart= TimeUtils.nowString();
            timeEnd=timeStart;
        }
        choose_date.setText(TimeUtils.formatTime(timeStart));
    }
    /**
     * 接口回调
     * */
    @Override
    public void choose(String text, String cat_code) {
        // Picking the entry already shown does nothing, so no repeat query is sent.
        if (text.equals(type.getText().toString())){
            return;
        }
        type.setText(text);
        // Checked in the order 10, 20, 30, 50; an entry containing none of these leaves top as it
        // was.
        if (text.contains("10")){
            top=10;
        }else if (text.contains("20")){
            top=20;
        }else if (text.contains("30")) {
            top=30;
        }else if (text.contains("50")){
            top=50;
        }
        //切换drawableRight图标
        Drawable nav_up=getResources().getDrawable(R.drawable.choose);
        nav_up.setBounds(0, 0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
        type.setCompoundDrawables(null,null,nav_up,null);
        // Refetches over the current range with the new top; the list is not cleared here, and the
        // reply replaces the rows when it has a goods list.
        findMonth();
    }

    @Override
    public void dismiss(String text) {
        //切换drawableRight图标
        Drawable nav_up=getResources().getDrawable(R.drawable.choose);
        nav_up.setBounds(0, 0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
        type.setCompoundDrawables(null,null,nav_up,null);
    }

    @Override
    public void dismiss(List<GoodsLabel> list) {

    }
}
