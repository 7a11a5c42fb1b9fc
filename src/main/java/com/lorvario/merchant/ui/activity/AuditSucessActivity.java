/*
 * Shows a grid of up to five store-photo slots, lets the user fill them from the camera or
 * gallery, uploads each pick, and then submits the collected image URLs together with the store
 * phone. Tapping a slot stores its index in selection and opens a source dialog, whose sure and
 * cancel callbacks start TakePhoto. takeSuccess fills slots starting at selection, uploadMore
 * sends the files, and getImageList writes the returned URLs into imageList from that same index.
 * The go_manager button or the footer callback then runs saveImagesUrl. removePositon deletes the
 * same index from both lists.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.AuditSucessAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.listener.OnClickListenerCallBack;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.ui.view.AuditsucessFooterView;
import com.lorvario.merchant.ui.view.AuditsucessHeaderView;
import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @des 类的用途 审核成功
 */

public class AuditSucessActivity extends TakePhotoActivity implements OnRecyclerViewItemClickListener, DialogListener, OnClickListenerCallBack {
    /**
     * Slots shown by the adapter. A StoreInfo whose tImage is null is an empty slot, and showImg
     * stops appending once the list holds five.
     */
    private List<StoreInfo> list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private AuditSucessAdapter adapter;
    private GridLayoutManager manager;
    private AuditsucessFooterView auditsucessFooterView;
    /**
     * URLs returned by uploads. saveImagesUrl sends them all and also passes element 0 on its own.
     */
    private List<String> imageList;
    /**
     * Index of the slot tapped last. Picked images fill slots from here, and cancel() caps gallery
     * picks at 5 - selection.
     */
    private int selection = 0;
    /**
     * Supplies the session id and store id used by both network calls. It is cleared on a 401
     * reply.
     */
    private Config config;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before setContentView. ButterKnife.bind must follow
        // setContentView and come before initView, which uses recyclerView.
        initImmersionBarThen();
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        config = new Config(this);
        AppManager.getAppManager().addActivity(this);
        imageList = new ArrayList<>();
        // On Lollipop and later the navigation bar is made translucent and given a fully
        // transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
        }
    }

    private Unbinder unbinder;

    @BindView(R.id.go_manager)
    TextView go_manager;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and detaches the go_manager click listener.
        unbinder.unbind();

        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }

    protected ImmersionBar mImmersionBar;

    protected void initImmersionBarThen() {
        // Blue status bar with light (non-dark) font, and the content is fitted to the system
        // windows.
        mImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_478ce2)
                .statusBarDarkFont(false, 0f)
                .init();
    }

    @OnClick({R.id.go_manager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_manager:
                // The phone comes from the footer view. The check that at least one URL exists
                // happens inside saveImagesUrl.
                if (!TextUtils.isEmpty(auditsucessFooterView.getPhone())) {
                    saveImagesUrl();
                } else {
                    ToastUtils.toastShow(this, "请输入门店营业电话");
                }
                break;
        }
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
        // Camera and gallery results both arrive here, and every picked image goes to showImg.
        showImg(result.getImages());
    }

    /**
     * Writes image i into slot selection + i, appending an empty slot whenever the list is short
     * and under five. Example: one empty slot, selection 0, two images. For i=0 the size is 1 <=
     * 1, so a slot is added and slot 0 is filled. For i=1 the size is 2 <= 2, so a slot is added
     * and slot 1 is filled. The result is two filled slots plus one empty trailing slot. With five
     * images the fifth add is skipped, so all five slots end up filled.
     */
    private void showImg(ArrayList<TImage> images) {
        for (int i = 0; i < images.size(); i++) {
            if (this.list.size() < 5) {
                if (this.list.size() <= selection + i + 1) {
                    this.list.add(new StoreInfo());
                }
            }
            this.list.get(selection + i).tImage = images.get(i);
        }
        // The upload starts before the grid refresh, and the slots show the local images without
        // waiting for its result.
        uploadMore(images);
        adapter.setDataList(this.list);
    }

    /**
     * 上传多张图片
     *
     * @param file
     */
    private void uploadMore(ArrayList<TImage> file) {
        // Each image's original path is uploaded.
        final List<String> files = new ArrayList<>();
        for (int i = 0; i < file.size(); i++) {
            files.add(file.get(i).getOriginalPath());
        }
        Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.uploadMore(config.getKeySsessionId(), files, new Callback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onResponse(Call<BaseResponse<Map<String, String>>> call, Response<BaseResponse<Map<String, String>>> response) {
                dialog.dismiss();
                // Only a non-null body with code 200 counts as success. The returned map is then
                // merged into imageList starting at selection.
                if (response.body() != null && response.body().code == 200) {
                    getImageList(response.body().data);
                } else {
                    ToastUtils.toastShow(AuditSucessActivity.this, "提交失败，请从新选择图片提交");
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<Map<String, String>>> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.toastShow(AuditSucessActivity.this, "提交失败，请从新选择图片提交");

            }
        });
    }

    /**
     * Keys are ignored. In the map's iteration order, the values take the picked slots from
     * selection on: a slot's old URL is replaced, past the end they are appended.
     */
    private void getImageList(Map<String, String> data) {
        Iterator iter = data.entrySet().iterator();
        int at = selection;
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String value = (String) entry.getValue();
            // Example: selection 1, imageList [a], returned values x and y. Positions 1 and 2 are
            // both past the end, so both are appended and the list becomes [a, x, y].
            if (at < imageList.size()) {
                imageList.set(at, value);
            } else {
                imageList.add(value);
            }
            at++;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The slot is recorded before the dialog opens, because sure, cancel and the later upload
        // all read selection.
        selection = position;
        DialogUtils.showCheckPhoto(this, this);
    }

    @Override
    public void removePositon(View view, int position) {
        // Removes the slot, and the URL at the same index if there is one. Example: five filled
        // slots, remove index 2. Four remain and the last one has an image, so an empty slot is
        // appended again. If the last slot was already empty, nothing is added.
        list.remove(position);
        if (imageList.size() > position) {
            imageList.remove(position);
        }
        if (list.size() == 4) {
            if (list.get(list.size() - 1).tImage != null) {
                list.add(new StoreInfo());
            }
        }
        adapter.setDataList(list);
    }

    protected int setLayoutId() {
        return R.layout.activity_auditsucess;
    }

    protected void initView() {
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Three-column grid. The LRecyclerViewAdapter wraps the slot adapter so that header and
        // footer rows can sit around the slots.
        manager = new GridLayoutManager(this, 3);
        adapter = new AuditSucessAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        /** 是否刷新 默认刷新开启 */
        recyclerView.setPullRefreshEnabled(false);
        /** 是否加载更多 默认加载更多开启 */
        recyclerView.setLoadMoreEnabled(false);
        //增加头布局
        mLRecyclerViewAdapter.addHeaderView(new AuditsucessHeaderView(this));
        // The footer gets this activity as its callback, so its listener call reaches
        // saveImagesUrl. Its getPhone() supplies the store phone.
        auditsucessFooterView = new AuditsucessFooterView(this, this);
        mLRecyclerViewAdapter.addFooterView(auditsucessFooterView);
        requestData();
    }

    private void requestData() {
        list = new ArrayList<>();
        // The loop runs once, leaving a single slot whose tImage is null.
        for (int i = 0; i < 1; i++) {
            StoreInfo merchantInfo = new StoreInfo();
            merchantInfo.tImage = null;
            list.add(merchantInfo);
        }
        adapter.setDataList(list);
    }

    @Override
    public void sure() {
        // Camera path: one photo for the slot at selection.
        choose(getTakePhoto(), 1, 1);
    }

    @Override
    public void cancel() {
        // Gallery path: only as many images as there are slots from selection up to the fifth. For
        // example, selection 2 gives 3 and selection 4 gives 1.
        choose(getTakePhoto(), 2, 5 - selection);
    }

    /**
     * 创建文件夹或着获取这个文件
     */
    public void choose(TakePhoto takePhoto, int chooseType, int maxChooseCount) {
        // Camera output goes to a timestamped file under the "lorvario" folder on external storage.
        // The folder is created if absent.
        File file = new File(Environment.getExternalStorageDirectory(), "/lorvario/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // Only the camera branch uses this URI. Gallery picks ignore it.
        Uri imageUri = Uri.fromFile(file);
        configTakePhotoOption(takePhoto);
        switch (chooseType) {
            case 1:
                takePhoto.onPickFromCapture(imageUri);//摄像头
                break;
            case 2:
                // A limit of 1 or less opens the single-image gallery instead of multi-pick.
                if (maxChooseCount > 1) {
                    takePhoto.onPickMultiple(maxChooseCount);
                } else {
                    takePhoto.onPickFromGallery();
                }
                break;
        }
    }

    //配置TakePhoto
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses TakePhoto's own gallery screen and turns on its image-correction option.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void listener(int number) {
        // The number argument is ignored. This path submits without the footer phone check that
        // onClick does.
        saveImagesUrl();
    }

    private void saveImagesUrl() {
        if (this.imageList != null) {
            // Submission stops with a prompt to upload 1-5 store images when no URL has come back
            // yet.
            if (this.imageList.size() < 1) {
                ToastUtils.toastShow(this, "请先上传1-5张店铺图片");
                return;
            }
        }
        final Dialog dialog = DialogUtils.showLoading(AuditSucessActivity.this, "加载中...");
        // Sends the session id, all URLs, the first URL on its own, the store id and the footer
        // phone.
        Net.saveImagesUrl(config.getKeySsessionId(), imageList, imageList.get(0), config.getKeyStoreId(), auditsucessFooterView.getPhone(), new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                dialog.dismiss();
                if (response.body() != null) {
                    // On code 200 this screen finishes and GoodsManagerActivity opens with tomain
                    // set to true.
                    if (response.body().code == 200) {
                        AuditSucessActivity.this.finish();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("tomain", true);
                        IntentUtil.qStartActivity(AuditSucessActivity.this, GoodsManagerActivity.class, bundle);
                    } else if (response.body().code == 401) {
                        config.setKeySsessionId("");
                        config.setKeyStoreId("");
                        config.setKeyPhone("");
                        config.setKeyAuTh(false);
                        IntentUtil.qStartActivity(AuditSucessActivity.this, RegisterActivity.class);
                        finish();
                    } else if (!TextUtils.isEmpty(response.body().msg)) {
                        ToastUtils.toastShow(AuditSucessActivity.this, response.body().msg + "");
                    } else {
                        ToastUtils.toastShow(AuditSucessActivity.this, "请求出错了");
                    }
                } else {
                    ToastUtils.toastShow(AuditSucessActivity.this, "请求出错了");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                // A network failure only closes the loading dialog and shows no message.
                dialog.dismiss();
            }
        });
    }

}
