/*
 * Store registration screen with two tabs, common and brand, backed by a pager holding one
 * fragment for each. Next asks the fragment of the current tab for its RegisterInfo and opens
 * PrintInfoActivity with it. When the intent carries "rebuild", the existing store is also
 * fetched, fed to the matching fragment, and added as an AuditInfo. Event bus messages for types,
 * labels and circles go to the fragment of the current tab, and brand messages always go to the
 * brand fragment. Location results are kept app-wide in BaseApplication.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CustomFragmentPagerAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseApplication;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.AuditInfo;
import com.lorvario.merchant.entity.FindStoreInfo;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.event.BrandMessageEvent;
import com.lorvario.merchant.event.CircleMessageEvent;
import com.lorvario.merchant.event.LabelMessageEvent;
import com.lorvario.merchant.event.TypeMessageEvent;
import com.lorvario.merchant.ui.fragment.BrandFragment;
import com.lorvario.merchant.ui.fragment.CommonFragment;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.LoactionUtils;
import com.lorvario.merchant.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_types_common)
    LinearLayout tabTypesCommon;
    @BindView(R.id.tab_types_brand)
    LinearLayout tabTypesBrand;
    @BindView(R.id.types_common)
    TextView typesCommon;
    @BindView(R.id.line_types_common)
    TextView lineTypesCommon;
    @BindView(R.id.types_brand)
    TextView typesBrand;
    @BindView(R.id.line_types_brand)
    TextView lineTypesBrand;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.image_add)
    ImageView imageAdd;

    private RegisterInfo registerInfo;
    private List<Fragment> fragments;
    private CustomFragmentPagerAdapter adapter;
    private CommonFragment commonFragment;
    private BrandFragment brandFragment;
    /**
     * tvCurrent and tvLineCurrent mark the active tab. Reference comparison with typesCommon
     * decides which fragment receives clicks on next and event bus data.
     */
    private TextView tvCurrent;
    private TextView tvLineCurrent;
    /**
     * Stays null until the store fetch returns code 200.
     */
    private FindStoreInfo findStoreInfo;

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("店铺入驻");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // reBuild must be read here, before the check further down decides whether to fetch
            // the existing store.
            reBuild = bundle.getBoolean("rebuild", false);
        }


        setBack();
        setEventBus();
        fragments = new ArrayList<>();
        commonFragment = new CommonFragment();
        brandFragment = new BrandFragment();
        // The order of insertion fixes the page indices: 0 is common and 1 is brand. chageViewPage
        // and setCurrentItem rely on the same numbering.
        fragments.add(commonFragment);
        fragments.add(brandFragment);
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        // The common tab starts out as current. chageViewPage needs a non-null current view to
        // reset.
        tvCurrent = typesCommon;
        tvLineCurrent = lineTypesCommon;


        // The activity is passed as the listener, so location results arrive in onLocationChanged.
        loactionUtils = new LoactionUtils(this, this);
        loactionUtils.getCurrentLocationLatLng();

        if (reBuild) {
            findStoreInfo();
        }

    }

    private boolean reBuild = false;

    /**
     * A tab click updates the highlight first and then moves the pager. The page listener then
     * keeps the two in step during the swipe.
     */
    @OnClick({R.id.next, R.id.tab_types_brand, R.id.tab_types_common})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next:
                next();
                break;

            case R.id.tab_types_brand:
                chageViewPage(1);
                viewPager.setCurrentItem(1);
                break;

            case R.id.tab_types_common:
                chageViewPage(0);
                viewPager.setCurrentItem(0);
                break;
        }
    }

    private void next() {
        // The tab currently highlighted chooses the fragment. If getRegisterInfo returns null,
        // nothing is opened.
        if (tvCurrent == typesCommon) {
            registerInfo = commonFragment.getRegisterInfo();
            if (registerInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", registerInfo);
                // getAuditInfo reads findStoreInfo, which is set only after the store fetch has
                // succeeded; until then no store is passed.
                if (reBuild && findStoreInfo != null) {
                    bundle.putSerializable("store", getAuditInfo());
                }


                IntentUtil.qStartActivity(this, PrintInfoActivity.class, bundle);
            }
        } else {
            registerInfo = brandFragment.getRegisterInfo();
            if (registerInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", registerInfo);
                if (reBuild && findStoreInfo != null) {
                    bundle.putSerializable("store", getAuditInfo());
                }
                IntentUtil.qStartActivity(this, PrintInfoActivity.class, bundle);
            }


        }
    }

    /**
     * Splits imagesCertificate on commas and takes the first three entries in order. "a,b,c" gives
     * idcardUrl a, idcardUrl2 b and charterUrl c, and any further entries are ignored. At least
     * three entries are required for the indexing to succeed.
     */
    private AuditInfo getAuditInfo() {
        AuditInfo auditInfo = new AuditInfo();

        auditInfo.userName = findStoreInfo.userName;
        auditInfo.phoneNumber = findStoreInfo.phoneNumber;

        String cards[] = findStoreInfo.imagesCertificate.split(",");
        auditInfo.idcardUrl = cards[0];
        auditInfo.idcardUrl2 = cards[1];
        auditInfo.charterUrl = cards[2];

        return auditInfo;
    }

    @Override
    protected void setListener() {
        // Updating the highlight from onPageScrolled means a swipe also moves tvCurrent, so event
        // routing and next follow the visible page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                chageViewPage(position);
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    /**
     * Resets the previous tab to grey text and a white underline, then highlights the one at
     * position. Only 0 and 1 are handled; any other value leaves no tab highlighted and tvCurrent
     * unchanged.
     */
    private void chageViewPage(int position) {
        tvCurrent.setTextColor(getResources().getColor(R.color.color_666666));
        tvLineCurrent.setBackgroundColor(getResources().getColor(R.color.white));
        switch (position) {

            case 0:

                typesCommon.setTextColor(getResources().getColor(R.color.color_d9472e));
                lineTypesCommon.setBackgroundColor(getResources().getColor(R.color.color_d9472e));
                tvCurrent = typesCommon;
                tvLineCurrent = lineTypesCommon;
                break;


            case 1:

                typesBrand.setTextColor(getResources().getColor(R.color.color_d9472e));
                lineTypesBrand.setBackgroundColor(getResources().getColor(R.color.color_d9472e));
                tvCurrent = typesBrand;
                tvLineCurrent = lineTypesBrand;

                break;


        }
    }


    /**
     * Type, label and circle selections go to whichever fragment's tab is current when the event
     * is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TypeMessageEvent event) {

        if (tvCurrent == typesCommon) {
            commonFragment.setTypes(event.getMessage());
        } else {
            brandFragment.setTypes(event.getMessage());

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelMessageEvent event) {

        if (tvCurrent == typesCommon) {
            commonFragment.setLabels(event.getMessage());
        } else {
            brandFragment.setLabels(event.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleMessageEvent event) {

        if (tvCurrent == typesCommon) {
            commonFragment.setCircle(event.getMessage());
        } else {
            brandFragment.setCircle(event.getMessage());
        }


    }

    /**
     * Only the brand fragment takes brand data, whatever tab is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BrandMessageEvent event) {

        brandFragment.setBrand(event.getMessage());

    }

    private LoactionUtils loactionUtils;


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getAccuracy();//获取精度信息
                // Only results with error code 0 replace the shared location. A failed fix keeps
                // the previous value.
                BaseApplication.getInstance().aMapLocation = amapLocation;


            }
        }
    }


    private void findStoreInfo() {
        // The loading dialog is dismissed on both the response and the failure path.
        final Dialog dialog = DialogUtils.showLoading(this, "请稍后...");

        Net.findStoreInfo(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<FindStoreInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<FindStoreInfo>> call, Response<BaseResponse<FindStoreInfo>> response) {
                dialog.dismiss();
                // A missing body or any code other than 200 leaves findStoreInfo null. Next then
                // sends no "store" entry.
                if (response.body() != null && response.body().code == 200) {
                    findStoreInfo = response.body().data;
                    // A store without a brand fills the common fragment. Otherwise the brand
                    // fragment is filled and both the highlight and the pager move to page 1.
                    if (findStoreInfo.storeBrand == null) {
                        commonFragment.setFindStoreInfo(findStoreInfo);
                    } else {

                        brandFragment.setFindStoreInfo(findStoreInfo);
                        chageViewPage(1);
                        viewPager.setCurrentItem(1);

                    }

                }


            }

            @Override
            public void onFailure(Call<BaseResponse<FindStoreInfo>> call, Throwable t) {
                dialog.dismiss();


            }
        });

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_join;
    }
}
