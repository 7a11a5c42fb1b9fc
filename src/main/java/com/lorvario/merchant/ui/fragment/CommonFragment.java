/*
 * Collects a store's basic details for registration or editing: name, business types, labels,
 * region, detailed address and street circle. All of them go into one shared RegisterInfo. The
 * region comes from a city picker. BusinessTypeActivity is opened with the current type and label
 * IDs, and setTypes and setLabels take the chosen lists and display them. The street circle needs
 * two steps: region plus address is geocoded with the AMap geocoder, then ChooseCircleActivity is
 * opened with the coordinates, and setCircle records the pick. setFindStoreInfo prefills
 * everything from an existing store, and getRegisterInfo checks the visible fields before handing
 * back the shared object.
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
import com.lorvario.merchant.entity.FindStoreInfo;
import com.lorvario.merchant.entity.Labels;
import com.lorvario.merchant.entity.StoreType;
import com.lorvario.merchant.entity.StreetByCode;
import com.lorvario.merchant.entity.TypesAndTabels;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.ui.activity.BusinessTypeActivity;
import com.lorvario.merchant.ui.activity.ChooseCircleActivity;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives its own geocode results. registerInfo is only created in initView, so initView must
 * have run before any setter here writes to it.
 */
public class CommonFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Holds one chip per label shown; it is rebuilt by initTag or updateLabel.
     */
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    /**
     * Last list given to setTypes. While it is non-empty, it rather than findStoreInfo supplies
     * the type IDs sent to BusinessTypeActivity.
     */
    private List<StoreType> typeList;
    /**
     * Last list given to setLabels. While it is non-empty, it rather than findStoreInfo supplies
     * the label IDs sent to BusinessTypeActivity.
     */
    private List<Labels> labelsList;

    @BindView(R.id.text_types)
    TextView textTypes;

    private LayoutInflater mInflater;

    @BindView(R.id.name)
    EditText name;

    /**
     * Shows the region text built by the picker or by setFindStoreInfo. Both geocoding and
     * getRegisterInfo refuse to go on while it is empty.
     */
    @BindView(R.id.adcode)
    TextView adcode;
    @BindView(R.id.addr)
    EditText addr;
    /**
     * Shows the chosen street circle. It is cleared whenever a new region is picked, and
     * getRegisterInfo requires it to be non-empty.
     */
    @BindView(R.id.circle)
    TextView circle;
    /**
     * First match of the latest successful geocode.
     */
    private GeocodeAddress address;

    CityPickerView mPicker=new CityPickerView();
    private GeocodeSearch geocoderSearch;
    /**
     * Region text assembled by the picker listener, as city name plus an optional district.
     */
    private String sCity;
    private CityConfig cityConfig;
    private String cityCode;

    /**
     * The single object returned by getRegisterInfo. Different steps fill different parts of it:
     * types, labels, coordinates, circle and, for an existing store, its ID.
     */
    private RegisterInfo registerInfo;
    /**
     * Set only when editing an existing store. It is the fallback source of type and label IDs for
     * the choose_types button.
     */
    private FindStoreInfo findStoreInfo;
    @Override
    protected int setLayoutId() {
        // Captured here so initTag and updateLabel can inflate label chips later.
        mInflater=LayoutInflater.from(getActivity());
        return R.layout.fm_common;
    }

    @Override
    protected void initView() {
        // A fresh RegisterInfo each time initView runs, so values stored before that point are
        // dropped.
        registerInfo=new RegisterInfo();
        initCityConfig();
        geocoderSearch = new GeocodeSearch(getActivity());
        // Results of getFromLocationNameAsyn are delivered to onGeocodeSearched on this fragment.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Sets up the picker and the shared cityConfig. updateCity later changes this same config's
     * defaults, and setFindStoreInfo reads them back.
     */
    private void initCityConfig(){
        // Init comes first because updateCity reads the picker's region data through
        // mPicker.getData.
        mPicker.init(getActivity());
        cityConfig =new CityConfig.Builder().build();
        cityConfig.setConfirmTextColorStr("#333333");
        cityConfig.setCancelTextColorStr("#666666");
        cityConfig.setLineColor("#478ce2");
        cityConfig.setDefaultProvinceName("四川省");
        mPicker.setConfig(cityConfig);

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // If city is null, sCity keeps its previous value. The district, when present, is
                // joined with a full-width space. The same separator is used in setFindStoreInfo.
                // A new region clears the circle, so it is geocoded and picked again for it.
                circle.setText("");
                if(city!=null){
                    sCity=city.getName();
                }
                if(district!=null){
                    sCity=sCity+"　"+district.getName();
                }
                adcode.setText(sCity);
            }

            @Override
            public void onCancel() {

            }
        });


    }

    /**
     * Handles the three bound buttons: open the region picker, open type and label selection, or
     * start the street-circle lookup.
     */
    @OnClick({R.id.choose_area,R.id.choose_types,R.id.layout_circle})
    public void onClick(View v){

        switch (v.getId()){

            case R.id.choose_area:

                mPicker.showCityPicker();

                break;

            case R.id.choose_types://选择经营类型


                // Type IDs come from the entries marked chosen in typeList. If no list has been
                // set while editing, the existing store's single type is used instead. Example:
                // three types with two chosen gives two IDs.
                List<String> types=new ArrayList<>();


                if(typeList!=null&&typeList.size()>0){
                    for(int i=0;i<typeList.size();i++){
                        if(typeList.get(i).choose)
                            types.add(typeList.get(i).id);

                    }
                }else if(findStoreInfo!=null&&findStoreInfo.storeType!=null){
                    types.add(findStoreInfo.storeType.typeId);

                }

                // Same fallback as for types. If no label list has been set while editing, every
                // label of the existing store is sent as selected.
                List<String> labels=new ArrayList<>();

                if(labelsList!=null&&labelsList.size()>0){
                    for(int i=0;i<labelsList.size();i++){
                        if(labelsList.get(i).selected)
                        labels.add(labelsList.get(i).id);
                    }
                }else if(findStoreInfo!=null){
                    for(int i=0;i<findStoreInfo.labelsList.size();i++){
                        labels.add(findStoreInfo.labelsList.get(i).id);
                    }
                }


                TypesAndTabels tabels=new TypesAndTabels();
                tabels.storeTypeList=types;
                tabels.labelsList=labels;
                Bundle bundle=new Bundle();

                // BusinessTypeActivity receives the current selection under the key "storeinfo".
                bundle.putSerializable("storeinfo",tabels);

                IntentUtil.qStartActivity(getActivity(), BusinessTypeActivity.class,bundle);
                break;

            case R.id.layout_circle:
                // A street circle can only be looked up once both a region and a detailed address
                // exist.
                if(TextUtils.isEmpty(adcode.getText().toString())){
                    ToastUtils.toastShow(getActivity(),"请选择所属区域");
                    return;
                }

                String address=addr.getText().toString();

                if(TextUtils.isEmpty(address)){
                    ToastUtils.toastShow(getActivity(),"请输入详细地址");
                    return;
                }

                GeocodeQuery query = new GeocodeQuery(adcode.getText().toString()+address, "");

                // Returns without waiting; the outcome arrives in onGeocodeSearched.
                geocoderSearch.getFromLocationNameAsyn(query);
                break;
        }
    }



    /**
     * Makes chips only for labels marked selected and replaces registerInfo.labelIds with their
     * IDs. Example: four labels with the first and third selected give two chips and two IDs. The
     * layout is made visible even when none are selected.
     */
    private void initTag(List<Labels> labelList) {

        // Clearing first keeps repeated calls from piling up chips.
        if(flowlayout.getChildCount()>0)
            flowlayout.removeAllViews();

        List<String> labels=new ArrayList<>();
        for (int i = 0; i < labelList.size(); i++) {

            if(labelList.get(i).selected){
                TextView itemTV = (TextView) mInflater.inflate(R.layout.choose_label_tv, flowlayout, false);
                itemTV.setText(labelList.get(i).labelName);
                itemTV.setBackground(getResources().getDrawable(R.drawable.solid_search));
                itemTV.setTextColor(getResources().getColor(R.color.color_666666));
                flowlayout.addView(itemTV);

                labels.add(labelList.get(i).id);
            }

        }

        registerInfo.labelIds=labels;
        flowlayout.setVisibility(View.VISIBLE);
    }


    /**
     * Besides showing the names, getTypes also writes the chosen IDs into
     * registerInfo.storeTypeId. The list is kept for the next choose_types click.
     */
    public void setTypes(List<StoreType> typetList) {

        textTypes.setText(getTypes(typetList));
        this.typeList=typetList;
    }

    /**
     * Chips and registerInfo.labelIds are refreshed first, then the list is kept for the next
     * choose_types click.
     */
    public void setLabels(List<Labels> labelList) {
       initTag(labelList);
       this.labelsList=labelList;
    }


    /**
     * The label is displayed, while only the value is stored as registerInfo.streetCircleId.
     */
    public void setCircle(StreetByCode info) {

            circle.setText(info.label);
            registerInfo.streetCircleId=info.value;
    }

    /**
     * Joins the names of chosen types with commas and stores their IDs as a side effect. Example:
     * chosen "A" and "C" give "A,C". If none are chosen the result is "", which makes
     * getRegisterInfo reject the form.
     */
    private String getTypes(List<StoreType> type){

        String types="";
        List<String> typesList=new ArrayList<>();
        for(int i=0;i<type.size();i++){
            if(type.get(i).choose){

                   if(type.get(i).choose){
                       typesList.add(type.get(i).id);//保存ID
                       if(types.equals("")){
                           types=type.get(i).typeName;
                       }else{
                           types=types+","+type.get(i).typeName;
                       }
                   }
            }
        }

        registerInfo.storeTypeId=typesList;

        return types;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Checks name, types, region, address and circle in that order. The first empty one shows a
     * toast and returns null. Only name and address are copied in here; the other parts were
     * stored earlier as each was chosen.
     */
    public  RegisterInfo getRegisterInfo(){


        String store=name.getText().toString();

        if(TextUtils.isEmpty(store)){
            ToastUtils.toastShow(getActivity(),"请输入店铺名");
            return null;
        }


        if(TextUtils.isEmpty(textTypes.getText().toString())){
            ToastUtils.toastShow(getActivity(),"请选择营业类型");
            return null;
        }

        if(TextUtils.isEmpty(adcode.getText().toString())){
            ToastUtils.toastShow(getActivity(),"请选择区域");
            return null;
        }
        String addrStr=addr.getText().toString();
        if(TextUtils.isEmpty(addrStr)){
            ToastUtils.toastShow(getActivity(),"请输入详细地址");
            return null;
        }

        if(TextUtils.isEmpty(circle.getText().toString())){
            ToastUtils.toastShow(getActivity(),"请选择所属街圈");
            return null;
        }


        registerInfo.storeName=store;
        registerInfo.detailedAddress=addrStr;
        return registerInfo;
    }



    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    /**
     * Success means rCode 1000 together with at least one address, and only the first address is
     * used. Every other outcome shows the same "cannot parse address" toast.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if(rCode==1000){
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
               address = result.getGeocodeAddressList().get(0);

               // ChooseCircleActivity gets longitude, latitude and adcode, each as a string.
               Bundle bundle=new Bundle();

               bundle.putString("lon",String.valueOf(address.getLatLonPoint().getLongitude()));
               bundle.putString("lat",String.valueOf(address.getLatLonPoint().getLatitude()));
               bundle.putString("adcode",String.valueOf(address.getAdcode()));

                // Coordinates and adcode are recorded as soon as geocoding succeeds, before any
                // circle is chosen.
                registerInfo.latitude=String.valueOf(address.getLatLonPoint().getLatitude());
                registerInfo.adcode=address.getAdcode();
              registerInfo.longitude=String.valueOf(address.getLatLonPoint().getLongitude());

               IntentUtil.qStartActivity(getActivity(), ChooseCircleActivity.class,bundle);
            }else{
                ToastUtils.toastShow(getActivity(),"输入的详细地址无法解析！");
            }
        }else{
            ToastUtils.toastShow(getActivity(),"输入的详细地址无法解析！");
        }
    }


    public void setLocations(AMapLocation mapLocation) {
    }

    /**
     * Prefills the form and registerInfo from an existing store. It needs initView to have run,
     * and it dereferences streetCircle and labelsList without checks. Setting storeId marks the
     * registration as an existing store.
     */
    public void setFindStoreInfo(FindStoreInfo findStoreInfo) {
        this.findStoreInfo=findStoreInfo;

        name.setText(findStoreInfo.storeName);

        if(findStoreInfo.storeType!=null)
            textTypes.setText(findStoreInfo.storeType.typeName);

          updateLabel(findStoreInfo.labelsList);

          // This must come before the next line, because it sets the cityConfig default names read
          // there. The region text uses the same full-width space as the picker.
          updateCity();
          adcode.setText(cityConfig.getDefaultCityName()+"　"+cityConfig.getDefaultDistrict());
          addr.setText(findStoreInfo.detailedAddress);
          circle.setText(findStoreInfo.streetCircle.name);
          registerInfo.streetCircleId=findStoreInfo.streetCircle.id;
          registerInfo.adcode=findStoreInfo.adcode;
          registerInfo.storeName=findStoreInfo.storeName;
          // At most one type ID here, since an existing store carries a single storeType.
          List<String> typelist=new ArrayList<>();
          if(findStoreInfo.storeType!=null)
              typelist.add(findStoreInfo.storeType.typeId);
          registerInfo.storeTypeId=typelist;
          registerInfo.storeId=findStoreInfo.id;
          registerInfo.longitude=findStoreInfo.longitude;
          registerInfo.latitude=findStoreInfo.latitude;

    }

    /**
     * Unlike initTag, shows every label of the existing store and sends all of their IDs in
     * registerInfo.labelIds.
     */
    private void updateLabel(List<FindStoreInfo.Labels> labelList) {

        if(flowlayout.getChildCount()>0)
            flowlayout.removeAllViews();

        List<String> labels=new ArrayList<>();
        for (int i = 0; i < labelList.size(); i++) {
                TextView itemTV = (TextView) mInflater.inflate(R.layout.choose_label_tv, flowlayout, false);
                itemTV.setText(labelList.get(i).name);
                itemTV.setBackground(getResources().getDrawable(R.drawable.solid_search));
                itemTV.setTextColor(getResources().getColor(R.color.color_666666));
                flowlayout.addView(itemTV);

                labels.add(labelList.get(i).id);
        }

        registerInfo.labelIds=labels;
        flowlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the picker's province, city and district data, matching findStoreInfo's provinceCode,
     * cityCode and adcode by ID. Each match sets the corresponding cityConfig default name. If
     * nothing matches at a level, the defaults below it keep their earlier values.
     */
    private void updateCity() {
        ProvinceBean[]  adress=mPicker.getData();

        for(int i=0;i<adress.length;i++){
                  if(findStoreInfo.provinceCode.equals(adress[i].getId())){
                      cityConfig.setDefaultProvinceName(adress[i].getName());

                      for(int j=0;j<adress[i].getCityList().size();j++){
                          ArrayList<CityBean> citys=adress[i].getCityList();

                          if(findStoreInfo.cityCode.equals(citys.get(j).getId())){

                              ArrayList<DistrictBean> districts=citys.get(j).getCityList();
                              cityConfig.setDefaultCityName(citys.get(j).getName());
                              for(int k=0;k<districts.size();k++){
                                        if(findStoreInfo.adcode.equals(districts.get(k).getId())){
                                            cityConfig.setDefaultDistrict(districts.get(k).getName());
                                            registerInfo.adcode=districts.get(k).getId();
                                        }
                              }
                          }
                      }
                  }
        }
    }
}
