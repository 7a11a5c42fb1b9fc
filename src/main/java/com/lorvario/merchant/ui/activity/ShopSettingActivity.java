/*
 * Lets the merchant view and edit the store's profile: logo, cover, name, types, region, address,
 * business circle and phone. getStoreInfo loads StoreDetails, copies its fields into the
 * UpdateStoreInfo draft and fills the views through uiData. Later choices (the city picker, a
 * photo upload, EventBus events) each update that draft and the matching view. The save click
 * checks the three text fields, copies them into the draft and posts it with Net.updateStoreInfo.
 * storeDetails and updateStoreInfo are shared by all of these steps, and the click handlers that
 * read storeDetails rely on a load having succeeded.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.StoreDetails;
import com.lorvario.merchant.entity.StoreType;
import com.lorvario.merchant.entity.UpdateStoreInfo;
import com.lorvario.merchant.event.CircleMessageEvent;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.event.TypeMessageEvent;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopSettingActivity extends BaseTakePhotoActivity {
    @BindView(R.id.shop_head)
    ImageView shop_head;
    @BindView(R.id.image_cover)
    ImageView image_cover;
    @BindView(R.id.shop_name)
    EditText shop_name;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.shop_dic)
    TextView shop_dic;
    @BindView(R.id.shop_addr)
    EditText shop_addr;
    @BindView(R.id.shop_circle)
    TextView shop_circle;
    @BindView(R.id.shop_phone)
    EditText shop_phone;

    /**
     * Region wheel. uiData sets its defaults from the loaded store, and its selection feeds adcode
     * in the draft.
     */
    CityPickerView mPicker = new CityPickerView();
    private CityConfig cityConfig;
    private StoreDetails storeDetails;
    /**
     * Display text for the picked region: the city name, then an ideographic full-width space and
     * the district name when one is picked.
     */
    private String sCity;
    /**
     * Draft of the update request; each edit writes here, and only the save click sends it.
     */
    private UpdateStoreInfo updateStoreInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopsetting;
    }

    @Override
    protected void updateImage() {
        Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Glide.with(this).load(new File(imageList.get(0).tImage.getOriginalPath())).into(shop_head);

        Net.upload(config.getKeySsessionId(), imageList.get(0).tImage.getOriginalPath(), new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().code == 200) {
                    updateStoreInfo.storeLogoUrl = response.body().data;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();
        setEventBus();

        getStoreInfo();
        limit = 1;
        updateStoreInfo = new UpdateStoreInfo();

        mPicker.init(this);
        cityConfig = new CityConfig.Builder().build();
        cityConfig.setConfirmTextColorStr("#333333");
        cityConfig.setCancelTextColorStr("#666666");
        cityConfig.setLineColor("#478ce2");
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each level that is present overwrites adcode, so the most specific one wins:
                // with province, city and district all picked, adcode ends as the district's id.
                if (province != null) {
                    updateStoreInfo.adcode = province.getId();
                }
                if (city != null) {
                    sCity = city.getName();
                    updateStoreInfo.adcode = city.getId();
                }
                if (district != null) {
                    sCity = sCity + "　" + district.getName();
                    updateStoreInfo.adcode = district.getId();
                }
                shop_dic.setText(sCity);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.layout_head, R.id.text_cover, R.id.shop_type, R.id.shop_dic, R.id.layout_circle, R.id.save})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_head:
                selection = 0;
                DialogUtils.showCheckPhoto(this, this);
                break;
            case R.id.text_cover:
                bundle = new Bundle();
                // The lists from the loaded details go to the child screen as Serializable extras,
                // and the cast needs the list objects to be serializable.
                bundle.putSerializable("cover", (Serializable) storeDetails.images);
                IntentUtil.qStartActivity(this, ShopCoverActivity.class, bundle);
                break;
            case R.id.shop_type:
                bundle = new Bundle();
                bundle.putSerializable("type", (Serializable) storeDetails.storeType);
                IntentUtil.qStartActivity(this, UpdateTypeActivity.class, bundle);
                break;
            case R.id.shop_dic:
                mPicker.showCityPicker();
                break;
            case R.id.layout_circle:
                bundle = new Bundle();
                bundle.putString("addr", storeDetails.streetName);
                // Sends the draft's adcode, which reflects any region picked since loading, not
                // only the loaded one.
                bundle.putString("adcode", updateStoreInfo.adcode);
                IntentUtil.qStartActivity(this, ChooseCircleActivity.class, bundle);
                break;
            case R.id.save:
                updateStoreInfo();
                break;
        }
    }

    private void getStoreInfo() {
        Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.getStoreInfo(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<StoreDetails>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreDetails>> call, Response<BaseResponse<StoreDetails>> response) {
                dialog.dismiss();
                // A non-200 code or an empty body leaves the views and the draft untouched; only
                // the dialog is closed.
                if (response.body() != null && response.body().code == 200) {
                    storeDetails = response.body().data;

                    // Seeds the draft with every editable field from the server, so a save sends
                    // unchanged fields back as they were.
                    updateStoreInfo.adcode = storeDetails.adcode;
                    updateStoreInfo.address = storeDetails.address;
                    // Only the ids of labels and store types go into the request, not the full
                    // objects.
                    List<String> labelsId = new ArrayList<String>();
                    for (int i = 0; i < storeDetails.labels.size(); i++) {
                        labelsId.add(storeDetails.labels.get(i).id);
                    }
                    updateStoreInfo.labelsId = labelsId;
                    updateStoreInfo.storeId = storeDetails.storeId;
                    updateStoreInfo.storeImageIndexUrl = storeDetails.storeImageIndexUrl;
                    updateStoreInfo.storeLogoUrl = storeDetails.storeLogoUrl;
                    updateStoreInfo.storeName = storeDetails.storeName;
                    List<String> storeTypeIds = new ArrayList<String>();
                    for (int i = 0; i < storeDetails.storeType.size(); i++) {
                        storeTypeIds.add(storeDetails.storeType.get(i).id);
                    }
                    updateStoreInfo.storeTypeIds = storeTypeIds;
                    updateStoreInfo.streetId = storeDetails.streetId;
                    updateStoreInfo.businessPhone = storeDetails.businessPhone;
                    uiData();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<StoreDetails>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    private void uiData() {
        shop_name.setText(storeDetails.storeName);
        if (!TextUtils.isEmpty(storeDetails.storeImageIndexUrl)) {
            new GlideImageLoader().displayImage(this, storeDetails.storeImageIndexUrl, image_cover);
        }
        // The logo is always passed to the loader, while the cover is loaded only when its URL is
        // non-empty.
        new GlideImageLoader().displayImage(this, storeDetails.storeLogoUrl, shop_head);
        // Example: types X and Y give "X,Y"; no types give an empty string.
        String types = "";
        for (int i = 0; i < storeDetails.storeType.size(); i++) {
            if (i == 0) {
                types = storeDetails.storeType.get(i).typeName;
            } else {
                types = types + "," + storeDetails.storeType.get(i).typeName;
            }
        }
        shop_type.setText(types);

        shop_dic.setText(storeDetails.cityVO.city + "　" + storeDetails.cityVO.county);
        shop_addr.setText(storeDetails.address);
        shop_circle.setText(storeDetails.streetName);
        shop_phone.setText(storeDetails.businessPhone);

        // Presets the picker to the stored province, city and county; this runs only after a
        // successful load.
        cityConfig.setDefaultProvinceName(storeDetails.cityVO.province);
        cityConfig.setDefaultCityName(storeDetails.cityVO.city);
        cityConfig.setDefaultDistrict(storeDetails.cityVO.county);
    }

    /**
     * Checks name, address and phone in that order; the first empty one shows a toast and returns
     * before any request is made.
     */
    private void updateStoreInfo() {
        String shopname = shop_name.getText().toString();
        if (TextUtils.isEmpty(shopname)) {
            ToastUtils.toastShow(this, "请输入店铺");
            return;
        }

        String addr = shop_addr.getText().toString();
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.toastShow(this, "请输入详细地址");
            return;
        }

        String phone = shop_phone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShow(this, "请输入营业电话");
            return;
        }

        // Types, region, circle and logo are already in the draft from earlier choices; only the
        // three text fields are copied here.
        updateStoreInfo.storeName = shopname;
        updateStoreInfo.address = addr;
        updateStoreInfo.businessPhone = phone;

        Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.updateStoreInfo(config.getKeySsessionId(), config.getKeyStoreId(), updateStoreInfo, new Callback<BaseResponse<StoreDetails>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreDetails>> call, Response<BaseResponse<StoreDetails>> response) {
                dialog.dismiss();
                // Only success gives feedback; other responses and failures just close the dialog.
                if (response.body() != null && response.body().code == 200) {
                    ToastUtils.toastShow(ShopSettingActivity.this, "更新成功");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<StoreDetails>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Called by the type event handler below; through getTypes it also replaces storeTypeIds in
     * the draft.
     */
    public void setTypes(List<StoreType> storeTypes) {
        shop_type.setText(getTypes(storeTypes));
    }

    /**
     * Builds the comma-separated list of chosen type names and also replaces storeTypeIds with
     * only the chosen ids. Example: from A, B and C with A and C chosen, it gives "A,C" and two
     * ids; with none chosen it gives "" and an empty id list.
     */
    private String getTypes(List<StoreType> storeTypes) {
        List<String> storeTypeIds = new ArrayList<String>();
        String types = "";
        for (int i = 0; i < storeTypes.size(); i++) {
            if (storeTypes.get(i).choose) {
                if (storeTypes.get(i).choose) {
                    storeTypeIds.add(storeTypes.get(i).id);
                    if (types.equals("")) {
                        types = storeTypes.get(i).typeName;
                    } else {
                        types = types + "," + storeTypes.get(i).typeName;
                    }
                }
            }
        }

        updateStoreInfo.storeTypeIds = storeTypeIds;
        return types;
    }

    /**
     * Choice from the circle screen: the label is shown, and the value becomes streetId in the
     * draft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleMessageEvent event) {
        shop_circle.setText(event.getMessage().label);
        updateStoreInfo.streetId = event.getMessage().value;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TypeMessageEvent event) {
        setTypes(event.getMessage());
    }

    /**
     * Any StringMessageEvent reloads the whole store, which refills the draft and the views and
     * drops unsaved edits to the fields it covers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringMessageEvent event) {
        getStoreInfo();
    }
}
