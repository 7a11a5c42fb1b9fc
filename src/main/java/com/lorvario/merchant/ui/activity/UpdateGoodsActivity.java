/*
 * Lets a merchant edit an existing goods record, passed in as the serialized "data" extra, and
 * send the changes through the update call. onCreate starts two requests. The type list enables
 * the category picker. The store protocols supply the platform ratio, and their success runs
 * updateData, which fills the form, the image slots and the label chips from the passed goods.
 * Four text watchers keep tag price, discount (on a 0–10 scale) and sold price consistent, using
 * the soldSet and discoutSet flags so a programmatic write does not echo back. Saving validates
 * the form, uploads new images one at a time in slot order, joins their urls with kept ones in
 * goodsVO and posts a StringMessageEvent on success.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.UpdateGoodsAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.dialog.AddLabelDialog;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.GoodsTypes;
import com.lorvario.merchant.entity.GoodsVO;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.entity.StoreProtocols;
import com.lorvario.merchant.event.ColorMessageEvent;
import com.lorvario.merchant.event.GoodsColourVO;
import com.lorvario.merchant.event.GoodsColourVOList;
import com.lorvario.merchant.event.MessageEvent;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.listener.TwoListSelectListener;
import com.lorvario.merchant.ui.view.TypePopWindow;
import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.Utils;
import com.lorvario.merchant.widget.BGASwipeBackLayout;
import com.lorvario.merchant.widget.FlowLayout;
import com.lorvario.merchant.widget.PageEnabledSlidingPaneLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the listener interfaces so the type popup, photo dialog, label dialog, image grid and
 * swipe-back pane all report straight back to this activity.
 */
