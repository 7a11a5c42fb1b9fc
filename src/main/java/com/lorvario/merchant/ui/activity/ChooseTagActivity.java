/*
 * Lets the merchant choose up to three shop labels from a server list, shown as toggle chips in a
 * FlowLayout, and reports the result over EventBus. initView reads an optional serializable
 * "storeinfo" whose labelsList holds ids chosen earlier. initData calls getLabels, whose success
 * callback marks matching labels as selected, seeds the select counter and builds the chips in
 * initTag. Each chip toggles its Labels.selected flag and its style. The image_add button calls
 * save, which rejects an empty choice and otherwise posts a FinishMessageEvent and a
 * LabelMessageEvent, then closes.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.Labels;
import com.lorvario.merchant.entity.TypesAndTabels;
import com.lorvario.merchant.event.FinishMessageEvent;
import com.lorvario.merchant.event.LabelMessageEvent;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.widget.FlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseTagActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    private List<Labels> list;
    private LayoutInflater mInflater;
    /**
     * Counts the chips currently selected. The click handler keeps it between 0 and 3, and save
     * treats 0 as nothing chosen.
     */
    private int select=0;
    private TypesAndTabels storeInfo;   //上一个界面的数据




    @Override
    protected int setLayoutId() {
        // The inflater is created here because initTag needs it to inflate a TextView for every
        // label.
        mInflater = LayoutInflater.from(this);
        return R.layout.activity_choosetag;
    }


    @Override
    protected void initData() {
        initSwipeBackFinish();
        getLabels();
    }

    @Override
    protected void initView() {
        title.setText("店铺标签");
        setBack();
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            storeInfo=(TypesAndTabels)bundle.getSerializable("storeinfo");
        }

    }

    @OnClick({R.id.image_add})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.image_add:
                save();
                break;
        }
    }

    /** 确认标签 */
    private void save(){
        // The check uses only the counter, not the labels themselves, so select must stay in step
        // with the selected flags.
        if (select==0){
            ToastUtils.toastShow(this,"请选择店铺标签");
            return;
        }

        EventBus.getDefault().post(new FinishMessageEvent("sucess"));
        // Carries the whole label list, not just the chosen entries; each entry's selected flag
        // tells which were picked.
        EventBus.getDefault().post(new LabelMessageEvent(list));
        finish();
    }


    /** 获取标签列表 */
    private void getLabels(){
        Net.getLabels(new Callback<BaseResponse<List<Labels>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Labels>>> call, Response<BaseResponse<List<Labels>>> response) {
                if(response.body()!=null&&response.body().code==200){
                     list=response.body().data;

                    // Compares every label id with every preselected id using equals. For example,
                    // 10 labels and 2 preselected ids make 20 comparisons, and each match sets
                    // that label's selected flag.
                    if(storeInfo!=null){ //进入该页面时已有选中标签
                        for (int i=0;i<list.size();i++){
                            for (int j=0;j<storeInfo.labelsList.size();j++){
                                if (list.get(i).id.equals(storeInfo.labelsList.get(j))){
                                    list.get(i).selected=true;
                                }
                            }
                        }
                    }
                // The counter is seeded from the size of storeInfo.labelsList, or 0 when there is
                // no storeInfo, before any chip exists.
                select=storeInfo!=null?storeInfo.labelsList.size():0;
                initTag();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<Labels>>> call, Throwable t) {

            }
        });
    }

    /** 初始化标签 */
    private void initTag() {
        for (int i = 0; i < list.size(); i++) {
            final Labels item = list.get(i);
            // The chip is inflated with flowlayout as its parent so it gets the right layout
            // params, but attachToRoot is false; addView at the end of the loop attaches it.
            final TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, flowlayout, false);
            tv.setText(list.get(i).labelName);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With select at 3, tapping an unselected chip shows the limit toast and
                    // returns without any change. Tapping a selected chip drops the count to 2 and
                    // frees a slot.
                    if (item.selected){
                        select--;
                        tv.setBackground(getResources().getDrawable(R.drawable.solid_search));
                        tv.setTextColor(getResources().getColor(R.color.color_666666));
                        item.selected = false;
                    }else{
                        if (select==3){
                            ToastUtils.toastShow(ChooseTagActivity.this,"最多只能选择3个标签");
                            return;
                        }
                        select++;
                        tv.setBackground(getResources().getDrawable(R.drawable.solid_tag_sel));
                        tv.setTextColor(getResources().getColor(R.color.color_d9472e));
                        item.selected = true;
                    }

                }
            });
            // The initial style follows the selected flag, so labels marked from storeInfo start
            // highlighted.
            if (item.selected){
                tv.setBackground(getResources().getDrawable(R.drawable.solid_tag_sel));
                tv.setTextColor(getResources().getColor(R.color.color_d9472e));
            }else{
                tv.setBackground(getResources().getDrawable(R.drawable.solid_search));
                tv.setTextColor(getResources().getColor(R.color.color_666666));
            }
            flowlayout.addView(tv);
        }
    }


}
