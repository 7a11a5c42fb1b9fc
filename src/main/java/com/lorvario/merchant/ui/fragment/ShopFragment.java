/*
 * Shows the merchant's store page: it loads the store's details from the server and fills in the
 * cover image, avatar, store name, role, staff name and balance. `findStoreInfo` reads the session
 * and store ids from the `Config` built in `initView`, so `initView` must run first. A successful
 * response is kept in `shopDetails` and drawn by `initData`. Loads start on pull-to-refresh, on an
 * entering transition and on resume. The `isGetData` flag stops the transition and `onResume` from
 * both loading in the same visible period, and `onPause` resets it. Taps on the page's rows open
 * other screens, and the customer-service row looks up a phone number and dials it.
 */
package com.lorvario.merchant.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.StoreCenter;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.activity.AgreeActivity;
import com.lorvario.merchant.ui.activity.BalanceActivity;
import com.lorvario.merchant.ui.activity.HtmlActivity;
import com.lorvario.merchant.ui.activity.OpinionActivity;
import com.lorvario.merchant.ui.activity.SettingActivity;
import com.lorvario.merchant.ui.activity.ShopMessageActivity;
import com.lorvario.merchant.ui.activity.ShopSettingActivity;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.image_cover)
    ImageView image_cover;
    @BindView(R.id.image_head)
    ImageView image_head;
    @BindView(R.id.layout_shop)
    LinearLayout layout_shop;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.ralos)
    TextView ralos;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.layout_balance)
    LinearLayout layout_balance;
    @BindView(R.id.layout_shop_image)
    RelativeLayout layout_shop_image;
    @BindView(R.id.swiperereshlayout)
    SwipeRefreshLayout swiperereshlayout;


    /**
     * Last store record from a response with code 200. It stays null until the first such
     * response, and until then taps on the balance row are ignored.
     */
    private StoreCenter shopDetails;
    /**
     * Created in `initView`; every request reads the session id (and, for the store info, the
     * store id) from it.
     */
    private Config config;
    /**
     * True once a load has started for the current visible period. Clearing it lets the next
     * `onResume` or entering transition load again.
     */
    private boolean isGetData = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView() {
        config = new Config(getActivity());
        // The balance row shows only when the admin key is 0; any other value hides it.
        if (config.getKeyAdmin()!= 0) {
            layout_balance.setVisibility(View.GONE);
        }
        swiperereshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperereshlayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pull-to-refresh runs the same load, and both callbacks in `findStoreInfo` stop the
        // spinner.
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findStoreInfo();
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Loads only on an entering transition with no load flagged. Every other case clears the
        // flag, including an entering transition while a load is flagged, so the next call loads.
        if (enter && !isGetData) {
            isGetData = true;
            findStoreInfo();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here makes `onResume` load again after the user comes back, for example from
        // one of the activities opened below.
        isGetData = false;
    }

    @Override
    public void onResume() {
        // Skipped when `onCreateAnimation` has already started a load since the last pause.
        if (!isGetData) {
            findStoreInfo();  //获取数据
            isGetData = true;
        }
        super.onResume();
    }

    @OnClick({R.id.layout_shop, R.id.layout_setting, R.id.layout_share, R.id.layout_balance, R.id.layout_agree, R.id.layout_message, R.id.layout_question, R.id.layout_shop_image, R.id.layout_opinion, R.id.layout_customer_service})
    protected void onClick(View view) {
        // Built only in the branches that pass extras to the next activity.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.layout_shop:
                IntentUtil.qStartActivity(getActivity(), ShopSettingActivity.class);
                break;
            case R.id.layout_shop_image:
                IntentUtil.qStartActivity(getActivity(), ShopSettingActivity.class);
                break;
            case R.id.layout_setting:
                IntentUtil.qStartActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.layout_share:

                break;
            case R.id.layout_balance:
                // Before the first successful load there is no record to pass, so the tap does
                // nothing.
                if (shopDetails == null) {
                    return;
                }
                bundle = new Bundle();
                // `BalanceActivity` gets the whole store record as a Serializable under the key
                // "data".
                bundle.putSerializable("data", shopDetails);
                IntentUtil.qStartActivity(getActivity(), BalanceActivity.class, bundle);
                break;
            case R.id.layout_agree:
                IntentUtil.qStartActivity(getActivity(), AgreeActivity.class);
                break;
            case R.id.layout_message:
                IntentUtil.qStartActivity(getActivity(), ShopMessageActivity.class);
                break;
            case R.id.layout_question:
                bundle = new Bundle();
                // `HtmlActivity` is opened with a title and a URL; this one shows the `Net.FAQ`
                // page.
                bundle.putString("title", "常见问题");
                bundle.putString("url", Net.FAQ);
                IntentUtil.qStartActivity(getActivity(), HtmlActivity.class, bundle);
                break;
            case R.id.layout_opinion:
                IntentUtil.qStartActivity(getContext(), OpinionActivity.class);
                break;
            case R.id.layout_customer_service:
                setCall();
                break;
        }
    }


    /**
     * 获取商家信息
     */
    public void findStoreInfo() {
        // The spinner is stopped before the body is checked. Only a non-null body with code 200
        // replaces `shopDetails` and redraws; any other code leaves the previous data on screen.
        Net.getStoreCenter(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<StoreCenter>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreCenter>> call, Response<BaseResponse<StoreCenter>> response) {
                swiperereshlayout.setRefreshing(false);
                if (response.body() != null && response.body().code == 200) {
                    shopDetails = response.body().data;
                    initData();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<StoreCenter>> call, Throwable t) {
                // A failed request only ends the refresh animation and keeps whatever was shown
                // before.
                swiperereshlayout.setRefreshing(false);
            }
        });
    }

    private void setCall() {
        // The number is fetched on every tap. Only a code-200 reply dials, using the returned data
        // string as the number.
        Net.telephone(config.getKeySsessionId(), new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().code == 200) {
                    Utils.diallPhone(getContext(), response.body().data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });
    }

    private void initData() {
        // Both images load by URL, with placeholders shown until they arrive.
        new GlideImageLoader().displayImage(getActivity(), shopDetails.imageIndex, image_cover, R.mipmap.cover_placeholder);
        new GlideImageLoader().displayImage(getActivity(), shopDetails.imageIcon, image_head, R.mipmap.brand_placeholder);
        shop_name.setText(shopDetails.storeName);
        // The role is wrapped in parentheses; a roleName of "Manager" shows "(Manager)".
        ralos.setText("(" + shopDetails.roleName + ")");
        // A null or empty staffName leaves the name view's existing text unchanged.
        if (!TextUtils.isEmpty(shopDetails.staffName))
            name.setText(shopDetails.staffName);
        // The amount is prefixed with a full-width yen sign; a storeMoney that prints as 12.5
        // shows "￥12.5".
        balance.setText("￥" + shopDetails.storeMoney);
    }
}
