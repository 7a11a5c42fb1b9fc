/*
 * Edits the store's cover images as a list of StoreInfo slots shared with the base photo activity.
 * Each entry holds a server URL in image, a picked local photo in tImage, or neither, which marks
 * the trailing add slot. refresh normalises the list after every change, and tapping the add slot
 * starts a pick. updateImage uploads the picked photos and writes the returned URLs back, and save
 * sends every URL to the store. After a successful save, a StringMessageEvent "cover" is posted
 * and the screen closes.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ShopCoverAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Store cover photos (extra "cover", the current image URLs): up to 5, added by camera or gallery
 * and uploaded at once, removed with their delete icon, saved as the store's images (the first one
 * is the cover).
 */
public class ShopCoverActivity extends BaseTakePhotoActivity implements OnRecyclerViewItemClickListener {

    private ShopCoverAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopcover;
    }

    @Override
    protected void initView() {
        // Caps the list at five images; refresh stops adding the add slot once five are held.
        limit = 5;
        ((TextView) findViewById(R.id.title)).setText("店铺封面");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Passed as the click listener, so taps and delete icons come back to onItemClick and
        // removePositon.
        adapter = new ShopCoverAdapter(this, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        setBack();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initImageList() {
        imageList = new ArrayList<>();
        // Empty URLs and entries beyond the fifth are skipped, so three covers give three slots
        // plus the add slot after refresh.
        List<String> covers = (List<String>) getIntent().getSerializableExtra("cover");
        if (covers != null) {
            for (String url : covers) {
                if (!TextUtils.isEmpty(url) && imageList.size() < limit) {
                    StoreInfo info = new StoreInfo();
                    info.image = url;
                    imageList.add(info);
                }
            }
        }
        // refresh uses adapter, so initView must have created it before this runs.
        refresh();
    }

    /**
     * Drops slots holding no image and keeps one add slot at the end while fewer than 5.
     */
    private void refresh() {
        Iterator<StoreInfo> it = imageList.iterator();
        while (it.hasNext()) {
            StoreInfo info = it.next();
            // This also removes the previous add slot, so afterwards at most one is present.
            if (TextUtils.isEmpty(info.image) && info.tImage == null) {
                it.remove();
            }
        }
        // Example: four kept photos become five entries with the add slot last, while five photos
        // get no add slot.
        if (imageList.size() < limit) {
            imageList.add(new StoreInfo());
        }
        adapter.setDataList(imageList);
    }

    @Override
    public void onItemClick(View view, int position) {
        StoreInfo info = imageList.get(position);
        // Only the empty add slot opens the chooser; tapping a photo does nothing.
        if (TextUtils.isEmpty(info.image) && info.tImage == null) {
            // Stores the tapped index in selection before the chooser opens.
            selection = position;
            DialogUtils.showCheckPhoto(this, this);
        }
    }

    @Override
    public void removePositon(View view, int position) {
        // The refresh afterwards restores the add slot, so removing one of five photos leaves four
        // plus an add slot. Nothing is sent to the server until save.
        imageList.remove(position);
        refresh();
    }

    /**
     * Uploads the newly picked photos; each gets its URL, in the order the answer lists them. Photos
     * left without a URL are dropped again.
     */
    @Override
    protected void updateImage() {
        final List<StoreInfo> picked = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (StoreInfo info : imageList) {
            // Picked but not yet uploaded means a local photo with no URL. Photos that already
            // hold a URL are not sent again.
            if (info.tImage != null && TextUtils.isEmpty(info.image)) {
                picked.add(info);
                paths.add(info.tImage.getOriginalPath());
            }
        }
        refresh();
        if (paths.isEmpty()) {
            return;
        }
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.uploadMore(config.getKeySsessionId(), paths, new Callback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onResponse(Call<BaseResponse<Map<String, String>>> call, Response<BaseResponse<Map<String, String>>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().code == 200 && response.body().data != null) {
                    // Values are matched to picked by position; with three picks and two URLs, the
                    // third pick gets no image.
                    Iterator<String> urls = response.body().data.values().iterator();
                    for (StoreInfo info : picked) {
                        if (urls.hasNext()) {
                            info.image = urls.next();
                        }
                    }
                }
                // Called on every outcome, including a non-200 code or a missing data, so photos
                // left without a URL are cleaned up.
                uploaded(picked);
            }

            @Override
            public void onFailure(Call<BaseResponse<Map<String, String>>> call, Throwable t) {
                dialog.dismiss();
                // A network failure leaves every pick without a URL, so all of them are dropped.
                uploaded(picked);
            }
        });
    }

    private void uploaded(List<StoreInfo> picked) {
        boolean failed = false;
        for (StoreInfo info : picked) {
            if (TextUtils.isEmpty(info.image)) {
                // Clearing tImage makes the entry empty, so the refresh below removes it and the
                // add slot returns.
                info.tImage = null;
                failed = true;
            }
        }
        if (failed) {
            ToastUtils.toastShow(this, "提交失败，请从新选择图片提交");
        }
        refresh();
    }

    private void save() {
        List<String> urls = new ArrayList<>();
        for (StoreInfo info : imageList) {
            // Only uploaded URLs count; a photo still waiting for its URL is left out of the save.
            if (!TextUtils.isEmpty(info.image)) {
                urls.add(info.image);
            }
        }
        if (urls.isEmpty()) {
            ToastUtils.toastShow(this, "请先上传1-5张店铺图片");
            return;
        }
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.saveImagesUrl(config.getKeySsessionId(), urls, urls.get(0), config.getKeyStoreId(), null, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().code == 200) {
                    ToastUtils.toastShow(ShopCoverActivity.this, "保存成功");
                    // Posted before finish, so listening screens can reload the cover.
                    EventBus.getDefault().post(new StringMessageEvent("cover"));
                    finish();
                } else {
                    // On failure the screen stays open with the edits intact and shows the server
                    // msg or the generic text.
                    ToastUtils.toastShow(ShopCoverActivity.this, response.body() != null && !TextUtils.isEmpty(response.body().msg) ? response.body().msg : "请求出错了");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.toastShow(ShopCoverActivity.this, "请求出错了");
            }
        });
    }
}
