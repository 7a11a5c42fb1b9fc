package com.lorvario.merchant.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.fragment.LazyFragment;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.GoodAdapter;
import com.lorvario.merchant.adapter.TypeAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.entity.GoodsInfo;
import com.lorvario.merchant.entity.GoodsType;
import com.lorvario.merchant.entity.TypeBean;
import com.lorvario.merchant.listener.SearchListener;
import com.lorvario.merchant.ui.activity.PlaceOrderActivity;
import com.lorvario.merchant.ui.view.ListContainer;
import com.lorvario.merchant.utils.Config;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsListFragment extends LazyFragment {

    private TextView search;
    private Config config;
    private ListContainer listContainer;
    private List<GoodsType> data;
    private List<FoodBean> foodBeanList;
    private List<TypeBean> typeBeanList;
    private SearchListener listener;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_goodslist);
        search = (TextView) findViewById(R.id.search);
        config = new Config(getActivity());
        listContainer = (ListContainer) findViewById(R.id.listcontainer);
        typeBeanList = new ArrayList<>();
        foodBeanList = new ArrayList<>();
        findByGoodsType();
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.search();
                }
            }
        });
    }


    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public GoodAdapter getFoodAdapter() {
        return listContainer.foodAdapter;
    }

    public TypeAdapter getTypeAdapter() {
        return listContainer.typeAdapter;
    }

    //按商品分类搜索
    private void findByGoodsType() {
        Net.findByGoodsType(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<GoodsType>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GoodsType>>> call, Response<BaseResponse<List<GoodsType>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    data = response.body().data;
                    if (response.body().data != null && response.body().data.size() > 0) {
                        initData();
                        listContainer.setTypeData(typeBeanList, foodBeanList);
                        listContainer.setAddClick((PlaceOrderActivity) getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GoodsType>>> call, Throwable t) {

            }
        });
    }


    private void initData() {
        for (int i = 0; i < data.size(); i++) {
            TypeBean bean = new TypeBean();
            bean.setName(data.get(i).typeName);
            typeBeanList.add(bean);
            for (int j = 0; j < data.get(i).goodsListVOList.size(); j++) {
                GoodsInfo info = data.get(i).goodsListVOList.get(j);
                FoodBean foodBean = new FoodBean();
                foodBean.setName(info.name);
                foodBean.setCut(String.valueOf(info.discount));
                foodBean.setIcon(info.imgUrlIndex);
                foodBean.setId(info.id);
                foodBean.setPrice(info.presentPrice);
                foodBean.setSale(String.valueOf(info.sellCount));
                foodBean.setType(bean.getName());
                foodBeanList.add(foodBean);
            }
        }
    }
}