public class UpdateGoodsActivity extends TakePhotoActivity implements SlidingPaneLayout.PanelSlideListener, BGASwipeBackLayout.PanelSlideListener,
        OnRecyclerViewItemClickListener, DialogListener, ChooseListener, TwoListSelectListener {
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private GridLayoutManager manager;
    private UpdateGoodsAdapter adapter;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    private LayoutInflater mInflater;
    /**
     * Index of the image slot last tapped; picked photos fill slots from here onward, and the
     * gallery limit is 5 minus this value.
     */
    private int selection = 0;
    /**
     * Image slots shown in the grid, at most 5. A slot holds either a new local image (tImage) or
     * a kept url (image), and a slot with neither is the trailing add slot. The list stays null
     * until updateData or requestData builds it.
     */
    private List<StoreInfo> list;
    private String imageList;
    private Unbinder unbinder;
    private Config config;
    protected ImmersionBar mImmersionBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_back)
    ImageView back;
    @BindView(R.id.scan_code)
    ImageView scan_code;
    @BindView(R.id.goods_code)
    TextView goods_code;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.cost_price)
    EditText cost_price;
    @BindView(R.id.tag_price)
    TextView tag_price;
    @BindView(R.id.discout)
    EditText discout;
    @BindView(R.id.sold_price)
    EditText sold_price;
    @BindView(R.id.layout_types)
    LinearLayout layout_types;
    @BindView(R.id.text_types)
    TextView text_types;
    @BindView(R.id.text_color_specification)
    TextView text_color_specification;
    @BindView(R.id.introduction)
    EditText introduction;
    @BindView(R.id.save_goods)
    TextView saveGoods;
    @BindView(R.id.savenew_goods)
    TextView saveNewGoods;
    @BindView(R.id.image_add)
    ImageView image_add;
    @BindView(R.id.rate_toast)
    TextView rate_toast;
    @BindView(R.id.add_discout)
    TextView addDiscout;
    @BindView(R.id.add_new)
    TextView addNew;
    /**
     * Request body built up for the update; goods, on the next line, is the record being edited
     * and is only read from.
     */
    private GoodsVO goodsVO;
    private GoodsVO goods;
    /**
     * Texts of the fixed chips that initTag appends after the label chips; the last one gets the
     * add-chip styling.
     */
    private String[] mVals = new String[]{"搜索关键字"};
    /**
     * Genre codes compared against goods.goodsGenre and written into goodsVO.goodsGenre by the two
     * genre tabs.
     */
    private String DISCOUNT = "DISCOUNT";
    private String UPNEW = "UPNEW";
    private List<GoodsTypes> goodsTypes;
    /**
     * Indices into goodsTypes of the chosen parent and child type, where childPositon -1 means
     * only a parent is chosen. They are passed to TypePopWindow so it opens on the current choice.
     */
    private int parentPositon = 0;
    private int childPositon = -1;
    private InputMethodManager imm;
    /**
     * One-shot flags that break the feedback loop between the price watchers. discoutSet is raised
     * before a watcher writes sold_price and is consumed by the sold-price watcher. soldSet is
     * raised before a write to discout and is consumed by the discount watcher.
     */
    private boolean discoutSet = false;
    private boolean soldSet = false;
    /**
     * Platform ratio from the store protocols, taken off the sold price in the income line; it is
     * 0 until that response arrives.
     */
    private float sRate = 0;
    /**
     * Labels kept in the same order as the label chips in flowlayout, so a chip's index there is
     * its label's index here.
     */
    private List<GoodsLabel> labelVOLists = new ArrayList<>();

    /**
     * The goods to edit must be in the extras under "data". The form stays empty until
     * findStoreProtocols succeeds and calls updateData, and if that request fails the activity
     * closes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, content may draw under a transparent navigation bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
        }
        unbinder = ButterKnife.bind(this);
        config = new Config(this);
        goodsVO = new GoodsVO();
        goods = (GoodsVO) getIntent().getExtras().getSerializable("data");
        initImmersionBar();
        initView();
        AppManager.getAppManager().addActivity(this);
        // Paired with the unregister in onDestroy; while registered, ColorMessageEvent and
        // MessageEvent are delivered here.
        EventBus.getDefault().register(this);
        // Only the save-and-close button is shown, so addGoods is reached with type 1 on this
        // screen.
        saveNewGoods.setVisibility(View.GONE);
        findGoodsType();
        findStoreProtocols();

        image_add.setVisibility(View.VISIBLE);
        image_add.setImageDrawable(getResources().getDrawable(R.mipmap.ic_preview));
        // The preview opens GoodsInfoActivity with the stored goods id, not with the edited
        // fields.
        image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", goods.goodsId);
                IntentUtil.qStartActivity(UpdateGoodsActivity.this, GoodsInfoActivity.class, mBundle);
            }
        });
        cost_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(sold_price.getText().toString())) {
                    rate_toast.setText("让利后预估收益：--　净收益：--");
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        rate_toast.setText("让利后预估收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate))
                                + "　净收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate)));
                    } else {
                        rate_toast.setText("让利后预估收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate))
                                + "　净收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate) - Float.valueOf(cost_price.getText().toString())));
                    }
                }
            }
        });
        tag_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // Raised so the discount watcher skips this clear instead of blanking the sold
                    // price.
                    soldSet = true;
                    discout.setText("");
                } else {
                    if (TextUtils.isEmpty(sold_price.getText().toString())) {
                        if (TextUtils.isEmpty(discout.getText().toString())) {
                            rate_toast.setText("让利后预估收益：--　净收益：--");
                        } else {
                            // Consumed by the sold-price watcher, so writing the sold price here
                            // does not rewrite the discount.
                            discoutSet = true;
                            String soldPrice = Utils.twoDecimals(Float.valueOf(s.toString()) / 10 * Float.valueOf(discout.getText().toString()));
                            sold_price.setText(soldPrice);
                            rate_toast.setText("让利后预估收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate))
                                    + "　净收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate) - cost()));
                        }
                    } else {
                        soldSet = true;
                        discout.setText(Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) / Float.valueOf(s.toString()) * 10));
                        rate_toast.setText("让利后预估收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate))
                                + "　净收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate) - cost()));
                    }
                }
            }
        });
        discout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (soldSet) {
                    soldSet = false;
                } else {
                    // The tag price must be filled before anything is derived; otherwise the edit
                    // is left as typed.
                    if (TextUtils.isEmpty(tag_price.getText().toString())) {

                    } else {
                        discoutSet = true;
                        if (TextUtils.isEmpty(s.toString())) {
                            sold_price.setText("");
                            rate_toast.setText("让利后预估收益：--　净收益：--");
                        } else {
                            String soldPrice = Utils.twoDecimals(Float.valueOf(tag_price.getText().toString()) / 10 * Float.valueOf(s.toString()));
                            sold_price.setText(soldPrice);
                            rate_toast.setText("让利后预估收益：" + Utils.twoDecimals(Float.valueOf(soldPrice) * (1 - sRate))
                                    + "　净收益：" + Utils.twoDecimals(Float.valueOf(soldPrice) * (1 - sRate) - cost()));
                        }
                    }
                }
            }

        });
        sold_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (discoutSet) {
                    discoutSet = false;
                } else {
                    if (discoutSet) {
                        discoutSet = false;
                    } else {
                        if (TextUtils.isEmpty(cost_price.getText().toString()) || TextUtils.isEmpty(tag_price.getText().toString())) {

                        } else {
                            // Raised so the discount watcher does not derive the sold price back
                            // from the rounded discount.
                            soldSet = true;
                            if (TextUtils.isEmpty(s.toString())) {
                                discout.setText("");
                                rate_toast.setText("让利后预估收益：--　净收益：--");
                            } else {
                                discout.setText(Utils.twoDecimals(Float.valueOf(s.toString()) / Float.valueOf(tag_price.getText().toString()) * 10));
                                rate_toast.setText("让利后预估收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate))
                                        + "　净收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate) - Float.valueOf(cost_price.getText().toString())));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The cost price, 0 while it is empty (as the cost watcher shows it).
     */
    private float cost() {
        return TextUtils.isEmpty(cost_price.getText().toString()) ? 0F : Float.valueOf(cost_price.getText().toString());
    }

    /**
     * Undoes onCreate's bindings: views are unbound and the EventBus subscription is removed, so
     * events stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        imm = null;
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Also creates mInflater, which addTag and initTag need; onCreate calls this before anything
     * else.
     */
    protected int setLayoutId() {
        mInflater = LayoutInflater.from(this);
        return R.layout.activity_addgoods;
    }

    /**
     * Loads the platform ratio. A non-200 reply and a network failure both close the activity, so
     * the form is filled only once sRate is known.
     */
    private void findStoreProtocols() {
        Net.findStoreProtocols(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<StoreProtocols>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreProtocols>> call, Response<BaseResponse<StoreProtocols>> response) {
                if (response.body() != null && response.body().code == 200) {
                    sRate = response.body().data.platformRatio;
                    // updateData is called only from here, so the income line it writes already
                    // uses the real ratio.
                    updateData();
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<StoreProtocols>> call, Throwable t) {
                finish();
            }
        });
    }

    /**
     * save_goods saves and closes (type 1), and savenew_goods saves and clears the form (type 2).
     * The type picker does nothing until findGoodsType has stored a list. The colour button opens
     * ColorSpecificationActivity, whose choice comes back as a ColorMessageEvent.
     */
    @OnClick({R.id.image_back, R.id.scan_code, R.id.save_goods, R.id.savenew_goods,
            R.id.layout_types, R.id.layout_color_specification, R.id.add_discout, R.id.add_new})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.image_back:
                finish();
                break;
            case R.id.scan_code:
                IntentUtil.qStartActivity(this, QrcodeActivity.class);
                break;
            case R.id.save_goods:
                addGoods(1);
                break;
            case R.id.savenew_goods:
                addGoods(2);
                break;
            case R.id.layout_types:
                if (goodsTypes == null) {
                    return;
                }
                TypePopWindow popWindow = new TypePopWindow(UpdateGoodsActivity.this, goodsTypes, parentPositon, childPositon);
                popWindow.setSelectedListener(this);
                popWindow.showPopupWindow(layout_types);
                break;
            case R.id.layout_color_specification:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", goods);
                IntentUtil.qStartActivity(this, ColorSpecificationActivity.class, bundle);
                break;
            case R.id.add_discout:
                // The genre tabs only record the code in goodsVO and swap the styles of the two
                // tabs.
                goodsVO.goodsGenre = DISCOUNT;
                addDiscout.setBackground(getResources().getDrawable(R.drawable.discout_shadow_sel));
                addDiscout.setTextColor(getResources().getColor(R.color.white));
                addNew.setBackground(getResources().getDrawable(R.drawable.discout_shadow_nor));
                addNew.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case R.id.add_new:
                goodsVO.goodsGenre = UPNEW;
                addDiscout.setBackground(getResources().getDrawable(R.drawable.discout_shadow_nor));
                addDiscout.setTextColor(getResources().getColor(R.color.color_888888));
                addNew.setBackground(getResources().getDrawable(R.drawable.discout_shadow_sel));
                addNew.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Drops the first type named "全部" from the list before storing it, then locates the edited
     * goods' type within it. A failed request leaves goodsTypes null, which keeps the type picker
     * inert.
     */
    private void findGoodsType() {
        Net.findGoodsType(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<GoodsTypes>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GoodsTypes>>> call, Response<BaseResponse<List<GoodsTypes>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    goodsTypes = response.body().data;
                    if (goodsTypes != null && goodsTypes.size() > 0) {
                        for (int i = 0; i < goodsTypes.size(); i++) {
                            if (goodsTypes.get(i).typeName.equals("全部")) {
                                // The removal is followed by break, so only the first match is
                                // removed and no index is skipped.
                                goodsTypes.remove(i);
                                break;
                            }
                        }
                    }
                    updateType();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GoodsTypes>>> call, Throwable t) {

            }
        });
    }

    /**
     * Matches the goods' type and child names against goodsTypes to set parentPositon and
     * childPositon, so the popup opens on them. Names are compared, not ids. With duplicate names
     * the last match wins, and with no match the defaults 0 and -1 stay.
     */
    private void updateType() {
        if (goodsTypes != null) {
            for (int i = 0; i < goodsTypes.size(); i++) {
                if (goodsTypes.get(i).typeName.equals(goods.goodsType2VO.typeName)) {
                    parentPositon = i;
                    if (goods.goodsType2VO.children != null) {
                        for (int j = 0; j < goodsTypes.get(i).children.size(); j++) {
                            if (goodsTypes.get(i).children.get(j).typeName.equals(goods.goodsType2VO.children.typeName)) {
                                childPositon = j;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates in order and stops with a toast at the first gap: first image slot, name, cost,
     * tag price, discount, type text, spec text. Checking slot 0 matters because setAllImage
     * resets imgUrl only at position 0. The discount is stored divided by 10 and rounded, so 8
     * becomes 0.80, while the sold price is read as typed.
     */
    private void addGoods(int type) {
        if (list.get(0).tImage == null && TextUtils.isEmpty(list.get(0).image)) {
            ToastUtils.toastShow(this, "请上传1-5张图片");
            return;
        }
        // The goods number is copied even when empty; it is not one of the checked fields.
        goodsVO.goodsNumber = goods_code.getText().toString();
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品名称");
            return;
        } else {
            goodsVO.name = name.getText().toString();
        }
        if (TextUtils.isEmpty(cost_price.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品成本价");
            return;
        } else {
            goodsVO.costPrice = Float.valueOf(cost_price.getText().toString());
        }
        if (TextUtils.isEmpty(tag_price.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品吊牌价");
            return;
        } else {
            goodsVO.originalPrice = Float.valueOf(tag_price.getText().toString());
        }
        if (TextUtils.isEmpty(discout.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品折扣");
            return;
        } else {
            goodsVO.description = introduction.getText().toString();
            goodsVO.discount = Float.valueOf(Utils.twoDecimals(Float.valueOf(discout.getText().toString()) / 10));
        }
        goodsVO.presentPrice = Float.valueOf(sold_price.getText().toString());
        if (TextUtils.isEmpty(text_types.getText().toString())) {
            ToastUtils.toastShow(this, "请选择商品分类");
            return;
        }
        if (TextUtils.isEmpty(text_color_specification.getText().toString())) {
            ToastUtils.toastShow(this, "请选择商品规格");
            return;
        }
        uploadMore(type);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Photos from the capture or gallery flow land in the slots starting at selection.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Writes image i into slot selection + i, appending a slot whenever the next one would not
     * exist and the list holds fewer than 5. Example: slots [url, url, add], selection 2, three
     * images. At i=0 a slot is appended (size 4), at i=1 another (size 5), and at i=2 none is
     * appended and slot 4 is filled.
     */
    private void showImg(ArrayList<TImage> images) {
        for (int i = 0; i < images.size(); i++) {
            if (list.size() < 5) {
                if (list.size() <= selection + i + 1) {
                    list.add(new StoreInfo());
                }
            }
            list.get(selection + i).tImage = images.get(i);
        }
        adapter.setDataList(list);
    }

    /**
     * Shows the loading dialog that the upload chain or the update call dismisses when it ends.
     */
    private void uploadMore(int type) {
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        upLoadImage(0, dialog, type);
    }

    // Uploads new images one by one, collects their urls, then saves the goods
    private void upLoadImage(int i, final Dialog dialog, final int type) {
        // Walks slots 0 to size−1 in order. A new image is uploaded, and the next slot starts only
        // in the success callback; a kept url is reused, and an empty slot is skipped. This keeps
        // the urls in slot order. A non-200 reply or a failure only dismisses the dialog, so the
        // update is not sent.
        if (i <= list.size() - 1) {
            if (list.get(i).tImage != null) {
                final int position = i;
                Net.upload(config.getKeySsessionId(), list.get(i).tImage.getOriginalPath(), new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        if (response.body() != null && response.body().code == 200) {
                            int next = position + 1;
                            setAllImage(position, response.body().data);
                            upLoadImage(next, dialog, type);
                        } else if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                if (!TextUtils.isEmpty(list.get(i).image)) {
                    setAllImage(i, list.get(i).image);
                    int position = i + 1;
                    upLoadImage(position, dialog, type);
                } else {
                    int position = i + 1;
                    upLoadImage(position, dialog, type);
                }
            }
        } else {
            // Past the last slot all urls are in goodsVO, so the update request goes out.
            netUpdateGoods(dialog, type);
        }
    }

    /**
     * On a 200 reply, type 1 closes the screen, and any other type clears the image slots and most
     * fields for another entry. Either way, a StringMessageEvent "update" tells subscribers that
     * the goods changed. Other replies show the server message when there is one.
     */
    private void netUpdateGoods(final Dialog dialog, final int type) {
        initGoodVo();
        Net.updateGoods(config.getKeySsessionId(), config.getKeyStoreId(), goodsVO, new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.body() != null && response.body().code == 200) {
                    ToastUtils.toastShow(UpdateGoodsActivity.this, "更新成功！");
                    if (type != 1) {
                        UpdateGoodsActivity.this.list.clear();
                        adapter.notifyDataSetChanged();
                        name.setText("");
                        cost_price.setText("");
                        discout.setText("");
                        text_types.setText("");
                        text_color_specification.setText("");
                        introduction.setText("");
                    } else {
                        finish();
                    }
                    EventBus.getDefault().post(new StringMessageEvent("update"));
                } else {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().msg)) {
                        ToastUtils.toastShow(UpdateGoodsActivity.this, response.body().msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Labels are taken from labelVOLists at send time, so chips added or removed during editing
     * replace the ones copied in updateData.
     */
    private void initGoodVo() {
        goodsVO.storeId = config.getKeyStoreId();
        goodsVO.goodsLabelVOList = labelVOLists;
    }

    /**
     * Position 0 starts a fresh imgUrl and also sets the cover image; later positions append with
     * a comma, so urls a and b in slots 0 and 1 give "a,b". A call at position 0 must come first,
     * which the first-slot check in addGoods ensures.
     */
    private void setAllImage(int position, String url) {
        if (position == 0) {
            goodsVO.indexImgUrl = url;
            goodsVO.imgUrl = url;
        } else {
            goodsVO.imgUrl = goodsVO.imgUrl + "," + url;
        }
    }

    /**
     * Remembers the tapped slot, then shows the photo-source dialog, whose answer comes back
     * through sure or cancel.
     */
    @Override
    public void onItemClick(View view, int position) {
        selection = position;
        DialogUtils.showCheckPhoto(UpdateGoodsActivity.this, this);
    }

    /**
     * After a removal, a list of 4 whose last slot is filled gets a new add slot. This restores
     * the add slot when a full set of 5 shrinks.
     */
    @Override
    public void removePositon(View view, int position) {
        list.remove(position);
        if (list.size() == 4 && (list.get(list.size() - 1).tImage != null || !TextUtils.isEmpty(list.get(list.size() - 1).image))) {
            list.add(new StoreInfo());
        }
        adapter.setDataList(list);
    }

    /**
     * Sets up the swipe-back wrapper and a 3-column grid for the image slots; pull refresh and
     * load more are off because the slots are a local list.
     */
    protected void initView() {
        initSwipeBackFinish();
        title.setText("商品编辑");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new GridLayoutManager(this, 3);
        adapter = new UpdateGoodsAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Appends one chip per mVals entry after any label chips. Only a chip whose text equals the
     * literal checked in the click handler opens AddLabelDialog. The last chip gets the add
     * styling, and its delete icon is hidden.
     */
    private void initTag() {
        for (int i = 0; i < mVals.length; i++) {
            View view = mInflater.inflate(R.layout.new_label_tv, flowlayout, false);
            final TextView tv = view.findViewById(R.id.text_tag);
            ImageView img = view.findViewById(R.id.img_tag_del);
            tv.setText(mVals[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.getText().equals("搜索关键字")) {
                        AddLabelDialog addLabelDialog = new AddLabelDialog(UpdateGoodsActivity.this, UpdateGoodsActivity.this);
                        addLabelDialog.show();
                    }
                }
            });
            if (i == (mVals.length - 1)) {
                tv.setBackground(getResources().getDrawable(R.drawable.solid_tag_add));
                tv.setTextColor(getResources().getColor(R.color.color_d9472e));
                Drawable drawable = getResources().getDrawable(R.drawable.add);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawablePadding(6);
                tv.setCompoundDrawables(drawable, null, null, null);
                img.setVisibility(View.GONE);
            }
            img.setOnClickListener(new TagClickListener(view, i));
            flowlayout.addView(view);
        }
    }

    /**
     * Inserts a label chip at the given index of flowlayout with a delete handler, then hides the
     * keyboard. Callers pass the index so label chips stay in labelVOLists order and ahead of the
     * add chip.
     */
    private void addTag(String label, int position) {
        View view = mInflater.inflate(R.layout.new_label_tv, flowlayout, false);
        TextView tv = view.findViewById(R.id.text_tag);
        ImageView img = view.findViewById(R.id.img_tag_del);
        tv.setText(label);
        img.setOnClickListener(new TagClickListener(view, position));
        flowlayout.addView(view, position);
        Utils.hintKeyBoard(this);
    }

    /**
     * Removes both the chip and the label at the chip's current index.
     */
    public class TagClickListener implements View.OnClickListener {
        public View view;
        public int position;

        public TagClickListener(View view, int position) {
            this.view = view;
            this.position = position;
        }

        /**
         * Uses the chip's live index rather than the stored position, since each removal shifts
         * both flowlayout and labelVOLists. Example: with labels A, B and C, removing A and then C
         * removes index 0 and then index 1.
         */
        @Override
        public void onClick(View v) {
            labelVOLists.remove(flowlayout.indexOfChild(view));
            flowlayout.removeView(view);
        }
    }

    /**
     * Starts the image grid with a single empty add slot when the goods has no images.
     */
    private void requestData() {
        list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            StoreInfo mInfo = new StoreInfo();
            mInfo.tImage = null;
            list.add(mInfo);
        }
        adapter.setDataList(list);
    }

    /**
     * Also hides the keyboard so it does not stay up after leaving.
     */
    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    /**
     * Swiping the pane fully open is the swipe-back gesture, so it closes the screen.
     */
    @Override
    public void onPanelOpened(View panel) {
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    /**
     * Capture fills one slot.
     */
    @Override
    public void sure() {
        choose(getTakePhoto(), 1, 1);
    }

    /**
     * The gallery may fill every slot from selection up to the fifth; for example, selection 3
     * allows 2 images.
     */
    @Override
    public void cancel() {
        choose(getTakePhoto(), 2, 5 - selection);
    }

    @Override
    public void dismiss(String number) {

    }

    /**
     * Labels from AddLabelDialog are appended to labelVOLists, and their chips are inserted just
     * before the add chip, which stays last. With 2 label chips plus the add chip, childCount is
     * 3, so the first new chip goes to index 2 and the next to index 3.
     */
    @Override
    public void dismiss(List<GoodsLabel> labelVOLists) {
        if (labelVOLists != null && labelVOLists.size() > 0) {
            this.labelVOLists.addAll(labelVOLists);
            for (int i = 0; i < labelVOLists.size(); i++) {
                addTag(labelVOLists.get(i).labelName, flowlayout.getChildCount() - 1);
            }
        }
    }

    /**
     * type 1 captures into a timestamped jpg under the lorvario folder of external storage, creating
     * the folder if needed. type 2 picks from the gallery, allowing multiple images only when more
     * than one slot is free.
     */
    public void choose(TakePhoto takePhoto, int type, int number) {
        // The capture file is prepared for both types, but only case 1 passes its uri to the
        // library.
        File file = new File(Environment.getExternalStorageDirectory(), "/lorvario/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configTakePhotoOption(takePhoto);
        switch (type) {
            case 1:
                takePhoto.onPickFromCapture(imageUri);
                break;
            case 2:
                if (number > 1) {
                    takePhoto.onPickMultiple(number);
                } else {
                    takePhoto.onPickFromGallery();
                }
                break;
        }
    }

    /**
     * Enables the library's own gallery and image correction for each pick.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Any MessageEvent posted while registered replaces the goods code on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        goods_code.setText(event.getMessage());
    }

    /**
     * Copies the chosen colour list and size into goodsVO and shows them as colour(size) joined by
     * commas, such as "Red(M),Blue(L)". An empty list leaves the text empty, which addGoods then
     * rejects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ColorMessageEvent event) {
        GoodsColourVO vo = event.getMessage();
        List<GoodsColourVOList> voLists = vo.goodsColourVOListList;
        goodsVO.goodsColourVOList = voLists;
        goodsVO.goodsSizeName = vo.goodsSizeName;
        goodsVO.goodsSizeId = vo.goodsSizeId;
        String sepc = "";
        for (int i = 0; i < voLists.size(); i++) {
            if (i == 0) {
                sepc = sepc + voLists.get(i).colour + "(" + voLists.get(i).size + ")";
            } else {
                sepc = sepc + "," + voLists.get(i).colour + "(" + voLists.get(i).size + ")";

            }
        }
        text_color_specification.setText(sepc);
    }

    /**
     * Called by TypePopWindow. childPositon -1 chooses the parent alone and sends the parent's id;
     * otherwise the child's id is sent and both names are shown.
     */
    @Override
    public void selected(int parentPositon, int childPositon) {
        this.parentPositon = parentPositon;
        this.childPositon = childPositon;
        if (childPositon == -1) {
            text_types.setText(goodsTypes.get(parentPositon).typeName);
            goodsVO.goodsType = goodsTypes.get(parentPositon).id;
        } else {
            text_types.setText(goodsTypes.get(parentPositon).typeName + "　-　" + goodsTypes.get(parentPositon).children.get(childPositon).typeName);
            goodsVO.goodsType = goodsTypes.get(parentPositon).children.get(childPositon).id;
        }
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void choose(String label, String value) {

    }

    /**
     * Fills the form from goods once sRate is known. It sets the genre tab, the image slots, the
     * text fields and the type and spec texts, and copies into goodsVO the ids the update needs.
     * Writing the prices fires the watchers: the sold-price write derives the discount, which is
     * then set again from the stored prices.
     */
    private void updateData() {
        if (DISCOUNT.equals(goods.goodsGenre)) {
            goodsVO.goodsGenre = DISCOUNT;
            addDiscout.setBackground(getResources().getDrawable(R.drawable.discout_shadow_sel));
            addDiscout.setTextColor(getResources().getColor(R.color.white));
            addNew.setBackground(getResources().getDrawable(R.drawable.discout_shadow_nor));
            addNew.setTextColor(getResources().getColor(R.color.color_888888));
        } else if (UPNEW.equals(goods.goodsGenre)){
            goodsVO.goodsGenre = UPNEW;
            addDiscout.setBackground(getResources().getDrawable(R.drawable.discout_shadow_nor));
            addDiscout.setTextColor(getResources().getColor(R.color.color_888888));
            addNew.setBackground(getResources().getDrawable(R.drawable.discout_shadow_sel));
            addNew.setTextColor(getResources().getColor(R.color.white));
        }
        // Each url in the comma-separated imgUrl becomes a kept slot, so "a,b" gives two slots
        // followed by an add slot.
        if (!TextUtils.isEmpty(goods.imgUrl)) {
            list = new ArrayList<>();
            String[] images = goods.imgUrl.split(",");
            for (int i = 0; i < images.length; i++) {
                StoreInfo mInfo = new StoreInfo();
                mInfo.image = images[i];
                list.add(mInfo);
            }
            if (images.length < 5) {
                StoreInfo mInfo = new StoreInfo();
                mInfo.tImage = null;
                list.add(mInfo);
            }
            adapter.setDataList(list);
        } else {
            requestData();
        }
        goods_code.setText(goods.goodsNumber);
        name.setText(goods.name);
        cost_price.setText(goods.costPrice + "");
        tag_price.setText(goods.originalPrice + "");
        // Cost and tag price are already filled at this point, so the sold-price watcher derives
        // the discount here.
        sold_price.setText(goods.presentPrice + "");
        introduction.setText(goods.description);
        // soldSet keeps the discount watcher from rewriting sold_price from the rounded discount
        // (199 / 300 × 10 = 6.63 would give 198.90).
        soldSet = true;
        discout.setText(Utils.twoDecimals(goods.presentPrice / goods.originalPrice * 10));
        rate_toast.setText("让利后预估收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate))
                + "　净收益：" + Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1 - sRate) - Float.valueOf(cost_price.getText().toString())));
        // The type text uses the goods' own type names; updateType separately maps them to popup
        // indices.
        if (goods.goodsType2VO.children == null) {
            text_types.setText(goods.goodsType2VO.typeName);
        } else {
            text_types.setText(goods.goodsType2VO.typeName + "　-　" + goods.goodsType2VO.children.typeName);
        }
        String sepc = "";
        if (goods.goodsColourVOList != null && goods.goodsColourVOList.size() > 0) {
            for (int j = 0; j < goods.goodsColourVOList.size(); j++) {
                if (j == 0) {
                    sepc = sepc + goods.goodsColourVOList.get(j).colour + "(" + goods.goodsColourVOList.get(j).size + ")";
                } else {
                    sepc = sepc + "," + goods.goodsColourVOList.get(j).colour + "(" + goods.goodsColourVOList.get(j).size + ")";

                }
            }
            text_color_specification.setText(sepc);
            goodsVO.goodsColourVOList = goods.goodsColourVOList;

        }
        // The old type id is carried over, so the update keeps it unless selected replaces it.
        goodsVO.goodsId = goods.goodsId;
        goodsVO.goodsSizeId = goods.goodsSizeId;
        goodsVO.goodsSizeName = goods.goodsSizeName;
        goodsVO.goodsType = goods.goodsType;
        goodsVO.goodsType2VO = goods.goodsType2VO;
        goodsVO.goodsGenre = goods.goodsGenre;
        // The goods' label chips come first; the add chip from initTag follows them.
        if (goods.goodsLabelVOList != null && goods.goodsLabelVOList.size() > 0) {
            labelVOLists.addAll(goods.goodsLabelVOList);
            for (int i = 0; i < goods.goodsLabelVOList.size(); i++) {
                addTag(goods.goodsLabelVOList.get(i).labelName, flowlayout.getChildCount());
            }
            goodsVO.goodsLabelVOList = goods.goodsLabelVOList;
        }
        // Called last so the add chip ends up after the label chips.
        initTag();
    }

    /**
     * Sets a white status bar with dark icons and keeps content out from under it.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Fetches the input method service once and reuses it; nothing is hidden when no view has
     * focus.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Wraps the content in a sliding pane so that swiping it open finishes the activity
    protected void initSwipeBackFinish() {
        PageEnabledSlidingPaneLayout slidingPaneLayout = new PageEnabledSlidingPaneLayout(this);
        try {
            // Reflection sets SlidingPaneLayout's private overhang to 0 so the content pane can
            // slide all the way. If the field cannot be set, the error is printed and the default
            // overhang stays.
            Field overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overHang.setAccessible(true);
            overHang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        // A blank view becomes the left pane, revealed behind the content while swiping.
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView, 0);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
        // Moving the decor view's first child into the pane at index 1 puts the whole screen
        // content in the sliding position, above the blank view.
        decorView.removeView(decorChild);
        decorView.addView(slidingPaneLayout);
        slidingPaneLayout.addView(decorChild, 1);
    }


}
