/*
 * Shows visitor and follower statistics for a store over a date range: four summary counts above a
 * paged list. The range starts as the current week and can be changed through a date pop-up. A
 * range change, a pull-to-refresh or a load-more each calls findAll with the current page and
 * range. All three triggers share pageNum, totalPage and the range fields. The summary counts and
 * totalPage are read only from the response for page 1, and each later page is appended to the
 * adapter.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.PeopleFlowAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.Sales;
import com.lorvario.merchant.ui.view.ChangeDatePopwindow;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.TimeUtils;
import com.lorvario.merchant.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeopleFlowActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choose_date)
    TextView choose_date;
    @BindView(R.id.comeon)
    TextView comeon;
    @BindView(R.id.attention)
    TextView attention;
    @BindView(R.id.attention_people)
    TextView attention_people;
    @BindView(R.id.cancel_attention)
    TextView cancel_attention;
    private LinearLayoutManager manager;
    private PeopleFlowAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page index, reset to 1 whenever the list is cleared.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Page count taken from the response for page 1; stays 0 until that response arrives.
     */
    private int totalPage = 0;
    /**
     * Range bounds as yyyy/MM/dd strings, turned into timestamps on each request.
     */
    private String timeStart;
    private String timeEnd;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_peopleflow;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.flow_statistical));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PeopleFlowAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and empties the list first, so the reply
                // replaces the rows instead of adding to them.
                pageNum = 1;
                adapter.clear();
                findAll();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, the next two scroll-ends load pages 2 and 3, and the
                // third marks the list as having no more. Before any reply totalPage is 0, so
                // load-more only sets no-more.
                if (pageNum<totalPage){
                    pageNum++;
                    findAll();
                }else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        // The range must be set before the first request, because findAll turns both bounds into
        // timestamps.
        getWeek();
        findAll();
        setBack();

    }

    private void findAll() {
        // A loading dialog covers the screen until the call answers, and both callbacks dismiss
        // it.
        final Dialog dialog = DialogUtils.showLoading(this, "");
        Net.findAll(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, pageSize, TimeUtils.getTimeStamp(timeStart,"yyyy/MM/dd"), TimeUtils.getTimeStamp(timeEnd, "yyyy/MM/dd"), new Callback<BaseResponse<Sales>>() {
            @Override
            public void onResponse(Call<BaseResponse<Sales>> call, final Response<BaseResponse<Sales>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().code == 200) {
                    recyclerView.refreshComplete(10);
                    // Summary counts and totalPage come only from page 1; later pages only add
                    // list rows.
                    if (pageNum==1){
                        totalPage = response.body().data.goodsClickSumVOList.totalPage;
                        attention_people.setText(response.body().data.followStoreSum+"");
                        comeon.setText(response.body().data.recentlyVisit+"");
                        attention.setText(response.body().data.newFollow+"");
                        cancel_attention.setText(response.body().data.cancelFollow+"");
                    }
                    adapter.addAll(response.body().data.goodsClickSumVOList.list);
                } else {
                    recyclerView.refreshComplete(0);
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<Sales>> call, Throwable t) {
                recyclerView.refreshComplete(0);
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.choose_date})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.choose_date:
                // The pop-up opens on the current range and reports the picked start and end parts
                // through the listener below.
                ChangeDatePopwindow popwindow = new ChangeDatePopwindow(this,timeStart,timeEnd);
                popwindow.showAtLocation(choose_date, Gravity.BOTTOM, 0, 0);
                popwindow.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day, String endyear, String endmonth, String endday) {
                        // Each picked part loses its last character before the parts are joined
                        // with "/" into the yyyy/MM/dd form that findAll parses, so every part
                        // needs at least one character or substring throws.
                        timeStart = year.substring(0,year.length()-1)+"/" + month.substring(0, month.length() - 1) + "/" + day.substring(0, day.length() - 1);
                        timeEnd = endyear.substring(0,endyear.length()-1)+"/" + endmonth.substring(0, endmonth.length() - 1) + "/" + endday.substring(0, endday.length() - 1);
                        choose_date.setText(timeStart+"　-　"+timeEnd);
                        // The label already shows the new range, but paging resets and the list
                        // reloads only when the end is not before the start, and a one-day range
                        // with equal stamps counts as valid. Otherwise the old rows stay and a
                        // toast asks for a valid range.
                        if (TimeUtils.getTimeStamp(timeEnd,"yyyy/MM/dd") >= TimeUtils.getTimeStamp(timeStart, "yyyy/MM/dd")) {
                            pageNum = 1;
                            // Clears a no-more flag left by an earlier range so load-more works
                            // again.
                            recyclerView.setNoMore(false);
                            adapter.clear();
                            findAll();
                        } else {
                            ToastUtils.toastShow(PeopleFlowActivity.this,"请选择正确的时间段");
                        }
                    }
                });
                break;
        }
    }
    private void getWeek() {
        SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        // The start is Sunday and the end is day 7 of the current calendar week. Which dates these
        // are depends on the default locale's first day of week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.getTime();
        timeStart = format.format(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, cal.getActualMaximum(Calendar.DAY_OF_WEEK));
        timeEnd = format.format(cal.getTime());
        choose_date.setText("本周（" + timeStart + "　-　" + timeEnd+"）");
    }
}
