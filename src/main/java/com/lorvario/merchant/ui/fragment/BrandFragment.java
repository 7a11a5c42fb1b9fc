/*
 * Collects a store's registration details (name, business types, labels, region, street address,
 * street circle and brand) into one RegisterInfo that getRegisterInfo returns. The values come in
 * three ways: from widgets inside the fragment, from public setters that take chosen types,
 * labels, a circle, a brand, a GPS location or a saved store, and from the asynchronous geocoder.
 * A street circle can only be chosen after a region and an address are filled in. The fragment
 * geocodes their combined text, and onGeocodeSearched stores the coordinates and adcode before it
 * opens the circle chooser. getRegisterInfo checks the visible fields in a fixed order and returns
 * null, after a toast, on the first empty one.
 */
package com.lorvario.merchant.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.entity.BrandList;
import com.lorvario.merchant.entity.FindStoreInfo;
import com.lorvario.merchant.entity.Labels;
import com.lorvario.merchant.entity.StoreType;
import com.lorvario.merchant.entity.StreetByCode;
import com.lorvario.merchant.entity.TypesAndTabels;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.ui.activity.BrandListActivity;
import com.lorvario.merchant.ui.activity.BusinessTypeActivity;
import com.lorvario.merchant.ui.activity.ChooseCircleActivity;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写店铺名称、类型、区域、地址、街圈和品牌的fragment
 */

public class BrandFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener {


