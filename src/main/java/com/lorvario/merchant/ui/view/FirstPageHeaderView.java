/*
 * Header for the main business page that inflates view_fm_firstpage_header, routes the clicks of
 * eight shortcut labels and three sales panels to its own onClick, and then requests the day, week
 * and month sales totals. Clicks open management screens through IntentUtil. The week and month
 * panels pass start and end strings from TimeUtils in a Bundle. The totals request reads the
 * session and store ids from config inside init, so config has to be assigned before init runs.
 * Its 401 branch casts context to MainActivity, so that activity must host the view.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.SalesStatistics;
import com.lorvario.merchant.entity.TimeStartEnd;
import com.lorvario.merchant.ui.activity.CustomerManagerActivity;
import com.lorvario.merchant.ui.activity.DiscoutActivity;
import com.lorvario.merchant.ui.activity.GoodsManagerActivity;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.ui.activity.ProfitsActivity;
import com.lorvario.merchant.ui.activity.RegisterActivity;
import com.lorvario.merchant.ui.activity.SalesStatisticsActivity;
import com.lorvario.merchant.ui.activity.ShopSettingActivity;
import com.lorvario.merchant.ui.activity.StaffManagerActivity;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.TimeUtils;
import com.lorvario.merchant.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//经营数据headerview
public class FirstPageHeaderView extends RelativeLayout implements View.OnClickListener {

    /**
     * Held for starting activities and showing toasts from the click handler and the network
     * callback.
     */
    private Context context;

    private View view;
    /**
     * Shortcut labels; each one is wired to onClick in init.
     */
    private TextView textCustomerManager, textGoodsManager, profits, salesStatistics,
            staffManager, textDiscout, textShopsetting, textMore;

    /**
     * Supplies the session id and store id for the totals request.
     */
    private Config config;
    /**
     * Filled with the three totals when the server answers with code 200.
     */
    private TextView today_sales, week_sales, month_sales;
    /**
     * Tappable panels around the totals; each one opens the sales statistics screen.
     */
    private LinearLayout layout_today,layout_week,layout_month;


    /**
     * Config is stored before init because init ends by calling totalStatistics, which reads ids
     * from it.
     */
    public FirstPageHeaderView(Context context, Config config) {
        super(context);
        this.context = context;
        this.config = config;
        init(context);
    }

    public FirstPageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }


    public FirstPageHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * The view lookups come before the request so the callback has the three total TextViews to
     * write into.
     */
    public void init(Context context) {

        view = inflate(context, R.layout.view_fm_firstpage_header, this);
        textCustomerManager = view.findViewById(R.id.text_customer_manager);
        textGoodsManager = view.findViewById(R.id.text_goods_manager);
        profits = view.findViewById(R.id.text_profits);
        salesStatistics = view.findViewById(R.id.text_sales_statistics);
        staffManager = view.findViewById(R.id.text_staffmanager);
        textDiscout = view.findViewById(R.id.text_discout);
        textShopsetting = view.findViewById(R.id.text_shopsetting);
        textMore = view.findViewById(R.id.text_more);

        /**
         * 今日  本周  本月  营业额
         */
        today_sales = view.findViewById(R.id.today_sales);
        week_sales = view.findViewById(R.id.week_sales);
        month_sales = view.findViewById(R.id.month_sales);
        layout_today = view.findViewById(R.id.layout_today);
        layout_week = view.findViewById(R.id.layout_week);
        layout_month = view.findViewById(R.id.layout_month);

        // Today, this week and this month each open sales statistics, with a different range
        // passed.
        layout_today.setOnClickListener(this);
        layout_week.setOnClickListener(this);
        layout_month.setOnClickListener(this);

        textCustomerManager.setOnClickListener(this);
        textGoodsManager.setOnClickListener(this);
        profits.setOnClickListener(this);
        salesStatistics.setOnClickListener(this);
        staffManager.setOnClickListener(this);
        textDiscout.setOnClickListener(this);
        textShopsetting.setOnClickListener(this);
        textMore.setOnClickListener(this);
        // Fires at once, so the totals load as soon as the header is constructed.
        totalStatistics();

    }

    @Override
    public void onClick(View v) {

        // Every case starts its screen with this view's context, except text_more, which only
        // shows a toast.
        switch (v.getId()) {

            case R.id.text_customer_manager:  //客户管理
                IntentUtil.qStartActivity(context, CustomerManagerActivity.class);
                break;

            case R.id.text_goods_manager: //商品管理
                IntentUtil.qStartActivity(context, GoodsManagerActivity.class);
                break;
            case R.id.text_profits: //利润
                IntentUtil.qStartActivity(context, ProfitsActivity.class);
                break;

            case R.id.text_sales_statistics: //销售统计
                IntentUtil.qStartActivity(context, SalesStatisticsActivity.class);
                break;

            case R.id.text_staffmanager: //员工管理
                IntentUtil.qStartActivity(context, StaffManagerActivity.class);
                break;

            case R.id.text_discout: //优惠与营销
                IntentUtil.qStartActivity(context, DiscoutActivity.class);
                break;

            case R.id.text_shopsetting: //店铺设置
                IntentUtil.qStartActivity(context, ShopSettingActivity.class);
                break;

            case R.id.text_more:  //更多功能
                ToastUtils.toastShow(context,"暂无更多内容");
                break;

            // No Bundle is passed, so no start or end range goes to the statistics screen.
            case R.id.layout_today:
                IntentUtil.qStartActivity(context, SalesStatisticsActivity.class);
                break;

            case R.id.layout_week:
                Bundle bundle = new Bundle();
                // The current week's start and end strings are stored under the keys start and
                // end, the same keys the month case uses.
                TimeStartEnd timeWeek = TimeUtils.getTimeWeek();
                bundle.putString("start", timeWeek.start);
                bundle.putString("end", timeWeek.end);
                IntentUtil.qStartActivity(context, SalesStatisticsActivity.class,bundle);
                break;

            case R.id.layout_month:
                Bundle bundle1 = new Bundle();
                // Same keys as the week case, so the statistics screen reads either range the same
                // way.
                TimeStartEnd month = TimeUtils.getMonth();
                bundle1.putString("start", month.start);
                bundle1.putString("end",month.end);
                IntentUtil.qStartActivity(context, SalesStatisticsActivity.class,bundle1);
                break;
        }
    }



    /**
     * 总营业额统计
     */
    public void totalStatistics() {

        // The call is asynchronous; the results land later in the callback, which writes straight
        // into this view's TextViews.
        Net.totalStatistics(config.getKeySsessionId(),
                config.getKeyStoreId(), new Callback<BaseResponse<SalesStatistics>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SalesStatistics>> call, Response<BaseResponse<SalesStatistics>> response) {
                        // Retrofit leaves the body null for non-2xx statuses, and that case shows
                        // a generic error toast. Codes other than 200 and 401 change nothing.
                        if (response.body() != null) {
                            // With 200 the three totals are shown as their string form. With 401
                            // the login has expired, so the host is logged out and finished and
                            // the register screen is opened.
                            if(response.body().code==200){
                                today_sales.setText(response.body().data.todayTotal+"");
                                week_sales.setText(response.body().data.thisWeekTotal+"");
                                month_sales.setText(response.body().data.thisMonthTotal+"");
                            }else if(response.body().code==401){ //登录失效
                                ((MainActivity)context).userLogout();
                                ((MainActivity)context).finish();
                                IntentUtil.qStartActivity(context, RegisterActivity.class);
                            }
                        }else{
                            ToastUtils.toastShow(context,"请求出错了！");
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse<SalesStatistics>> call, Throwable t) {
                        // Network or conversion failures end here with a toast and no retry, so
                        // the total TextViews keep their previous text.
                        ToastUtils.toastShow(context,"请求失败！");
                    }
                });
    }


}
