/*
 * Lets the user pick a size and a color for one goods item before it is passed on. onCreate builds
 * the views and asks the server for the goods' size and color options. The reply fills the size
 * row with the first size selected, then the color row for that size with its first color
 * selected. Picking another size rebuilds the color row and selects the first entry of the new
 * list. Selection state lives in defaltSize, defaltColor and colorSizeId. Confirm writes size and
 * color into the FoodBean and hands it with comingCode to the listener.
 */
package com.lorvario.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.ColorAndSize;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.entity.SizeColor;
import com.lorvario.merchant.listener.ChooseColorListener;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.Utils;
import com.lorvario.merchant.widget.FlowLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseSizeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView sure;
    private ImageView image_dismiss;

    //尺码数据
    private FlowLayout flowlayout_size;
    //颜色
    private FlowLayout flowlayout_color;
    /**
     * Server reply. sizeList gives the size tags in order, and sizeColorList maps each size string
     * to its color options.
     */
    private ColorAndSize colorAndSize;
    private LayoutInflater mInflater;
    /**
     * Currently selected size text. It stays empty until the server reply arrives with at least
     * one size.
     */
    private String defaltSize = "";
    /**
     * Name of the selected color.
     */
    private String defaltColor = "";
    private Config config;
    /**
     * Value of the selected color option. It stays empty until a color list with entries is shown,
     * and while empty it blocks confirming.
     */
    private String colorSizeId = "";
    private FoodBean foodBean;
    private ChooseColorListener chooseListener;
    /**
     * Passed back unchanged to the listener on confirm. The three-argument constructor leaves it
     * false.
     */
    private boolean comingCode = false;

    public ChooseSizeDialog(@NonNull Context context, FoodBean foodBean, ChooseColorListener chooseListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.foodBean = foodBean;
        this.chooseListener = chooseListener;
        this.config = new Config(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Same as the other constructor, but also sets comingCode for the listener callback.
     */
    public ChooseSizeDialog(@NonNull Context context, FoodBean foodBean, ChooseColorListener
            chooseListener, boolean comingCode) {
        super(context, R.style.dialog);
        this.context = context;
        this.foodBean = foodBean;
        this.chooseListener = chooseListener;
        this.comingCode = comingCode;
        this.config = new Config(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_specifications);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        sure = findViewById(R.id.sure);
        image_dismiss = findViewById(R.id.image_dismiss);
        flowlayout_size = findViewById(R.id.flowlayout_size);
        flowlayout_color = findViewById(R.id.flowlayout_color);
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(this);
        image_dismiss.setOnClickListener(this);
        // The request starts once the views exist, since its reply writes straight into both flow
        // layouts.
        getGoodsColorAndSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // colorSizeId is set only when a color list is drawn. Confirming before any color
                // has been shown brings up a prompt and leaves the dialog open.
                if (TextUtils.isEmpty(colorSizeId)) {
                    ToastUtils.toastShow(context, "请选择规格");
                    return;
                } else {
                    // The FoodBean passed in is changed in place, then handed to the listener.
                    foodBean.setSize(defaltSize);
                    SizeColor sizeColor = new SizeColor();
                    // The color's display name and its value travel together in one SizeColor.
                    sizeColor.name = defaltColor;
                    sizeColor.value = colorSizeId;
                    foodBean.setSizeColor(sizeColor);
                    chooseListener.choose(foodBean, comingCode);
                }
                dismiss();
                break;
            case R.id.image_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * 商品尺寸颜色搭配
     */
    private void getGoodsColorAndSize() {
        // The goods id comes from the FoodBean. The reply is ignored unless the body is non-null
        // with code 200, and a failure leaves both rows empty.
        Net.getGoodsColorAndSize(config.getKeySsessionId(), config.getKeyStoreId(), foodBean.getId(),
                new Callback<BaseResponse<ColorAndSize>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ColorAndSize>> call, Response<BaseResponse<ColorAndSize>>
                            response) {
                        if (response.body() != null && response.body().code == 200) {
                            colorAndSize = response.body().data;
                            // Sizes must be set first, because setListColor looks up colors by the
                            // size chosen there.
                            setListSize();
                            setListColor();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ColorAndSize>> call, Throwable t) {

                    }
                });
    }

    /**
     * 设置选中规格
     *
     * @param s 文本
     */
    private void setChooseSize(String s) {
        // Matches tags by their displayed text, so every tag whose text equals s is highlighted.
        for (int j = 0; j < flowlayout_size.getChildCount(); j++) {
            TextView childView = (TextView) flowlayout_size.getChildAt(j);
            if (childView.getText().equals(s)) {
                childView.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_sel));
                childView.setTextColor(context.getResources().getColor(R.color.color_d9472e));
            } else {
                childView.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_nor));
                childView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * 设置选中颜色
     *
     * @param s 文本
     */
    private void setChooseColor(String s) {
        // Same highlighting as setChooseSize, applied to the color row.
        for (int j = 0; j < flowlayout_color.getChildCount(); j++) {
            TextView childView = (TextView) flowlayout_color.getChildAt(j);
            if (childView.getText().equals(s)) {
                childView.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_sel));
                childView.setTextColor(context.getResources().getColor(R.color.color_d9472e));
            } else {
                childView.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_nor));
                childView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * 设置尺寸列表
     */
    private void setListSize() {
        // Example: sizes [S, M, L] produce three tags, with S highlighted and stored as
        // defaltSize.
        for (int i = 0; i < colorAndSize.sizeList.size(); i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.color_specification_label_tv, flowlayout_size, false);
            tv.setText(colorAndSize.sizeList.get(i));
            if (i == 0) {
                tv.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_sel));
                tv.setTextColor(context.getResources().getColor(R.color.color_d9472e));
                defaltSize = colorAndSize.sizeList.get(0);
            } else {
                tv.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_nor));
                tv.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected size does nothing. A new size updates the
                    // highlight and the stored size, then rebuilds the colors for it.
                    if (!defaltSize.equals(tv.getText().toString())) {
                        setChooseSize(tv.getText().toString());
                        defaltSize = tv.getText().toString();
                        setListColor();
                    }
                }
            });
            flowlayout_size.addView(tv);
        }
    }

    /**
     * 设置颜色列表
     */
    private void setListColor() {
        // The color row is rebuilt from scratch on every size change, dropping the previous size's
        // tags.
        flowlayout_color.removeAllViews();
        // The map is keyed by the size text, e.g. "M" returns the colors offered in size M.
        final List<SizeColor> colorList = colorAndSize.sizeColorList.get(defaltSize);
        for (int i = 0; i < colorList.size(); i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.color_specification_label_tv, flowlayout_color, false);
            tv.setText(colorList.get(i).name);
            if (i == 0) {
                tv.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_sel));
                tv.setTextColor(context.getResources().getColor(R.color.color_d9472e));
                // The first color is pre-selected, so after any size change confirm uses that
                // color unless another is tapped.
                defaltColor = colorList.get(0).name;
                colorSizeId = colorList.get(0).value;
            } else {
                tv.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_nor));
                tv.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // The option value is kept on the view so the click handler can read it back into
            // colorSizeId.
            tv.setTag(colorList.get(i).value);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares by name, so tapping the selected color again leaves colorSizeId
                    // untouched.
                    if (!defaltColor.equals(tv.getText().toString())) {
                        setChooseColor(tv.getText().toString());
                        defaltColor = tv.getText().toString();
                        colorSizeId = (String) tv.getTag();
                    }
                }
            });
            flowlayout_color.addView(tv);
        }
    }

}
