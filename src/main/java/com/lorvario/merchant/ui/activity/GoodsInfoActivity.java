/*
 * Shows one product's detail page. It reads the product id from the launching intent, loads the
 * record through Net, and fills an image banner, the prices, the name, sales and like counts, and
 * a refund note. A loading dialog covers the request and is dismissed on success and on failure.
 * Tapping the refund note opens a dialog holding its full text, once it is loaded and not empty.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.SgoodsInfo;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.utils.DialogUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.CubeOutTransformer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 货物详细
 */
public class GoodsInfoActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.numIndicator)
    TextView numIndicator;
    @BindView(R.id.layout_specifications)
    LinearLayout layoutSecifications;
    @BindView(R.id.text_specifications)
    TextView textSpecifications;
    @BindView(R.id.discout_price)
    TextView discoutPrice;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.courier)
    TextView courier;
    @BindView(R.id.count_number)
    TextView count_number;
    @BindView(R.id.count_like)
    TextView count_like;
    @BindView(R.id.return_goods_des)
    TextView return_goods_des;


    /**
     * Stays empty until initView reads the "id" extra from the launching intent.
     */
    private String goodsId = "";
    private String addr = "";
    /**
     * Null until a successful response arrives; onClick checks for this before using it.
     */
    private SgoodsInfo goodsInfo;

    private  LayoutInflater mInflater;

    @Override
    protected int setLayoutId() {
        // The inflater is created here, as a side effect of returning the layout id.
        mInflater=LayoutInflater.from(this);
        return R.layout.activity_goodsinfo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        // The screen needs an extras bundle with a string under "id"; request sends this value.
        goodsId = getIntent().getExtras().getString("id");
        banner.setBannerAnimation(CubeOutTransformer.class);
        banner.updateBannerStyle(2);
        setBack();
        // Runs last, once the id is read and the banner is set up.
        request();

    }

    @OnClick({R.id.return_goods_des})
    public void onClick(View view) {
        if (view.getId() == R.id.return_goods_des) {
            // A tap before the data loads, or on an empty remark, does nothing.
            if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.refundRemark)){
                DialogUtils.returnGoods(this,goodsInfo.refundRemark);
            }

        }
    }

    @Override
    public void OnBannerClick(int position) {

    }


    /**
     * Sends the session id, the store id and goodsId. The page is filled only when the body
     * exists, its code is 200 and data is not null; any other reply just closes the dialog.
     */
    private void request() {
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.getGoodsInfoBygoodsId(config.getKeySsessionId(), config.getKeyStoreId(), goodsId, new Callback<BaseResponse<SgoodsInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<SgoodsInfo>> call, Response<BaseResponse<SgoodsInfo>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().code == 200 && response.body().data != null) {//获取数据
                    goodsInfo = response.body().data;
                    // The image list, the loader and the click listener are all set before start,
                    // which begins showing the images.
                    banner.setImages(goodsInfo.imgUrlList)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(GoodsInfoActivity.this)
                            .start();
                    // Concatenating with "" turns the value into text, whatever its numeric type.
                    discoutPrice.setText(goodsInfo.presentPrice + "");
                    price.setText(goodsInfo.originalPrice + "");
                    // setFlags replaces all the paint flags, so anti-aliasing is set again next to
                    // the strike-through.
                    price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);

                    name.setText(goodsInfo.name);
                    count_number.setText(goodsInfo.sellCount + "人到店购买");
                    count_like.setText(goodsInfo.loveCount + "人喜欢");

                    // Without a remark the field shows a fixed fallback text, and onClick then
                    // opens no dialog.
                    if (!TextUtils.isEmpty(goodsInfo.refundRemark))
                        return_goods_des.setText(goodsInfo.refundRemark);
                    else return_goods_des.setText("暂无设置");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SgoodsInfo>> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }


}
