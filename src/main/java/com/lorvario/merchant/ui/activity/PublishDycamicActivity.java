/*
 * Composes a post with up to six photo slots, shown in a three-column grid, and a row of label
 * chips. Tapping a slot records its position and opens a dialog. The dialog's sure and cancel
 * callbacks start a camera capture or a gallery pick through TakePhoto, and takeSuccess writes the
 * returned images into the slots starting at the recorded position. The window content is moved
 * into a sliding pane, so swiping the pane open finishes the activity, and finish also hides the
 * soft keyboard. The publish button opens CircleChooseActivity.
 */
package com.lorvario.merchant.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ShareOrderAdapter;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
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

//发表动态
public class PublishDycamicActivity extends TakePhotoActivity implements SlidingPaneLayout.PanelSlideListener, BGASwipeBackLayout.PanelSlideListener, OnRecyclerViewItemClickListener, DialogListener {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.flowlayout_addr)
    FlowLayout flowlayoutAddr;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.image_back)
    TextView back;
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private Config config;
    private InputMethodManager imm;
    private ShareOrderAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private GridLayoutManager manager;
    /**
     * Slots backing the grid. requestData seeds one StoreInfo whose tImage is null, and showImg
     * and removePositon grow the list to at most six entries.
     */
    private List<StoreInfo> list;

    /**
     * Labels inflated into the flow layout by requestData. Repeated texts become separate chips.
     */
    private String[] mVals = new String[]{
            "GUCCI", "Vero moda", "中海国际 Chanel",
            "太古里 范思哲", "GUCCI", "Vero moda"};
    /**
     * Position of the last tapped slot. showImg writes images from here onward, and cancel caps a
     * gallery pick at 6 - selection images.
     */
    private int selection=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Binding has to follow setContentView because ButterKnife looks the views up in the
        // inflated layout, and initView depends on the bound recyclerView and flowlayoutAddr.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
        config = new Config(getApplicationContext());
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and removes the click listeners that the generated binding
        // attached.
        unbinder.unbind();
        imm = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @OnClick({R.id.text_publish, R.id.image_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_publish:
                IntentUtil.qStartActivity(this, CircleChooseActivity.class);
                break;
            case R.id.image_back:
                finish();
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
        // The images come from either a camera capture or a gallery pick.
        showImg(result.getImages());
    }


    /**
     * For each image, a slot is appended only while there are fewer than six and the list size is
     * <= selection + i + 1; then the image is stored at selection + i. Example with one empty
     * slot, selection 0 and two images: i=0 grows the list to 2 and fills slot 0, and i=1 grows it
     * to 3 and fills slot 1. That leaves two filled slots and one empty slot. Once six slots exist
     * no slot is appended, so six images fill every slot.
     */
    private void showImg(ArrayList<TImage> list) {
        for (int i = 0; i < list.size(); i++) {
            if (this.list.size()<6){
                if (this.list.size()<=selection + i+1){
                    this.list.add(new StoreInfo());
                }
            }
            this.list.get(selection + i).tImage = list.get(i);
        }
        adapter.setDataList(this.list);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Stored before the dialog opens so that takeSuccess and cancel know which slot the pick
        // starts at.
        selection=position;
        // The dialog reports the user's choice back through sure() or cancel(), because this
        // activity is its DialogListener.
        DialogUtils.showCheckPhoto(this, this);
    }

    /**
     * When 5 slots remain and the last holds an image, an empty slot is appended after it.
     */
    @Override
    public void removePositon(View view, int position) {
        // Example: six filled slots, one removed, leaves five whose last is filled, so an empty
        // slot is appended and six remain. If the last of the five is already empty, nothing is
        // added.
        list.remove(position);
        if (list.size() == 5) {
            if (list.get(list.size() - 1).tImage != null) {
                list.add(new StoreInfo());
            }
        }
        adapter.setDataList(list);
    }

    /**
     * The slots are held locally, so pull-to-refresh and load-more are switched off. requestData
     * then fills the grid and the chips.
     */
    protected void initView() {
        initSwipeBackFinish();
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Three columns, so six slots fill two rows.
        manager = new GridLayoutManager(this, 3);
        adapter = new ShareOrderAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        requestData();
    }

    /**
     * Builds local data only, with no network call. The loop runs once and seeds a single empty
     * slot.
     */
    private void requestData() {
        list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            StoreInfo tImage = new StoreInfo();
            tImage.tImage = null;
            list.add(tImage);
        }
        adapter.setDataList(list);


        for (int i = 0; i < mVals.length; i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.addr_label_tv,
                    flowlayoutAddr, false);
            tv.setText(mVals[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            flowlayoutAddr.addView(tv);
        }
    }

    /**
     * The keyboard is hidden after super.finish(), on every close path, including back and swipe.
     */
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * Reached when the swipe-back pane is dragged fully open.
     */
    @Override
    public void onPanelOpened(View panel) {
        finish();
    }

    protected int setLayoutId() {
        return R.layout.activity_publishdycamic;
    }


    @Override
    public void sure() {//拍照
        // Mode 1 is camera capture of a single photo.
        choose(getTakePhoto(), 1, 1);
    }

    @Override
    public void cancel() {//相册
        //选择跳转
        choose(getTakePhoto(), 2, 6 - selection);
    }


    /**
     * Builds a timestamped .jpg path under /lorvario on external storage and creates its parent
     * directories. Only the capture mode uses the URI. In gallery mode a size above 1 starts a
     * multiple pick and otherwise a single pick, for example size 1 when selection is 5. Any other
     * select value starts nothing.
     */
    public void choose(TakePhoto takePhoto, int select, int size) {
        File file = new File(Environment.getExternalStorageDirectory(), "/lorvario/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configTakePhotoOption(takePhoto);
        switch (select) {
            case 1:
                takePhoto.onPickFromCapture(imageUri);
                break;
            case 2:
                if (size > 1) {
                    takePhoto.onPickMultiple(size);
                } else {
                    takePhoto.onPickFromGallery();
                }
                break;
        }
    }


    /**
     * Enables the library's own gallery and its image correction option before every pick.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * White status bar with dark icons; fitsSystemWindows keeps the content below the status bar.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Fetches the InputMethodManager lazily and does nothing if no view has focus.
     */
    public void hideSoftKeyBoard() {
        View view = this.getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void initSwipeBackFinish() {
        PageEnabledSlidingPaneLayout slidingPaneLayout = new PageEnabledSlidingPaneLayout(this);
        try {
            // Sets the pane's private overhang to 0 through reflection so the content covers the
            // full width. If the field is not found, the error is printed and setup continues.
            Field f_overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            f_overHang.setAccessible(true);
            f_overHang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

        // 左侧的透明视图
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The transparent view at index 0 is what the swipe reveals behind the page.
        slidingPaneLayout.addView(leftView, 0);

        // 右侧的内容视图
        ViewGroup decorChild = (ViewGroup) getWindow().getDecorView();
        ViewGroup rightView = (ViewGroup) decorChild.getChildAt(0);
        // Gives the content an opaque background so the transparent left view does not show
        // through it before a swipe.
        rightView.setBackgroundColor(getResources().getColor(android.R.color.white));

        // The content has to be detached from the decor view first, because a view can have only
        // one parent. Then the pane takes its place, with the content at index 1.
        decorChild.removeView(rightView);
        decorChild.addView(slidingPaneLayout);

        // 为 SlidingPaneLayout 添加内容视图
        slidingPaneLayout.addView(rightView, 1);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public void onPanelSlide(View view, float v) {

    }

    @Override
    public void onPanelClosed(View view) {

    }
}