    /**
     * getRegisterInfo validates by reading the text of these bound views, not the registerInfo
     * fields. A value counts as present once its label shows text.
     */
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.text_types)
    TextView textTypes;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.adcode)
    TextView adcode;
    @BindView(R.id.addr)
    EditText addr;
    @BindView(R.id.circle)
    TextView circle;
    @BindView(R.id.text_brand)
    TextView textBrand;

    /**
     * Set in setLayoutId and used by initTag and updateLabel to inflate one label chip per label.
     */
    private LayoutInflater mInflater;
    /**
     * Created in initView and filled piece by piece. Each setter or callback writes only its own
     * fields, so a later writer wins. For example, geocoding overwrites the adcode and coordinates
     * that setLocations stored.
     */
    private RegisterInfo registerInfo;
    /**
     * Its config holds the default province, city and district. setLocations and updateCity change
     * these defaults, and setFindStoreInfo reads them back for the region text.
     */
    CityPickerView mPicker = new CityPickerView();
    private CityConfig cityConfig;
    /**
     * Region text built in the picker callback as the city name followed by the district name.
     */
    private String sCity;
    /**
     * The last list passed to setTypes. Its choose flags give the preselected type ids when the
     * type screen opens; it is null until setTypes is called.
     */
    private List<StoreType> typeList;
    private AMapLocation aMapLocation;
    private String cityCode;
    /**
     * Saved store from setFindStoreInfo. It is the fallback source of type and label ids when no
     * lists were set, and updateCity reads its codes.
     */
    private FindStoreInfo findStoreInfo;
    private List<Labels> labelsList;


    @Override
    protected int setLayoutId() {
        mInflater = LayoutInflater.from(getActivity());
        return R.layout.fm_brand;
    }

    /**
     * setLocations only fills the region from a location while this is false.
     */
    private boolean setCity = false;

    @Override
    protected void initView() {
        registerInfo = new RegisterInfo();
        // The picker must be initialised with the activity before its config and listener are set;
        // its province data is later read by updateCity.
        mPicker.init(getActivity());
        cityConfig = new CityConfig.Builder()
                .build();
        cityConfig.setConfirmTextColorStr("#333333");
        cityConfig.setCancelTextColorStr("#666666");
        cityConfig.setLineColor("#478ce2");
        cityConfig.setDefaultProvinceName("四川省");
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (city != null) {
                    sCity = city.getName();
                }
                if (district != null) {
                    sCity += "　" + district.getName();
                }
                adcode.setText(sCity);
            }

            @Override
            public void onCancel() {
            }
        });

        // Results of getFromLocationNameAsyn are delivered to onGeocodeSearched through this
        // listener registration.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @OnClick({R.id.choose_area, R.id.choose_types, R.id.layout_circle, R.id.layout_brand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_area:
                mPicker.showCityPicker();

                break;
            case R.id.choose_types:
                // Prefers the flags in typeList. For example, types A (chosen), B and C (chosen)
                // give [A, C]. With no list it falls back to the saved store's single type id, and
                // with neither the list stays empty.
                List<String> typeIds = new ArrayList<>();
                if (typeList != null && typeList.size() > 0) {
                    for (int i = 0; i < typeList.size(); i++) {
                        if (typeList.get(i).choose) {
                            typeIds.add(typeList.get(i).id);
                        }
                    }
                } else {
                    if (findStoreInfo != null && findStoreInfo.storeType != null) {
                        typeIds.add(findStoreInfo.storeType.typeId);
                    }
                }

                // Same rule for labels: the selected flags of labelsList win, and otherwise every
                // label of the saved store is sent.
                List<String> labelIds = new ArrayList<>();

                if (labelsList != null && labelsList.size() > 0) {
                    for (int i = 0; i < labelsList.size(); i++) {
                        if (labelsList.get(i).selected) {
                            labelIds.add(labelsList.get(i).id);
                        }
                    }
                } else {
                    if (findStoreInfo != null) {
                        for (int i = 0; i < findStoreInfo.labelsList.size(); i++) {
                            labelIds.add(findStoreInfo.labelsList.get(i).id);
                        }
                    }
                }

                // Both id lists travel under the key "storeinfo" so the type screen can show the
                // current selection.
                TypesAndTabels typesAndTabels = new TypesAndTabels();
                typesAndTabels.storeTypeList = typeIds;
                typesAndTabels.labelsList = labelIds;
                Bundle bundle = new Bundle();
                bundle.putSerializable("storeinfo", typesAndTabels);
                IntentUtil.qStartActivity(getActivity(), BusinessTypeActivity.class, bundle);
                break;
            case R.id.layout_circle:
                // Geocoding needs both the region text and the address, so each one is checked
                // before a query is built.
                if (TextUtils.isEmpty(adcode.getText().toString())) {
                    ToastUtils.toastShow(getActivity(), "请选择所属区域");
                } else {
                    String addrStr = addr.getText().toString();
                    if (TextUtils.isEmpty(addrStr)) {
                        ToastUtils.toastShow(getActivity(), "请输入详细地址");
                    } else {
                        GeocodeQuery query = new GeocodeQuery(adcode.getText().toString() + addrStr, "");
                        // The call returns at once; the circle chooser is opened later from
                        // onGeocodeSearched, and only if a match is found.
                        geocoderSearch.getFromLocationNameAsyn(query);

                    }

                }

                break;
            case R.id.layout_brand:
                IntentUtil.qStartActivity(getActivity(), BrandListActivity.class);
                break;
        }
    }

    /**
     * 初始化标签
     */
    private void initTag(List<Labels> Tags) {
        // Existing chips are removed first so that repeated calls replace the shown labels instead
        // of adding to them.
        if (flowlayout.getChildCount() > 0) {
            flowlayout.removeAllViews();
        }

        List<String> list = new ArrayList<>();
        // Only labels marked selected get a chip, and labelIds is replaced by exactly their ids.
        // For example, labels 1 (selected) and 2 (not) give one chip and [1].
        for (int i = 0; i < Tags.size(); i++) {
            if (Tags.get(i).selected) {
                TextView view = (TextView) mInflater.inflate(R.layout.choose_label_tv, flowlayout, false);
                view.setText(Tags.get(i).labelName);
                view.setBackground(getResources().getDrawable(R.drawable.solid_search));
                view.setTextColor(getResources().getColor(R.color.color_666666));
                flowlayout.addView(view);
                list.add(Tags.get(i).id);
            }
        }
        registerInfo.labelIds = list;
        flowlayout.setVisibility(View.VISIBLE);

    }

    /**
     * getTypes also writes registerInfo.storeTypeId as a side effect, so this call updates both
     * the text and the ids.
     */
    public void setTypes(List<StoreType> typeList) {
        textTypes.setText(getTypes(typeList));
        this.typeList = typeList;
    }

    public void setLabels(List<Labels> tabels) {
        initTag(tabels);
        this.labelsList = tabels;
    }

    /**
     * The label is only shown; the value is what is stored as the circle id.
     */
    public void setCircle(StreetByCode streetByCode) {
        circle.setText(streetByCode.label);
        registerInfo.streetCircleId = streetByCode.value;
    }

    public void setBrand(BrandList brandList) {
        textBrand.setText(brandList.brandName);
        registerInfo.brandId = brandList.id;
    }

    /**
     * Builds a comma-joined string of chosen type names and records their ids. For example, chosen
     * "Cafe" and "Bakery" give "Cafe,Bakery". With nothing chosen it returns "", which
     * getRegisterInfo then rejects.
     */
    private String getTypes(List<StoreType> typeList) {
        List<String> list = new ArrayList<>();
        String types = "";
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).choose) {
                if (typeList.get(i).choose) {
                    list.add(typeList.get(i).id);
                    if (types.equals("")) {
                        types = typeList.get(i).typeName;
                    } else {
                        types = types + "," + typeList.get(i).typeName;
                    }
                }

            }
        }
        registerInfo.storeTypeId = list;
        return types;
    }


    /**
     * The location is kept in every case. While setCity is false, it also becomes the picker's
     * default province, city and district, the displayed region, and the adcode and coordinates in
     * registerInfo.
     */
    public void setLocations(AMapLocation mapLocation) {
        aMapLocation = mapLocation;
        if (!setCity) {
            cityConfig.setDefaultProvinceName(mapLocation.getProvince());
            cityConfig.setDefaultCityName(mapLocation.getCity());
            cityConfig.setDefaultDistrict(mapLocation.getDistrict());
            adcode.setText(mapLocation.getCity() + "　" + mapLocation.getDistrict());
            registerInfo.adcode = mapLocation.getAdCode();
            // Coordinates are stored as the decimal text of the doubles, the same form that
            // onGeocodeSearched writes.
            registerInfo.latitude = String.valueOf(mapLocation.getLatitude());
            registerInfo.longitude = String.valueOf(mapLocation.getLongitude());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取注册Activity所需要的参数
     */
    public RegisterInfo getRegisterInfo() {
        // Checks run in a fixed order: name, types, region, address, circle. The first empty one
        // gets a toast and null is returned, so callers must treat null as "form incomplete". Only
        // the name and the address are copied here; every other field was set earlier.
        String nameStr = name.getText().toString();
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtils.toastShow(getActivity(), "请输入店铺名");
            return null;
        }
        String type = textTypes.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.toastShow(getActivity(), "请选择营业类型");
            return null;
        }

        String adcodeStr = adcode.getText().toString();
        if (TextUtils.isEmpty(adcodeStr)) {
            ToastUtils.toastShow(getActivity(), "请选择区域");
            return null;
        }

        String addrStr = addr.getText().toString();
        if (TextUtils.isEmpty(addrStr)) {
            ToastUtils.toastShow(getActivity(), "请输入详细地址");
            return null;
        }

        String circleStr = circle.getText().toString();
        if (TextUtils.isEmpty(circleStr)) {
            ToastUtils.toastShow(getActivity(), "请选择所属街圈");
            return null;
        }
        registerInfo.storeName = nameStr;
        registerInfo.detailedAddress = addrStr;
        return registerInfo;
    }

    private GeocodeSearch geocoderSearch;
    /**
     * The first match of the most recent geocode; the only field that uses it is written in
     * onGeocodeSearched.
     */
    private GeocodeAddress address;

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Proceeds only for result code 1000 with at least one match. Every other outcome shows
        // the same "address cannot be parsed" toast.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used. Its coordinates and adcode go both into the extras
                // for the circle chooser ("lon", "lat", "adcode") and into registerInfo, replacing
                // any earlier location values.
                address = geocodeResult.getGeocodeAddressList().get(0);
                address = geocodeResult.getGeocodeAddressList().get(0);
                Bundle bundle = new Bundle();
                bundle.putString("lon", String.valueOf(address.getLatLonPoint().getLongitude()));
                bundle.putString("lat", String.valueOf(address.getLatLonPoint().getLatitude()));
                bundle.putString("adcode", String.valueOf(address.getAdcode()));
                registerInfo.latitude = String.valueOf(address.getLatLonPoint().getLatitude());
                registerInfo.adcode = address.getAdcode();
                registerInfo.longitude = String.valueOf(address.getLatLonPoint().getLongitude());
                IntentUtil.qStartActivity(getActivity(), ChooseCircleActivity.class, bundle);
            } else {
                ToastUtils.toastShow(getActivity(), "输入的详细地址无法解析！");
            }
        } else {
            ToastUtils.toastShow(getActivity(), "输入的详细地址无法解析！");
        }
    }

    /**
     * Fills the whole form from a saved store. findStoreInfo must be assigned before updateCity,
     * which reads its codes.
     */
    public void setFindStoreInfo(FindStoreInfo storeInfo) {
        this.findStoreInfo = storeInfo;
        name.setText(storeInfo.storeName);
        if (storeInfo.storeType != null) {
            textTypes.setText(storeInfo.storeType.typeName);
        }
        updateLabel(storeInfo.labelsList);

        // Must run before the next line, which displays the city and district defaults that
        // updateCity has just set. Without a match, the earlier defaults are shown.
        updateCity();

        adcode.setText(cityConfig.getDefaultCityName() + "　" + cityConfig.getDefaultDistrict());
        addr.setText(storeInfo.detailedAddress);
        circle.setText(storeInfo.streetCircle.name);
        registerInfo.streetCircleId = storeInfo.streetCircle.id;
        textBrand.setText(storeInfo.storeBrand.brandName);

        registerInfo.brandId = storeInfo.storeBrand.id;
        // When updateCity found a district, it already wrote the same value here, because its
        // match tests equality with storeInfo.adcode.
        registerInfo.adcode = storeInfo.adcode;
        registerInfo.storeName = storeInfo.storeName;
        // A saved store carries one type, so the id list holds at most one entry.
        List<String> arrayList = new ArrayList<>();
        if (storeInfo.storeType != null) {
            arrayList.add(storeInfo.storeType.typeId);
        }
        registerInfo.storeTypeId = arrayList;
        registerInfo.storeId = storeInfo.id;
        registerInfo.longitude = storeInfo.longitude;
        registerInfo.latitude = storeInfo.latitude;
    }

    /**
     * 更新标签
     */
    private void updateLabel(List<FindStoreInfo.Labels> tagsArr) {

        if (flowlayout.getChildCount() > 0) {
            flowlayout.removeAllViews();
        }
        List<String> list = new ArrayList<>();
        // Unlike initTag, this shows every label of the saved store, with no selected filter, and
        // labelIds becomes all of their ids.
        for (int i = 0; i < tagsArr.size(); i++) {

            TextView view = (TextView) mInflater.inflate(R.layout.choose_label_tv, flowlayout, false);
            view.setText(tagsArr.get(i).name);
            view.setBackground(getResources().getDrawable(R.drawable.solid_search));
            view.setTextColor(getResources().getColor(R.color.color_666666));
            flowlayout.addView(view);
            list.add(tagsArr.get(i).id);
        }
        registerInfo.labelIds = list;
        flowlayout.setVisibility(View.VISIBLE);
    }

    private void updateCity() {
        ProvinceBean[] provinceBeen = mPicker.getData();
        for (int i = 0; i < provinceBeen.length; i++) {
            if (findStoreInfo.provinceCode.equals(provinceBeen[i].getId())) {
                cityConfig.setDefaultProvinceName(provinceBeen[i].getName());
                for (int j = 0; j < provinceBeen[i].getCityList().size(); j++) {
                    ArrayList<CityBean> cityBeans = provinceBeen[i].getCityList();

                    if (findStoreInfo.cityCode.equals(cityBeans.get(j).getId())) {
                        ArrayList<DistrictBean> districtBeens = cityBeans.get(j).getCityList();
                        cityConfig.setDefaultCityName(cityBeans.get(j).getName());
                        for (int k = 0; k < districtBeens.size(); k++) {
                            if (findStoreInfo.adcode.equals(districtBeens.get(k).getId())) {
                                cityConfig.setDefaultDistrict(districtBeens.get(k).getName());
                                registerInfo.adcode = districtBeens.get(k).getId();
                            }
                        }
                    }
                }
            }
        }
    }

}
