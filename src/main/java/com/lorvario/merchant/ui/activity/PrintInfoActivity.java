/*
 * Collects a merchant's responsible-person name, phone, SMS code and three photos (ID front, ID
 * back, business license), then submits them with the RegisterInfo passed in the intent. Tapping a
 * card stores its number in position and opens a photo dialog whose sure/cancel callbacks start
 * camera or gallery capture through TakePhoto. takeSuccess shows the picked image in that card and
 * uploads it, and the returned URL goes into registerInfo. When an AuditInfo is passed in, its
 * values and image URLs prefill the form. A successful submit saves session data, closes the
 * tracked activities and opens the audit screen. The window content sits in a SlidingPaneLayout,
 * and swiping the page away finishes the activity.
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
import android.text.TextUtils;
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

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvario.merchant.R;
import com.lorvario.merchant.acache.ACacheHelper;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.AddStoreInfo;
import com.lorvario.merchant.entity.AuditInfo;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.listener.OnClickListenerCallBack;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.MyCountDownTimer;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.widget.BGASwipeBackLayout;
import com.lorvario.merchant.widget.PageEnabledSlidingPaneLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrintInfoActivity extends TakePhotoActivity implements SlidingPaneLayout.PanelSlideListener, BGASwipeBackLayout.PanelSlideListener, DialogListener, OnClickListenerCallBack {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.layout_card_1)
    LinearLayout layout_card_1;
    @BindView(R.id.image_card_1)
    ImageView image_card_1;
    @BindView(R.id.text_card_1)
    TextView text_card_1;
    @BindView(R.id.layout_card_2)
    LinearLayout layout_card_2;
    @BindView(R.id.image_card_2)
    ImageView image_card_2;
    @BindView(R.id.text_card_2)
    TextView text_card_2;
    @BindView(R.id.layout_card_3)
    LinearLayout layout_card_3;
    @BindView(R.id.image_card_3)
    ImageView image_card_3;
    @BindView(R.id.text_card_3)
    TextView text_card_3;
    private Unbinder unbinder;
    /**
     * Request body read from the intent's "info" extra. The upload callbacks and addStoreInfo fill
     * its fields, and updateData seeds the three image URLs.
     */
    private RegisterInfo registerInfo;
    private InputMethodManager imm;
    /**
     * Created on each accepted code request and kept so that onDestroy can cancel it.
     */
    private MyCountDownTimer cdTimer;
    private Config config;
    /**
     * Non-null only when the intent carries a "store" extra. It makes updateData prefill the form.
     */
    private AuditInfo auditInfo;
    protected ImmersionBar mImmersionBar;
    /**
     * Which card the next picked photo fills: 1 is the ID front, 2 the ID back, 3 the business
     * license. onClick sets it before the photo dialog opens, and showImg reads it.
     */
    private int position = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it, and before
        // initView, which moves the inflated content into a sliding pane.
        setContentView(setLayoutId());
        // From Lollipop on, the navigation bar is made translucent and fully transparent
        // (#00000000 has alpha 0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
        }
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
        config = new Config(getApplicationContext());
        AppManager.getAppManager().addActivity(this);
        // Callers pass a RegisterInfo under "info", while "store" is optional. updateData must run
        // after both are read.
        Bundle bundle = getIntent().getExtras();
        registerInfo = (RegisterInfo) bundle.getSerializable("info");
        auditInfo = (AuditInfo) bundle.getSerializable("store");
        updateData();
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
        // Only the first image in the result is used. The card it fills depends on position at the
        // moment the result arrives.
        showImg(result.getImages());
    }

    /**
     * Sets the photo file as the card's background, hides its placeholder icon and clears its
     * label, then uploads the same file. A position outside 1..3 neither displays nor uploads
     * anything.
     */
    private void showImg(ArrayList<TImage> images) {
        Drawable drawable = Drawable.createFromPath(images.get(0).getOriginalPath());
        if (position == 1) {
            layout_card_1.setBackground(drawable);
            image_card_1.setVisibility(View.INVISIBLE);
            text_card_1.setText("");
            imageUpdate(1, images.get(0).getOriginalPath());
        } else if (position == 2) {
            layout_card_2.setBackground(drawable);
            image_card_2.setVisibility(View.INVISIBLE);
            text_card_2.setText("");
            imageUpdate(2, images.get(0).getOriginalPath());
        } else if (position == 3) {
            layout_card_3.setBackground(drawable);
            image_card_3.setVisibility(View.INVISIBLE);
            text_card_3.setText("");
            imageUpdate(3, images.get(0).getOriginalPath());
        }
    }

    /**
     * Uploads one image while a loading dialog is open. The position parameter shadows the field
     * and is captured when the upload starts. If another card is tapped meanwhile, the URL still
     * lands in the photo's own slot: 1 idcardUrl, 2 idcardUrl2, 3 charterUrl.
     */
    private void imageUpdate(final int position, String path) {
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.imageUpdate(path, new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                dialog.dismiss();
                // Only a body with code 200 counts as success. Any other code or a null body shows
                // the retry toast ("submit failed, choose the image again") and leaves the URL as
                // it was.
                if (response.body() != null && response.body().code == 200) {
                    if (position == 1) {
                        registerInfo.idcardUrl = response.body().data;
                    } else if (position == 2) {
                        registerInfo.idcardUrl2 = response.body().data;
                    } else if (position == 3) {
                        registerInfo.charterUrl = response.body().data;
                    }
                } else {
                    ToastUtils.toastShow(PrintInfoActivity.this, "提交失败，请从新选择图片提交");
                }
            }

            // On network failure the dialog closes and the same toast asks for the photo again;
            // the URL field is left unchanged.
            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.toastShow(PrintInfoActivity.this, "提交失败，请从新选择图片提交");
            }
        });
    }

    /**
     * Caps compressed output at 500 * 1024 = 512000 bytes and the longer side at the larger of
     * width and height, here 1920. enableReserveRaw keeps the uncompressed file, and a progress
     * bar shows during compression.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 500 * 1024;
        int width = 1920;
        int height = 1920;
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /*选择拍照或图库的参数*/
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);    //使用TakePhoto自带图库
        builder.setCorrectImage(true);      //纠正图片旋转角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * The back arrow and a completed swipe both end here, so either way the keyboard is hidden as
     * the page closes.
     */
    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * Fires when the drag fully opens the empty left pane, meaning the content has been slid off
     * screen.
     */
    @Override
    public void onPanelOpened(View panel) {
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    /**
     * sure and cancel are the two buttons of the photo dialog opened from onClick. sure takes a
     * camera shot, and cancel picks one gallery image.
     */
    @Override
    public void sure() {
        choose(getTakePhoto(), 1, 1);
    }

    @Override
    public void cancel() {
        choose(getTakePhoto(), 2, 1);
    }

    /**
     * type 1 captures into imageUri and type 2 picks from the gallery. A count above 1 picks
     * several images, but sure and cancel both pass 1, so onPickFromGallery runs. Any other type
     * does nothing after the file path is prepared.
     */
    public void choose(TakePhoto takePhoto, int type, int count) {
        // A timestamped file under the "lorvario" folder, with parent folders created on first use.
        // Only camera capture writes to this URI.
        File fil = new File(Environment.getExternalStorageDirectory(), "/lorvario/" + System.currentTimeMillis() + ".jpg");
        if (!fil.getParentFile().exists()) {
            fil.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(fil);//获取图片的路径：
        // The options are applied on every call, before the pick starts.
        configTakePhotoOption(takePhoto);
        switch (type) {
            case 1:
                takePhoto.onPickFromCapture(imageUri);
                break;
            case 2:
                if (count > 1) {
                    takePhoto.onPickMultiple(count);
                    return;
                }
                takePhoto.onPickFromGallery();
                break;
        }
    }

    protected void initImmersionBar() {
        // fitsSystemWindows(true) pads the content so it sits below the white status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色
                .init();
    }

    /**
     * The input manager is fetched once and cached in imm. Nothing is hidden when no view has
     * focus.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if ((localView != null) && (imm != null))
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Wraps the whole window content in a sliding pane. An empty full-size view goes at index 0
     * and the original decor child at index 1. Dragging the content right uncovers the transparent
     * pane behind it, and onPanelOpened then closes the page.
     */
    protected void initSwipeBackFinish() {
        PageEnabledSlidingPaneLayout slidingPaneLayout = new PageEnabledSlidingPaneLayout(this);
        // 通过反射改变mOverhangSize的值为0，这个mOverhangSize值为菜单到右边屏幕的最短距离
        try {
            Field mOverhangSize = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            mOverhangSize.setAccessible(true);
            mOverhangSize.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置滑动监听
        slidingPaneLayout.setPanelSlideListener(this);
        // 设置侧滑的那個还没的阴影颜色
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView, 0);
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) contentView.getChildAt(0);
        // The moved content gets an opaque white background so that what lies behind does not show
        // through it while it slides.
        decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
        // A view can have only one parent, so it must leave the decor view before being added to
        // the pane. addView on a view that still has a parent throws IllegalStateException.
        contentView.removeView(decorChild);
        contentView.addView(slidingPaneLayout);
        // 为 SlidingPaneLayout 添加内容视图
        slidingPaneLayout.addView(decorChild, 1);
    }

    protected void initView() {
        // Runs after binding. The swipe wrapper only re-parents already-inflated views, so the
        // bound fields stay valid.
        initSwipeBackFinish();
        title.setText("资料填写");
    }

    /**
     * Card taps only record position and open the photo dialog. The upload starts later, from
     * takeSuccess.
     */
    @OnClick({R.id.image_back, R.id.audit, R.id.layout_card_1, R.id.layout_card_2, R.id.layout_card_3, R.id.get_code})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.audit:
                //提交审核 信息
                addStoreInfo();
                break;
            case R.id.get_code:
                getCode();
                break;
            case R.id.layout_card_1:
                position = 1;
                DialogUtils.showCheckPhoto(this, this);
                break;
            case R.id.layout_card_2:
                position = 2;
                DialogUtils.showCheckPhoto(this, this);
                break;
            case R.id.layout_card_3:
                position = 3;
                DialogUtils.showCheckPhoto(this, this);
                break;
        }
    }

    /**
     * Checks name, phone, code and the three image URLs in that order, and the first empty one
     * shows its toast and stops. Text values are written to registerInfo as each check passes, so
     * a later failure leaves the earlier ones stored. The phone is only checked for being
     * non-empty.
     */
    private void addStoreInfo() {
        String phone;
        String codeVerifyc;
        String name1 = name.getText().toString().trim();
        if (TextUtils.isEmpty(name1)) {
            ToastUtils.toastShow(this, "请输入负责人姓名");
            return;
        }
        registerInfo.personLiable = name1;
        phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShow(this, "请输入正确的手机号码");
            return;
        }
        registerInfo.personLiablePhoneNum = phone;
        codeVerifyc = editCode.getText().toString().trim();
        if (TextUtils.isEmpty(codeVerifyc)) {
            ToastUtils.toastShow(this, "请输入验证码");
            return;
        }
        registerInfo.verCode = codeVerifyc;
        if (TextUtils.isEmpty(registerInfo.idcardUrl)) {
            ToastUtils.toastShow(this, "请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(registerInfo.idcardUrl2)) {
            ToastUtils.toastShow(this, "请上传身份证反面");
            return;
        }
        if (TextUtils.isEmpty(registerInfo.charterUrl)) {
            ToastUtils.toastShow(this, "请上传营业执照");
            return;
        }
        Net.addStoreInfo(registerInfo, new Callback<BaseResponse<AddStoreInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<AddStoreInfo>> call, Response<BaseResponse<AddStoreInfo>> response) {
                // On success, the merchant token, the first store id, the phone and the user id go
                // into Config, and the user info is cached. All tracked activities then close and
                // the audit screen opens. storeId must hold at least one entry.
                if (response.body() != null && response.body().code == 200) {
                    config.setKeySsessionId(response.body().data.merchantToken);
                    config.setKeyStoreId(response.body().data.storeId.get(0));
                    config.setKeyPhone(response.body().data.phoneNum);
                    config.setUserId(response.body().data.id);
                    ACacheHelper.saveUserInfo(PrintInfoActivity.this, response.body().data);
                    AppManager.getAppManager().finishAllActivity();
                    IntentUtil.qStartActivity(PrintInfoActivity.this, AuditActivity.class);
                } else {
                    // A failure with no body or an empty message shows nothing. Only a network
                    // failure gets the generic "request error" toast.
                    if (response.body() != null) {
                        if (!TextUtils.isEmpty(response.body().msg)) {
                            ToastUtils.toastShow(PrintInfoActivity.this, response.body().msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AddStoreInfo>> call, Throwable t) {
                ToastUtils.toastShow(PrintInfoActivity.this, "请求出错了");
            }
        });
    }

    private void getCode() {
        // The button acts only while it shows the idle label "获取验证码" (get verification code).
        // listener restores that label when the countdown ends, so taps during the countdown are
        // ignored.
        if (!"获取验证码".equals(getCode.getText())) {
            return;
        }
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShow(this, "请输入正确的手机号码");
            return;
        }
        // 60 * 1000 ms with 1000 ms ticks gives a 60-second countdown on the getCode button. It
        // starts before the request, so it runs even if sending fails.
        cdTimer = new MyCountDownTimer(60 * 1000, 1000, getCode, this);
        cdTimer.start();
        getCode.setTextColor(getResources().getColor(R.color.color_888888));
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.reVerifyCode(phone, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                dialog.dismiss();
                // Success shows "SMS sent, please check". A non-200 body shows the server's
                // message, and a network failure only closes the dialog.
                if (response.body() != null && response.body().code == 200) {
                    ToastUtils.toastShow(PrintInfoActivity.this, "短信发送成功，请注意查收");
                } else if (response.body() != null) {
                    ToastUtils.toastShow(PrintInfoActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void listener(int index) {
        getCode.setTextColor(getResources().getColor(R.color.color_e84460));
        getCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        imm = null;
        // The countdown is cancelled so it stops once the activity is destroyed.
        if (cdTimer != null) {
            cdTimer.cancel();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * For a resubmission, fills in name and phone and copies the stored image URLs into
     * registerInfo, so addStoreInfo's photo checks pass without new uploads. The code field stays
     * empty, so a new code must be requested.
     */
    private void updateData() {
        if (auditInfo != null) {
            name.setText(auditInfo.userName);
            editPhone.setText(auditInfo.phoneNumber);
            registerInfo.idcardUrl = auditInfo.idcardUrl;
            registerInfo.idcardUrl2 = auditInfo.idcardUrl2;
            registerInfo.charterUrl = auditInfo.charterUrl;

            // Each listener paints the loaded image as its card's background and hides the
            // placeholder, as showImg does. Returning false from both methods lets Glide carry on
            // with its default handling of the target.
            new GlideImageLoader().displayImage(this, auditInfo.idcardUrl, image_card_1, new RequestListener<Object, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, Object o, Target<GlideDrawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable drawable, Object o, Target<GlideDrawable> target, boolean b, boolean b1) {
                    layout_card_1.setBackground(drawable);
                    image_card_1.setVisibility(View.INVISIBLE);
                    text_card_1.setText("");
                    return false;
                }
            });
            new GlideImageLoader().displayImage(this, auditInfo.idcardUrl2, image_card_2, new RequestListener<Object, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, Object o, Target<GlideDrawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable drawable, Object o, Target<GlideDrawable> target, boolean b, boolean b1) {
                    layout_card_2.setBackground(drawable);
                    image_card_2.setVisibility(View.INVISIBLE);
                    text_card_2.setText("");
                    return false;
                }
            });
            new GlideImageLoader().displayImage(this, auditInfo.charterUrl, image_card_3, new RequestListener<Object, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, Object o, Target<GlideDrawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable drawable, Object o, Target<GlideDrawable> target, boolean b, boolean b1) {
                    layout_card_3.setBackground(drawable);
                    image_card_3.setVisibility(View.INVISIBLE);
                    text_card_3.setText("");
                    return false;
                }
            });
        }
    }

    /**
     * onCreate inflates whatever layout this returns.
     */
    protected int setLayoutId() {
        return R.layout.activity_printinfo;
    }
}
