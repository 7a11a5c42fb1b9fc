/*
 * Lets the user pick a StreetByCode entry for the location code passed in the launching intent,
 * then hands that choice back over EventBus. initView reads the "adcode" and optional "addr"
 * extras and finishes at once if the code is missing. Otherwise it wraps a ChooseCircleAdapter in
 * an LRecyclerViewAdapter and calls findStreetByCode. That method shows a loading dialog, asks Net
 * for the entries of adCode and fills the adapter when the reply code is 200. Tapping a row posts
 * a CircleMessageEvent with that row's item and closes the screen.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ChooseCircleAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.StreetByCode;
import com.lorvario.merchant.event.CircleMessageEvent;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseCircleActivity extends BaseActivity implements OnRecyclerViewItemClickListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private LinearLayoutManager manager;
    private ChooseCircleAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter=null;
    /**
     * Starts empty and is replaced by the "adcode" extra; findStreetByCode sends it to Net
     * unchanged, including on a refresh.
     */
    private String adCode="";
    @BindView(R.id.cu_citcle)
    TextView cu_citcle;
    /**
     * Taken from the "addr" extra and used only for display; it is never sent with the request.
     */
    private String streetName;
    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("我所属圈子");
        // A missing bundle and an empty "adcode" end the same way, with a toast and finish. The
        // return stops the list setup and request from running on a finishing activity.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            adCode=bundle.getString("adcode");
            if(TextUtils.isEmpty(adCode)){
              ToastUtils.toastShow(this,"定位功能失败！");
                finish();
                return;
            }
        }else{
            ToastUtils.toastShow(this,"定位功能失败！");
            finish();
            return;
        }
        // Reached only with a non-null bundle and a non-empty adCode. When "addr" is null or
        // empty, cu_citcle keeps the visibility set in the layout.
        streetName=bundle.getString("addr");
        if(!TextUtils.isEmpty(streetName)){
            cu_citcle.setText(streetName);
            cu_citcle.setVisibility(View.VISIBLE);

        }



        manager=new LinearLayoutManager(this);
        adapter=new ChooseCircleAdapter(this,this);
        // The LRecyclerView receives the wrapper, while data and clicks go through the inner
        // ChooseCircleAdapter.
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        // Both pull-to-refresh and load-more are turned off, so the list normally loads once, from
        // the call below. If a refresh does fire, the adapter is cleared before the same request
        // runs again.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                findStreetByCode();
            }
        });
        findStreetByCode();
        setBack();
    }


    private void findStreetByCode(){
        // The dialog is dismissed in both callbacks, so it closes whatever the outcome.
        final Dialog dialog= DialogUtils.showLoading(this,"加载中...");
        Net.findStreetByCode(adCode, new Callback<BaseResponse<List<StreetByCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<StreetByCode>>> call, Response<BaseResponse<List<StreetByCode>>> response) {
                dialog.dismiss();
                // There are three outcomes. A body with code 200 and non-null data replaces the
                // list. A body with any other code shows the server's msg. A null body leaves the
                // list as it was and shows nothing.
                if(response.body()!=null&&response.body().code==200){
                    if(response.body().data!=null){
                        adapter.setDataList(response.body().data);
                    }
                }else if(response.body()!=null){
                    ToastUtils.toastShow(ChooseCircleActivity.this,response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<StreetByCode>>> call, Throwable t) {
                // A failed call only closes the dialog; the list is left unchanged and no message
                // appears.
                dialog.dismiss();
            }
        });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_choosecircle;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the inner adapter's data list. The event is posted before finish,
        // so the choice is sent before the screen closes.
        EventBus.getDefault().post(new CircleMessageEvent(adapter.getDataList().get(position)));
        finish();
    }

    /**
     * Required by OnRecyclerViewItemClickListener; this screen removes nothing, so the body is
     * empty.
     */
    @Override
    public void removePositon(View view, int position) {

    }
}
