/*
 * Hosts the merchant app's five tab fragments in one container and switches among them by hiding
 * the shown fragment and showing the chosen one. On start it asks for fine location on API 23 and
 * above, and starts location lookups whose successful results are stored on the application
 * instance. It then logs into the IM SDK: it reconnects if a client user already exists, and
 * otherwise does a fresh login built from cached user info and the configured phone. A broadcast
 * receiver retries the login after a failed connect or a kick-off, and a role request runs once
 * while the admin flag in config is unset. EventBus events update the unread badge and make the
 * shop fragment reload its store info.
 */
package com.lorvario.merchant.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lorvario.merchant.R;
import com.lorvario.merchant.acache.ACacheHelper;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseApplication;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.AddStoreInfo;
import com.lorvario.merchant.entity.RolesByUserId;
import com.lorvario.merchant.event.UpdateMessageEvent1;
import com.lorvario.merchant.event.WithdrawalMessageEvent;
import com.lorvario.merchant.ui.fragment.CircleFragment;
import com.lorvario.merchant.ui.fragment.FirstPageFragment;
import com.lorvario.merchant.ui.fragment.MessageFragment;
import com.lorvario.merchant.ui.fragment.OrderFragment;
import com.lorvario.merchant.ui.fragment.ShopFragment;
import com.lorvario.merchant.utils.LoactionUtils;
import com.lorvario.merchant.utils.ToastUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.ClientUser;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.EasyPermissionsEx;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.im.dao.helper.IMDao;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements AMapLocationListener {
    private static final String TAG = "MainActivity";
    @BindView(R.id.main_first_page)
    TextView tabFirstPage;
    @BindView(R.id.main_order)
    TextView tabOrder;
    @BindView(R.id.main_circle)
    TextView tabCircle;
    @BindView(R.id.main_message)
    TextView tabMessage;
    @BindView(R.id.main_shop)
    TextView tabShop;

    @BindView(R.id.message_number)
     TextView message_number;

    /**
     * The fragment now visible. show() hides it before showing another, and it must be reassigned
     * after every transaction.
     */
    private Fragment currentFragment;
    private Fragment firstPageFragment;
    private Fragment orderFragment;
    private Fragment circleFragment;
    private Fragment messageFragment;
    private Fragment shopFragment;

    /**
     * The selected tab label. onClick resets its state and colour before a new tab is selected.
     */
    private TextView tvCurrent;

    private LoactionUtils loactionUtils ;

    /**
     * Cached user info loaded in initData. getRole sends nothing while it is null.
     */
    private AddStoreInfo customer;


    /**
     * Runs the setup steps in order: permission and location, the five fragments with the first
     * page shown, location again, cached user, SDK receiver, IM login, EventBus and the role
     * check.
     */
    @Override
    protected void initData() {
        //适配6.0以上权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           // Runtime permissions only exist from API 23 on, so older devices skip the request
           // here.
           showGPSContacts();
        }


        firstPageFragment = new FirstPageFragment();
        orderFragment = new OrderFragment();
        circleFragment = new CircleFragment();
        messageFragment = new MessageFragment();
        shopFragment = new ShopFragment();
        // currentFragment already points at the first page, so the first show() hides and then
        // shows the same fragment, and the fragment stays visible because show is applied after
        // hide.
        currentFragment = firstPageFragment;
        tvCurrent = tabFirstPage;
        tabFirstPage.setSelected(true);
        show(firstPageFragment);

        initImmersionBarThen();

        // Passes this activity as both the context and the listener argument, so location results
        // are expected through onLocationChanged below.
        loactionUtils =new LoactionUtils(this,this);
        loactionUtils.getCurrentLocationLatLng();



        customer = ACacheHelper.getUserInfo(this);


        // Both actions are handled by mSDKNotifyReceiver. The registration is paired with
        // unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yuntongxun.Intent_Action_SDK_CONNECT");
        intentFilter.addAction("com.yuntongxun.Intent_ACTION_KICK_OFF");

        registerReceiver(mSDKNotifyReceiver, intentFilter);




        //此处做一次自动登录,登录成功之后会收到登录成功广播
        if (AppMgr.getClientUser() != null) {
            LogUtil.d(TAG, "SDK auto connect...");
            SDKCoreHelper.init(getApplicationContext());
        }else{
            initIm();
        }



        setEventBus();

        // -1 marks the role as unknown. getRole replaces it with 0 for admin or 1 otherwise, so
        // the request runs again on later starts until a matching role has been stored.
        if(config.getKeyAdmin()==-1){
            getRole();
        }

    }


    /**
     * If fine location is already granted, location starts at once. Otherwise the system dialog is
     * shown under request code 200.
     */
    public void showGPSContacts() {
       if (ContextCompat.checkSelfPermission(this,       Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

           ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);//自定义的code
       } else {
           //有权限，直接do anything.
           startLocaion();
       }

    }

    /**
     * Builds a display name by prefixing a fixed label to the id, so "42" becomes "名字42".
     */
    public static String getNameById(String userId) {
        return "名字" + userId;
    }



    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * 注册云通信sdk广播
     */
    private BroadcastReceiver mSDKNotifyReceiver = new BroadcastReceiver() {

        // On a successful connect it reports the stored push token if there is one and initialises
        // the IM database. A failed connect or a kick-off shows a message and logs in again
        // through initIm.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction())) {
                if (SDKCoreHelper.isLoginSuccess(intent)) {
                  //初始化IM数据库存储db

                    String reportToken = ECPreferences.getSharedPreferences()
                            .getString("pushToken", null);
                    LogUtil.d(TAG, "SDK connect Success ,reportToken:" + reportToken);
                    if (!TextUtils.isEmpty(reportToken)) ECDevice.reportHuaWeiToken(reportToken);
                    DaoHelper.init(MainActivity.this, new IMDao());
                } else {
                    int errorCode = intent.getIntExtra("error", 0);
                    // Code 100 is dropped with no message and no retry. A missing extra reads as
                    // 0, which does not match, so it is treated as a failure and retried.
                    if (errorCode == 100) return;
                    LogUtil.e(TAG, "登入失败[" + errorCode + "]");
                    ToastUtil.showMessage("登入失败[" + errorCode + "]");
                    initIm();
                }
            } else if ("com.yuntongxun.Intent_ACTION_KICK_OFF".equals(intent.getAction())) {
                ToastUtil.showMessage("您的账号被他人登陆，请确定您的账号安全");
                initIm();
            }
        }
    };



    /**
     * The SDK user id is the configured phone. The display name falls back to that phone when no
     * user is cached or the cached name is empty.
     */
    private void initIm(){
        AddStoreInfo customer= ACacheHelper.getUserInfo(this);
        String phone=config.getKeyPhone();
        String name=(customer==null|| TextUtils.isEmpty(customer.name))?phone:customer.name;
        ClientUser.UserBuilder userBuilder = new ClientUser.UserBuilder(config.getKeyPhone(),name);
        userBuilder.setAppKey(BaseApplication.APP_ID);
        userBuilder.setAppToken(BaseApplication.APP_KEY);

        SDKCoreHelper.login(userBuilder.build());
    }




    private void initPermission() {
        if (EasyPermissionsEx.hasPermissions(this, RongXinFragmentActivity.needPermissionsCamera)) {
            LogUtil.d(TAG, "permission is userful");
        } else {
            EasyPermissionsEx.requestPermissions(this, "需要存储、相机和麦克风的权限", 17, RongXinFragmentActivity.needPermissionsCamera);
        }
    }

    /**
     * The tag is built from the fragment's hash code, so the same instance maps to the same tag on
     * every call, and a fragment is added only the first time it is shown.
     */
    private void show(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String tag = fragment.hashCode() + "";
        // An already added fragment is only hidden or shown, which keeps its view and state
        // between tab switches.
        if (fm.findFragmentByTag(tag) != null) {
            transaction.hide(currentFragment);
            transaction.show(fragment);
        } else {
            transaction.add(R.id.contaner, fragment, tag);
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.show(fragment);
        }
        // Allowing state loss stops a switch made after the state has been saved from throwing.
        // Such a switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        // Updated after the commit so the next call hides the fragment that was just shown.
        currentFragment = fragment;
    }

    @OnClick({R.id.main_first_page, R.id.main_order, R.id.main_circle, R.id.main_message, R.id.main_shop})
    public void onClick(View view) {
        // The previous tab is reset first, so clicking the tab that is already selected resets it
        // and then selects it again.
        tvCurrent.setSelected(false);
        tvCurrent.setTextColor(getResources().getColor(R.color.tab_txt_bg));
        // Only these five ids are bound by @OnClick, so every click matches one case.
        switch (view.getId()) {
            case R.id.main_first_page:
                tabFirstPage.setSelected(true);
                tabFirstPage.setTextColor(getResources().getColor(R.color.tab_txt_bg_sel));
                tvCurrent = tabFirstPage;
                show(firstPageFragment);
                break;
            case R.id.main_order:
                tabOrder.setSelected(true);
                tabOrder.setTextColor(getResources().getColor(R.color.tab_txt_bg_sel));
                tvCurrent = tabOrder;
                show(orderFragment);
                break;
            case R.id.main_circle:
                tabCircle.setSelected(true);
                tabCircle.setTextColor(getResources().getColor(R.color.tab_txt_bg_sel));
                tvCurrent = tabCircle;
                show(circleFragment);
                break;
            case R.id.main_message:
                tabMessage.setSelected(true);
                tabMessage.setTextColor(getResources().getColor(R.color.tab_txt_bg_sel));
                tvCurrent = tabMessage;
                show(messageFragment);
                break;
            case R.id.main_shop:
                tabShop.setSelected(true);
                tabShop.setTextColor(getResources().getColor(R.color.tab_txt_bg_sel));
                tvCurrent = tabShop;
                show(shopFragment);
                break;
        }
    }



    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //定位信息 回调执行
        if(aMapLocation !=null){
            // Error code 0 is AMap's success value. A null location or any other code leaves the
            // previously stored location in place.
            if(aMapLocation.getErrorCode() ==0){
                //定位成功
                aMapLocation.getLocationType();//获取当前定位类型
                aMapLocation.getAccuracy();//获取准确性 误差

                // Stores the fix application-wide so other screens can read the latest location.
                BaseApplication.getInstance().aMapLocation=aMapLocation;



            }
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMessageEvent1 event) {
       // A count of 0 hides the badge. Any other count shows it, so 3 becomes a visible "3".
       if(event.getMessage()==0){
           message_number.setVisibility(View.GONE);
           message_number.setText(String.valueOf(event.getMessage()));
       }else{
           message_number.setVisibility(View.VISIBLE);
           message_number.setText(String.valueOf(event.getMessage()));
       }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registerReceiver call in initData, or the receiver outlives the activity.
        unregisterReceiver(mSDKNotifyReceiver);
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WithdrawalMessageEvent event) {
        // shopFragment is only ever assigned a ShopFragment in initData, so the cast matches.
        if (shopFragment != null) {
            ((ShopFragment) shopFragment).findStoreInfo();
        }
    }


    /**
     * Asks for the roles of the cached user in the current store. Every entry whose userId matches
     * sets the flag, so the last matching entry wins, and with no match the flag stays -1.
     */
    private void getRole() {
        if(customer!=null){
            Net.findRolesByUserId(config.getKeySsessionId(), config.getKeyStoreId(), customer.id,
                    new Callback<BaseResponse<List<RolesByUserId>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<RolesByUserId>>> call, Response<BaseResponse<List<RolesByUserId>>> response) {
                            if (response.body() != null && response.body().code == 200) {
                                if (response.body().data != null) {
                                    for (int i = 0; i < response.body().data.size(); i++) {
                                        if (response.body().data.get(i).userId.equals(customer.id)) {
                                            if (response.body().data.get(i).roleKey.equals("admin")) {
                                                config.setKeyAdmin(0);
                                            } else {
                                                config.setKeyAdmin(1);
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<RolesByUserId>>> call, Throwable t) {
                            ToastUtils.toastShow(MainActivity.this, "请求失败");

                        }
                    });
        }
    }

    /**
     * Creates the location helper lazily when it has not been created yet.
     */
    public void startLocaion(){
        if(loactionUtils==null){
            loactionUtils = new LoactionUtils(this,this);
        }

        loactionUtils.getCurrentLocationLatLng();
    }


}
