/*
 * Base screen that picks or captures images with the TakePhoto library and tracks them in
 * imageList. onCreate sets the subclass layout, binds views, creates Config, styles the status
 * bar, calls initView, registers with AppManager, wraps the content in a swipe-to-close pane and
 * seeds one empty image slot. Through DialogListener, sure() takes a single camera shot and
 * cancel() opens the gallery for limit - selection images. takeSuccess writes the results into
 * imageList from index selection, then calls the subclass's updateImage.
 */
package com.lorvario.merchant.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.widget.BGASwipeBackLayout;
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

public abstract class BaseTakePhotoActivity extends TakePhotoActivity implements
		SlidingPaneLayout.PanelSlideListener, BGASwipeBackLayout.PanelSlideListener, DialogListener {
	private boolean event = false;
	private InputMethodManager imm;
	private Unbinder unbinder;
	/**
	 * Created in onCreate before initView, so subclasses can use it there.
	 */
	public Config config;
	protected ImmersionBar mImmersionBar;//沉浸式
	private ImageView back;
	/**
	 * Image slots shown by the subclass; a slot's tImage stays null until an image is picked into
	 * it.
	 */
	public List<StoreInfo> imageList;
	public int selection = 0;// 选择的图片的第一个
	public int limit = 0;//选择图片的数量

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setLayoutId());
		unbinder = ButterKnife.bind(this);
		config = new Config(this);
		initImmersionBar();
		// imageList is still null during initView because initImageList runs last.
		initView();
		AppManager.getAppManager().addActivity(this);
		// Has to follow setContentView, since it moves the decor view's content child into a
		// sliding pane.
		initSwipeBackFinish();
		initImageList();
	}

	protected void initImageList() {
		imageList = new ArrayList<>();
		// The loop body runs once, giving one empty slot.
		for (int i = 0; i < 1; i++) {
			StoreInfo storeInfo = new StoreInfo();
			storeInfo.tImage = null;
			imageList.add(storeInfo);
		}
	}

	protected abstract int setLayoutId();

	protected void initView() {

	}

	protected void setBack() {
		back = findViewById(R.id.image_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void setEventBus() {
		event = true;
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife bindings made in onCreate.
		unbinder.unbind();
		imm = null;
		EventBus.getDefault().unregister(this);

		if (mImmersionBar != null)
			mImmersionBar.destroy();
	}

	@Override
	public void takeCancel() {
		// 无任何长度图片被选中的状态调用
		super.takeCancel();
	}

	@Override
	public void takeFail(TResult result, String msg) {
		// 获取图片失败
		super.takeFail(result, msg);
	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		showImg(result.getImages());
	}

	private void showImg(ArrayList<TImage> listImg) {
		// With limit 1, only a one-image result replaces slot 0; results of any other size are
		// ignored.
		if (limit == 1) {
			if (listImg.size() == 1) {
				imageList.get(0).tImage = listImg.get(0);
			}
		} else if (limit == 5) {//多选的情况下
			for (int i = 0; i < listImg.size(); i++) {
				if (imageList.size() < 5) {//如果总列表小于5
					if(imageList.size() <= selection + i + 1){
						imageList.add(new StoreInfo());//增加一个
					}
				}
				imageList.get(selection + i).tImage = listImg.get(i);
			}
		}
		// Runs after every result, including when no slot changed.
		updateImage();
	}

	protected abstract void updateImage();

	@Override
	public void finish() {
		super.finish();
		// The keyboard is hidden after super.finish(), using whatever view still has focus.
		hideSoftKeyBoard();
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset) {

	}

	@Override
	public void onPanelClosed(View panel) {

	}

	@Override
	public void onPanelOpened(View panel) {
		// Dragging the empty left pane fully open closes the screen, which is the swipe-back
		// gesture.
		finish();
	}

	@Override
	public void sure() {
		// Type 1 means a single camera capture.
		choose(getTakePhoto(), 1, 1);
	}


	@Override
	public void cancel() {
		// Asks for the remaining slot count; for example, limit 5 and selection 2 allow up to 3
		// images.
		choose(getTakePhoto(), 2, limit - selection);
	}

	public void choose(TakePhoto takePhoto, int type, int limit) {
		// Each call makes a new timestamp-named file under a "lorvario" folder in external
		// storage, creating the folder if needed.
		File file = new File(Environment.getExternalStorageDirectory(), "/lorvario/"
				+ System.currentTimeMillis() + ".jpg");
		if (!file.getParentFile().exists())
			file.getParentFile().mkdirs();
		Uri imageUri = Uri.fromFile(file);
		configTakePhotoOption(takePhoto);
		switch (type) {
			case 1:
				takePhoto.onPickFromCapture(imageUri);
				break;
			case 2:
				// A count of 1 or less falls back to picking a single image from the gallery.
				if (limit > 1) {
					takePhoto.onPickMultiple(limit);
				} else {
					takePhoto.onPickFromGallery();
				}
				break;
		}
	}

	//设置属性
	private void configTakePhotoOption(TakePhoto takePhoto) {
		TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
		builder.setWithOwnGallery(true);// 使用 TakePhoto 自带相册
		builder.setCorrectImage(true);
		takePhoto.setTakePhotoOptions(builder.create());
	}

	/**
	 * 初始化沉浸式状态栏
	 */
	protected void initImmersionBar() {
		// White status bar with a dark font so the icons remain visible on it.
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.white)
				.statusBarDarkFont(true, 0.2f).init();
	}

	/**
	 * 是否可以使用沉浸式
	 * Is immersion bar enabled boolean.
	 *
	 * @return the boolean
	 */
	protected boolean isImmersionBarEnabled() {
		return true;
	}

	// 隐藏软键盘
	public void hideSoftKeyBoard() {
		// The soft keyboard is hidden using the focused view's window token; with no focused view
		// nothing happens.
		View localView = getCurrentFocus();
		if (this.imm == null)
			this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if ((localView == null) || (this.imm == null))
			return;
		this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void initSwipeBackFinish() {
		PageEnabledSlidingPaneLayout slidingPaneLayout = new PageEnabledSlidingPaneLayout(this);

		// 通过反射改变mOverhangSize的值为0，
		// 这个mOverhangSize值为菜单到右边屏幕的最短距离，
		// 现在给它设置成0
		try {
			Field f_overHang = SlidingPaneLayout.class
					.getDeclaredField("mOverhangSize");
			f_overHang.setAccessible(true);
			f_overHang.set(slidingPaneLayout, 0);
		} catch (Exception e) {
			// If the field cannot be set, the layout keeps its default overhang and setup
			// continues.
			e.printStackTrace();
		}

		slidingPaneLayout.setPanelSlideListener(this);
		slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

		// 左侧菜单界面，直接添加一个空view
		View leftView = new View(this);
		leftView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The empty view at index 0 is the pane that slides out, and the content at index 1 stays
		// on top.
		slidingPaneLayout.addView(leftView, 0);

		// 将主页面（activity的layout）放入到SlidingPaneLayout中
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
		// The content must leave decor before it is added to the sliding layout, because a view
		// can have only one parent.
		decor.removeView(decorChild);
		decor.addView(slidingPaneLayout);

		// 右侧主界面
		slidingPaneLayout.addView(decorChild, 1);
	}

}
