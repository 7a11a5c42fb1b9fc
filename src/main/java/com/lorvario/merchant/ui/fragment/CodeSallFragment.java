/*
 * Shows a list of goods in a RecyclerView and hosts a barcode scanner as a child fragment. A
 * barcode comes either from the camera, through the analyze callback, or from the text field when
 * confirm is clicked; both paths call Net.findByBarcode with the session and store ids held in
 * Config. A successful lookup is turned into a FoodBean by initData and handed to the OnAddClick
 * given to the two-argument constructor. initView must run before any lookup, since it creates the
 * Config both paths read.
 */
package com.lorvario.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CodeSallAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.entity.GoodsInfo;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint check is silenced because the constructor in use takes the list and the callback. The
 * empty one is what the system uses when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class CodeSallFragment extends BaseFragment {

  /**
   * Filled in by the generated CodeSallFragment_ViewBinding when the layout is bound.
   */
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.confirm) ImageView confirm;
  @BindView(R.id.content) TextView content;

  public List<FoodBean> allList;
  /**
   * Defaults to an empty list so the adapter always gets a list; the two-argument constructor
   * replaces it with the caller's list.
   */
  private List<FoodBean> list = new ArrayList<>();
  public CodeSallAdapter foodAdapter;
  private OnAddClick onAddClick;
  /**
   * Created in initView and placed into fl_my_container with the camera layout set as its
   * arguments.
   */
  private CaptureFragment captureFragment;
  // Looks up each scanned barcode and adds the matching goods item.
  CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, final String result) {

      Net.findByBarcode(config.getKeySsessionId(), config.getKeyStoreId(), result, new Callback<BaseResponse<GoodsInfo>>() {
        @Override public void onResponse(Call<BaseResponse<GoodsInfo>> call, Response<BaseResponse<GoodsInfo>> response) {
          // Code 200 with null data means no goods match the barcode and shows a toast; any other
          // code or a network failure is ignored without feedback.
          if (response.body() != null && response.body().code == 200) {
            if (response.body().data != null) {
              initData(content, response.body().data);
            } else {
              ToastUtils.toastShow(getActivity(), "条码输入有误");
            }
          }
        }

        @Override public void onFailure(Call<BaseResponse<GoodsInfo>> call, Throwable t) {
        }
      });
    }

    @Override
    public void onAnalyzeFailed() {

    }
  };
  private Config config;

  public CodeSallFragment() {
  }

  /**
   * The list is handed to the adapter in initView, and onAddClick receives every item found by
   * barcode.
   */
  public CodeSallFragment(List<FoodBean> list, OnAddClick onAddClick) {
    this.list = list;
    this.onAddClick = onAddClick;
  }

  @Override protected int setLayoutId() {
    return R.layout.fragment_codesall;
  }

  @Override protected void initView() {
    // Config is built only on the first initView and reused on later calls.
    if (config == null) {
      config = new Config(getActivity());
    }
    foodAdapter = new CodeSallAdapter(list, onAddClick);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The cast assumes the RecyclerView's default animator; turning off change animations makes a
    // row update in place instead of cross-fading.
    DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
    itemAnimator.setSupportsChangeAnimations(false);
    recyclerView.setAdapter(foodAdapter);

    captureFragment = new CaptureFragment();

    CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_barcode_camera);

    captureFragment.setAnalyzeCallback(analyzeCallback);

    // replace rather than add, so a repeated initView leaves one scanner in the container instead
    // of stacking them.
    getChildFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

  }

  @OnClick(R.id.confirm)
  protected void onClick(View view) {
    switch (view.getId()) {
      case R.id.confirm:
        findByCode(view);
        // The lookup is asynchronous, so the keyboard is hidden while the request is still
        // pending.
        Utils.hintKeyBoard(getActivity());
        break;
    }
  }

  public void setAllList(List<FoodBean> allFoodList) {
    this.allList = allFoodList;
  }

  private void findByCode(final View view) {
    String barcode = content.getText().toString();
    // Blank input returns without a network call.
    if (TextUtils.isEmpty(barcode)) return;

    Net.findByBarcode(config.getKeySsessionId(), config.getKeyStoreId(), barcode, new Callback<BaseResponse<GoodsInfo>>() {
      @Override public void onResponse(Call<BaseResponse<GoodsInfo>> call, Response<BaseResponse<GoodsInfo>> response) {
        if (response.body() != null && response.body().code == 200) {
          if (response.body().data != null) {
            initData(view, response.body().data);
          } else {
            ToastUtils.toastShow(getActivity(), "条码输入有误");
          }
        }
      }

      @Override public void onFailure(Call<BaseResponse<GoodsInfo>> call, Throwable t) {
      }
    });
  }

  /**
   * Copies the lookup result into a FoodBean; discount and sellCount become strings, so a
   * sellCount of 12 is stored as "12". selectCount is set to 1, so each successful lookup adds one
   * unit.
   */
  private void initData(View view, GoodsInfo data) {
    FoodBean foodBean = new FoodBean();
    foodBean.setName(data.name);
    foodBean.setCut(String.valueOf(data.discount));
    foodBean.setIcon(data.imgUrlIndex);
    foodBean.setId(data.id);
    foodBean.setPrice(data.presentPrice);
    foodBean.setSale(String.valueOf(data.sellCount));
    foodBean.setSelectCount(1L);
    onAddClick.onAddCode(view, foodBean);
  }

}
