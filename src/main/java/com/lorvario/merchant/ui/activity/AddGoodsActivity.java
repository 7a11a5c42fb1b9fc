/*
 * Runs the screen for creating a goods listing. The merchant picks up to five photos, enters the
 * name and prices, and chooses a category, a colour/size spec and labels. Four text watchers keep
 * the tag price, discount and sold price consistent with each other. They also show the estimated
 * income, using the platform ratio fetched at start-up. On save, the fields are validated and the
 * photos are uploaded in a chain: the first photo alone, then the rest as one batch, then the
 * goods request. Category data and the store ratio arrive through Retrofit callbacks. The goods
 * code and the colour spec arrive as EventBus events, and all of these are held in fields that are
 * read at save time.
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
import com.lorvario.merchant.adapter.AddGoodsAdapter;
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
import java.util.Map;
import java.util.Set;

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
 * Serves as the listener for the swipe-back panel, the photo grid, the dialogs and the category
 * popup, so each of those callbacks lands in a method of this activity.
 */
public class AddGoodsActivity extends TakePhotoActivity implements SlidingPaneLayout.PanelSlideListener,
        BGASwipeBackLayout.PanelSlideListener, OnRecyclerViewItemClickListener, DialogListener, ChooseListener, TwoListSelectListener {
    @BindView(R.id.scan_code)
    ImageView scan_code;
    @BindView(R.id.savenew_goods)
    TextView saveNewGoods;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_back)
    ImageView back;
    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.introduction)
    EditText introduction;

    @BindView(R.id.discout)
    EditText discout;

    @BindView(R.id.goods_code)
    EditText goods_code;



    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.add_discout)
    TextView addDiscout;
    @BindView(R.id.cost_price)
    EditText cost_price;
    @BindView(R.id.sold_price)
    EditText sold_price;


    @BindView(R.id.tag_price)
    EditText tag_price;
    @BindView(R.id.rate_toast)
    TextView rate_toast;

    @BindView(R.id.add_new)
    TextView addNew;
    @BindView(R.id.save_goods)
    TextView saveGoods;
    @BindView(R.id.text_types)
    TextView text_types;
    @BindView(R.id.text_color_specification)
    TextView text_color_specification;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.layout_types)
    LinearLayout layout_types;

    private LayoutInflater mInflater;

    private AddGoodsAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Config config;
    /**
     * Photo slots shown in the grid, never more than five. An entry whose tImage is null is the
     * empty add slot, and requestData starts the list with just one such slot.
     */
    private List<StoreInfo> list;
    private GridLayoutManager manager;
    protected ImmersionBar mImmersionBar;
    private GoodsVO goodsVO;
    private InputMethodManager imm;
    /**
     * Index of the grid slot last tapped. New images are written from this slot onward, and
     * cancel() uses it to limit how many more photos can be picked.
     */
    private int selection = 0;
    private Unbinder unbinder;
    /**
     * Chip texts built by initTag. The last entry becomes the add-label chip, so with a single
     * entry that chip is the only one built here.
     */
    private String[] mVals = {"搜索关键字"};
    /**
     * Values written to goodsVO.goodsGenre by the two toggle buttons; initGoodVo falls back to
     * UPNEW when neither was pressed.
     */
    private String DISCOUNT = "DISCOUNT";
    private String UPNEW = "UPNEW";
    /**
     * Labels chosen through the label dialog, kept in the same order as the label chips so a
     * chip's index is also its list index.
     */
    private List<GoodsLabel> labelVOLists = new ArrayList<>();
    private List<GoodsTypes> goodsTypes;
    /**
     * Last category picked in the popup, fed back into it when it reopens. A child of -1 means
     * only a parent category was chosen.
     */
    private int parentPositon = 0, childPositon = -1;
    /**
     * One-shot flags that stop the watchers from echoing each other. A flag is set just before one
     * watcher writes into the other field, and the other watcher clears it and returns without
     * recomputing.
     */
    private boolean discoutSet = false, soldSet = false;
    /**
     * Platform ratio from the store protocols, stored as a fraction. It stays 0 until that request
     * answers, so until then the estimated income equals the sold price.
     */
    private float sRate = 0F;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayoutId also creates mInflater, which initTag needs later inside initView, so this
        // call must come first.
        setContentView(setLayoutId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
        }
        // Views must be bound before initView and before the watchers below touch them.
        unbinder = ButterKnife.bind(this);
        config = new Config(this);
        goodsVO = new GoodsVO();
        //初始化沉浸式
        initImmersionBar();
        initView();
        AppManager.getAppManager().addActivity(this);
        // Needed for the goods-code and colour-spec events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        findGoodsType();
        findStoreProtocols();
        // Refreshes the income line when the cost changes. Income is sold × (1 − sRate) and net is
        // income − cost: with sold 160, sRate 0.05 and cost 100, that gives 152 and 52.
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
                } else if (!TextUtils.isEmpty(s.toString())) {
                    rate_toast.setText("让利后预估收益：" +
                            Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate)) + "　净收益：" +
                            Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate) - Float.valueOf(cost_price.getText().toString())));
                } else {
                    // Cost is empty here, so net income is shown equal to the income, matching
                    // cost() treating an empty cost as 0.
                    rate_toast.setText("让利后预估收益：" +
                            Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate)) + "　净收益：" +
                            Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate)));
                }
            }
        });
        // A tag price drives either the sold price or the discount, depending on which of them is
        // already filled in.
        tag_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (TextUtils.isEmpty(sold_price.getText().toString())) {//如果售价为空
                        if (!TextUtils.isEmpty(discout.getText().toString())) {
                            // discoutSet makes the sold-price watcher skip the change written
                            // next. With tag 200 and discount 8, the sold price becomes 200 / 10 ×
                            // 8 = 160.
                            discoutSet = true;
                            sold_price.setText(Utils.twoDecimals(Float.valueOf(s.toString()) / 10F * Float.valueOf(discout.getText().toString())));
                            rate_toast.setText("让利后预估收益：" +
                                    Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate)) + "　净收益：" +
                                    Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate) - cost()));
                        } else {
                            rate_toast.setText("让利后预估收益：--　净收益：--");
                        }
                    } else {//如果售价不为空
                        // soldSet makes the discount watcher skip the change written next. With
                        // sold 160 and tag 200, the discount becomes 160 / 200 × 10 = 8.
                        soldSet = true;
                        discout.setText(Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) / Float.valueOf(s.toString()) * 10F));
                        rate_toast.setText("让利后预估收益：" +
                                Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate)) + "　净收益：" +
                                Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate) - cost()));
                    }
                } else {
                    // Clearing the tag price clears the discount. The sold price and the income
                    // line are left as they are, and soldSet keeps the discount watcher from
                    // reacting.
                    soldSet = true;
                    discout.setText("");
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
                // Set by the tag or sold watcher just before they rewrote this field, so that edit
                // must not recompute the sold price in turn.
                if (soldSet) {//sold_price的改变引起
                    soldSet = false;
                    return;
                }
                // The discount drives the sold price once the tag price is filled. Otherwise the
                // typed discount is left alone and nothing is recomputed.
                if (!TextUtils.isEmpty(tag_price.getText().toString())) {
                    // Set even when the discount is being cleared, so the sold-price watcher also
                    // ignores the setText("") below.
                    discoutSet = true;
                    if (!TextUtils.isEmpty(s.toString())) {
                        String sold_pr = Utils.twoDecimals(Float.valueOf(tag_price.getText().toString()) / 10F * Float.valueOf(s.toString()));
                        sold_price.setText(sold_pr);
                        rate_toast.setText("让利后预估收益：" +
                                Utils.twoDecimals(Float.valueOf(sold_pr) * (1F - sRate)) + "　净收益：" +
                                Utils.twoDecimals(Float.valueOf(sold_pr) * (1F - sRate) - cost()));
                    } else {
                        sold_price.setText("");
                        rate_toast.setText("让利后预估收益：--　净收益：--");
                    }
                }
            }
        });
        // A manual sold-price edit recomputes the discount, but only once a tag price exists.
        // Without a tag price, nothing is recomputed and the income line is not refreshed.
        sold_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears and skips the change the discount or tag watcher just made here.
                if (discoutSet) {
                    discoutSet = false;
                    return;
                }
                if (!TextUtils.isEmpty(tag_price.getText().toString())) {
                    soldSet = true;
                    if (!TextUtils.isEmpty(s.toString())) {
                        discout.setText(Utils.twoDecimals(Float.valueOf(s.toString()) / Float.valueOf(tag_price.getText().toString()) * 10F));
                        rate_toast.setText("让利后预估收益：" +
                                Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate)) + "　净收益：" +
                                Utils.twoDecimals(Float.valueOf(sold_price.getText().toString()) * (1F - sRate) - cost()));
                    } else {
                        discout.setText("");
                        rate_toast.setText("让利后预估收益：--　净收益：--");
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
     * Releases the view bindings and the EventBus registration made in onCreate.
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
     * Returns the layout id and also initialises mInflater as a side effect.
     */
    protected int setLayoutId() {
        mInflater = LayoutInflater.from(this);
        return R.layout.activity_addgoods;
    }

    @OnClick({R.id.image_back, R.id.scan_code, R.id.add_discout, R.id.add_new, R.id.save_goods, R.id.savenew_goods, R.id.layout_color_specification, R.id.layout_types})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.add_discout:
                // Records the genre and restyles the two buttons as a toggle pair; only the last
                // press counts.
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
            // Type 1 saves and closes the screen; type 2 saves and then resets the form for
            // another entry (see netAddGoods).
            case R.id.save_goods:
                addGoods(1);
                break;
            case R.id.savenew_goods:
                addGoods(2);
                break;
            case R.id.scan_code:
                IntentUtil.qStartActivity(this, QrcodeActivity.class);
                break;

            case R.id.layout_color_specification:
                IntentUtil.qStartActivity(this, ColorSpecificationActivity.class);
                break;
            case R.id.layout_types:
                // goodsTypes stays null until findGoodsType succeeds, so the popup cannot open
                // before the categories load.
                if (this.goodsTypes == null) {
                    return;
                }
                TypePopWindow popWindow = new TypePopWindow(this, this.goodsTypes, parentPositon, childPositon);
                popWindow.setSelectedListener(this);
                popWindow.showPopupWindow(layout_types);
                break;
        }
    }

    /**
     * Loads the categories for the popup. A failure or a non-200 answer leaves goodsTypes
     * unchanged, so the category picker stays inert.
     */
    private void findGoodsType() {
        Net.findGoodsType(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<GoodsTypes>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GoodsTypes>>> call, Response<BaseResponse<List<GoodsTypes>>> response) {
                if (response.body() != null && response.body().code == 200) {
                    goodsTypes = response.body().data;
                    if (goodsTypes == null || goodsTypes.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < goodsTypes.size(); i++) {
                        // Removes only the first entry named "全部" so it cannot be chosen as a
                        // goods category; later duplicates stay.
                        if (goodsTypes.get(i).typeName.equals("全部")) {
                            goodsTypes.remove(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GoodsTypes>>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the store's platform ratio. A failure, an empty body or a non-200 code closes the
     * screen, so goods are never entered without a ratio response.
     */
    private void findStoreProtocols() {
        Net.findStoreProtocols(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<StoreProtocols>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreProtocols>> call, Response<BaseResponse<StoreProtocols>> response) {
                if (response.body() != null) {
                    if (response.body().code == 200) {
                        sRate = response.body().data.platformRatio;
                    } else {
                        finish();
                    }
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
     * Checks the inputs in screen order and stops at the first missing one with a toast. Values
     * already checked are written into goodsVO as it goes, so an aborted save leaves them set.
     */
    private void addGoods(final int type) {
        // Slot 0 holds the first photo once any is picked, so a null there means no photo at all.
        if (list.get(0).tImage == null) {
            ToastUtils.toastShow(this, "请上传1-5张图片");
            return;
        }
        goodsVO.goodsNumber = goods_code.getText().toString();
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品名称");
            return;
        }
        goodsVO.name = name.getText().toString();
        if (TextUtils.isEmpty(cost_price.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品成本价");
            return;
        }
        goodsVO.costPrice = Float.valueOf(cost_price.getText().toString());
        if (TextUtils.isEmpty(tag_price.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品吊牌价");
            return;
        }
        goodsVO.originalPrice = Float.valueOf(tag_price.getText().toString());
        if (TextUtils.isEmpty(discout.getText().toString())) {
            ToastUtils.toastShow(this, "请输入商品折扣");
            return;
        }
        goodsVO.description = introduction.getText().toString();
        // The field holds tenths and the stored value is a fraction: 8 becomes 0.8 after
        // twoDecimals and parsing.
        goodsVO.discount = Float.valueOf(Utils.twoDecimals(Float.valueOf(discout.getText().toString()) / 10F));
        goodsVO.presentPrice = Float.valueOf(sold_price.getText().toString());
        // Category and spec are checked through their display text, which selected() and the
        // colour event fill in.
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

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Writes the picked images into the slots starting at selection, appending a slot while there
     * are fewer than five. Example: one empty slot, selection 0 and three images give four slots,
     * three filled and one empty add slot at the end.
     */
    private void showImg(ArrayList<TImage> imagelist) {
        for (int i = 0; i < imagelist.size(); i++) {
            if (list.size() < 5 && list.size() <= selection + i + 1) {
                list.add(new StoreInfo());
            }
            list.get(selection + i).tImage = imagelist.get(i);
        }
        adapter.setDataList(list);

    }

    //批量上传
    private void uploadMore(final int type) {
        // Paths are collected in grid order and the empty add slot is skipped, so index 0 is the
        // first photo.
        final List<String> files = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                if (list.get(i).tImage != null) {
                    files.add(list.get(i).tImage.getOriginalPath());
                }
            } catch (Exception e) {
                ToastUtils.toastShow(this, "图片选择错误");
            }
        }
        // Every success and failure path below dismisses this dialog before finishing.
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        //先提交第一张，获取首页imageurl，然后批量上传其他图片，合并为imgurl
        Net.upload(config.getKeySsessionId(), files.get(0), new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().code == 200) {
                    setFirstImage(response.body().data);
                    // The first path is already uploaded; the rest, if any, go up in one batch
                    // request.
                    files.remove(0);
                    if (files.size() > 0) {
                        Net.uploadMore(config.getKeySsessionId(), files, new Callback<BaseResponse<Map<String, String>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<Map<String, String>>> call, Response<BaseResponse<Map<String, String>>> response) {
                                dialog.dismiss();
                                if (response.body() != null && response.body().code == 200) {
                                    getImageList(response.body().data);
                                    // The goods record is posted only after all image URLs have
                                    // been merged into goodsVO.
                                    netAddGoods(type);
                                } else {
                                    ToastUtils.toastShow(AddGoodsActivity.this, "提交失败，请从新选择图片提交");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<Map<String, String>>> call, Throwable t) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.dismiss();
                        netAddGoods(type);
                    }
                } else {
                    ToastUtils.toastShow(AddGoodsActivity.this, "首图图片提交失败");
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                ToastUtils.toastShow(AddGoodsActivity.this, "首图图片提交失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the assembled goodsVO. On a non-200 answer, the server's message is shown if there is
     * one; a network failure is silent.
     */
    private void netAddGoods(final int type) {
        initGoodVo();
        Net.addGoods(config.getKeySsessionId(), config.getKeyStoreId(), goodsVO, new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().code == 200) {
                    ToastUtils.toastShow(AddGoodsActivity.this, "添加成功！");
                    if (type != 1) {
                        updateClear();
                    } else {
                        finish();
                    }
                    // Broadcast after either outcome type, so subscribers can reload their goods
                    // data.
                    EventBus.getDefault().post(new StringMessageEvent("update"));
                } else {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().msg)){
                        ToastUtils.toastShow(AddGoodsActivity.this,response.body().msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Resets the grid to one empty slot and clears the name, cost, discount, category and spec
     * texts. goodsVO and labelVOLists are kept, so the genre, category id and labels carry over to
     * the next entry unless they are changed.
     */
    private void updateClear() {
        adapter.clear();
        list.clear();
        for (int i = 0; i < 1; i++) {
            StoreInfo bean = new StoreInfo();
            bean.tImage = null;
            list.add(bean);
        }
        adapter.setDataList(list);
        name.setText("");
        cost_price.setText("");
        discout.setText("");
        text_types.setText("");
        text_color_specification.setText("");
    }

    /**
     * Fills in the fields not set by addGoods just before the request: store id, the default genre
     * and the current labels.
     */
    private void initGoodVo() {
        goodsVO.storeId = config.getKeyStoreId();
        if (TextUtils.isEmpty(goodsVO.goodsGenre)) {
            goodsVO.goodsGenre = UPNEW;
        }
        goodsVO.goodsLabelVOList = labelVOLists;
    }

    /**
     * The first uploaded URL serves as the index image and also starts the comma list in imgUrl.
     */
    private void setFirstImage(String img) {
        goodsVO.indexImgUrl = img;
        goodsVO.imgUrl = img;
    }

    /**
     * Appends each batch URL to imgUrl in the map's iteration order. Example: "a" with values b
     * and c gives "a,b,c".
     */
    private void getImageList(Map<String, String> map) {
        Set<Map.Entry<String, String>> imgSet = map.entrySet();
        String s = "";
        for (final Map.Entry<String, String> entry : imgSet) {
            s += ("," + entry.getValue());
        }
        goodsVO.imgUrl += (s);

    }

    /**
     * Remembers the tapped slot and opens the camera/gallery choice, whose answers arrive in
     * sure() and cancel().
     */
    @Override
    public void onItemClick(View view, final int position) {
        selection = position;
        DialogUtils.showCheckPhoto(this, this);

    }

    @Override
    public void removePositon(View view, int position) {
        list.remove(position);
        // Removing from a full grid of five leaves four filled slots and no add slot, so an empty
        // one is appended again.
        if (list.size() == 4 && list.get(list.size() - 1).tImage != null) {
            list.add(new StoreInfo());
        }
        adapter.setDataList(list);
    }


    protected void initView() {
        initSwipeBackFinish();
        title.setText("商品上传");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Photo slots are laid out three per row.
        manager = new GridLayoutManager(this, 3);
        adapter = new AddGoodsAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // Seeds the slot list; this must follow the adapter's creation because it calls
        // setDataList.
        requestData();
        initTag();
    }

    private void initTag() {
        for (int i = 0; i < mVals.length; i++) {
            View v = mInflater.inflate(R.layout.new_label_tv, flowlayout, false);
            final TextView tv = v.findViewById(R.id.text_tag);
            ImageView img_tag_del = v.findViewById(R.id.img_tag_del);
            tv.setText(mVals[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add chip opens the label dialog; the dialog answers through
                    // dismiss(List).
                    if (tv.getText().equals("搜索关键字")) {
                        new AddLabelDialog(AddGoodsActivity.this, AddGoodsActivity.this).show();
                    }
                }
            });
            // The last chip is styled as the add button and has no delete icon.
            if (i == mVals.length - 1) {
                tv.setBackground(getResources().getDrawable(R.drawable.solid_tag_add));
                tv.setTextColor(getResources().getColor(R.color.color_d9472e));
                Drawable img = getResources().getDrawable(R.drawable.add);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tv.setCompoundDrawablePadding(6);
                tv.setCompoundDrawables(img, null, null, null);
                img_tag_del.setVisibility(View.GONE);
            }
            img_tag_del.setOnClickListener(new TagClickListener(v, i));
            flowlayout.addView(v);
        }
    }

    /**
     * Inserts a label chip at pos and hides the keyboard left open by the label dialog.
     */
    private void addTag(String tag, int pos) {
        View parent = mInflater.inflate(R.layout.new_label_tv, flowlayout, false);
        TextView tv = parent.findViewById(R.id.text_tag);
        ImageView imageView = parent.findViewById(R.id.img_tag_del);
        tv.setText(tag);
        imageView.setOnClickListener(new TagClickListener(parent, pos));
        flowlayout.addView(parent, pos);
        Utils.hintKeyBoard(this);
    }

    /**
     * Removes the chip and the label at the chip's current index: chips stand in the same order as
     * labelVOLists.
     */
    public class TagClickListener implements View.OnClickListener {
        public View view;
        public int position;

        public TagClickListener(View view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            labelVOLists.remove(flowlayout.indexOfChild(view));
            flowlayout.removeView(view);
        }
    }


    private void requestData() {
        list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            StoreInfo bean = new StoreInfo();
            bean.tImage = null;
            list.add(bean);
        }
        adapter.setDataList(list);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * The keyboard is hidden after finishing, so it does not linger over the previous screen.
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
     * Dragging the content panel fully open closes the screen, making it a swipe-back gesture.
     */
    @Override
    public void onPanelOpened(View panel) {
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {
    }

    @Override
    public void sure() {
        // Code 1 captures a single photo with the camera.
        choose(getTakePhoto(), 1, 1);
    }

    @Override
    public void cancel() {
        // Gallery pick limited to the free slots from the tapped one onward; selection 2 allows up
        // to 3 photos.
        choose(getTakePhoto(), 2, 5 - selection);
    }

    @Override
    public void choose(String first, String second) {

    }

    public void choose(TakePhoto takePhoto, int code, int count) {
        //初始化拍照所需的uri
        File file = new File(Environment.getExternalStorageDirectory(), "/lorvario/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        //配置TakePhoto方法
        configTakePhotoOption(takePhoto);
        switch (code) {
            //拍照
            case 1:
                takePhoto.onPickFromCapture(imageUri);
                break;
            //选择本地图片
            case 2:
                // Multi-pick is used when more than one slot is free; otherwise a single gallery
                // pick is made.
                if (count > 1) {
                    takePhoto.onPickMultiple(count);
                    return;
                } else {
                    takePhoto.onPickFromGallery();
                }

                break;
            default:
                break;
        }
    }

    //配置TakePhoto方法
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Applies the library's own gallery and its image-correction option to every pick.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * 默认设置的沉浸式，一般不修改
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 底层Activity
     */
    protected void initSwipeBackFinish() {
        PageEnabledSlidingPaneLayout slidingPaneLayout = new PageEnabledSlidingPaneLayout(this);
        try {
            //将SlidingPaneLayout的悬垂距离设为0
            Field f_overHang = SlidingPaneLayout.class.
                    getDeclaredField("mOverhangSize");
            f_overHang.setAccessible(true);
            // The overhang is set to zero through reflection so the content can slide all the way.
            // If this fails, it is only logged and the pane keeps its default overhang.
            f_overHang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(
                android.R.color.transparent));
        // 左侧的透明视图
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView, 0);

        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundColor(getResources().getColor(
                android.R.color.white));
        // The content must be detached from the decor before it can be added to the pane.
        decor.removeView(decorChild);
        decor.addView(slidingPaneLayout);
        slidingPaneLayout.addView(decorChild, 1);
    }


    @Override
    public void dismiss(String label) {

    }

    /**
     * Appends the chosen labels and inserts one chip each; an empty or null list changes nothing.
     */
    @Override
    public void dismiss(List<GoodsLabel> labelVOLists) {
        if (labelVOLists != null && labelVOLists.size() > 0) {
            this.labelVOLists.addAll(labelVOLists);
            for (int i = 0; i < labelVOLists.size(); i++) {
                // childCount − 1 is always the slot just before the add chip, so new chips keep
                // the same order as labelVOLists.
                addTag(labelVOLists.get(i).labelName, flowlayout.getChildCount() - 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        goods_code.setText(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ColorMessageEvent event) {
        GoodsColourVO goodsColourVO = event.getMessage();
        List<GoodsColourVOList> colours = goodsColourVO.goodsColourVOListList;
        goodsVO.goodsColourVOList = colours;
        goodsVO.goodsSizeName = goodsColourVO.goodsSizeName;
        goodsVO.goodsSizeId = goodsColourVO.goodsSizeId;
        String str = "";
        for (int i = 0; i < colours.size(); i++) {
            if (i == 0) {
                str += colours.get(i).colour + "(" + colours.get(i).size + ")";
            } else {
                str += "," + colours.get(i).colour + "(" + colours.get(i).size + ")";
            }
        }
        text_color_specification.setText(str);
    }

    /**
     * @param parentPositon 父分类位置
     * @param childPositon  子分类位置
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
}
