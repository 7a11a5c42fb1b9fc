/*
 * Shows one customer, read from the launching Intent's "user" extra, with a header and two pages
 * (RecordFragment and HistoryFragment) in a CustomViewPager. Each page has a tab label and an
 * underline view that are recoloured to follow the current page. initView hands the userInfo that
 * initData read to both fragments, so it relies on initData having run first. Tapping message runs
 * openChat, which opens the stored conversation with this customer if the server reports one.
 * Otherwise it fetches the store's staff, creates an IM group of customer plus staff, records the
 * new group id with the server and opens that chat.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.acache.ACacheHelper;
import com.lorvario.merchant.adapter.CustomFragmentPagerAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseApplication;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.AddStoreInfo;
import com.lorvario.merchant.entity.Conversation;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.UserInfo;
import com.lorvario.merchant.im.IMPluginManager;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.fragment.HistoryFragment;
import com.lorvario.merchant.ui.fragment.RecordFragment;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.widget.CustomViewPager;
import com.yuntongxun.plugin.im.manager.port.OnCreateGroupStateListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerInfoActivity extends BaseActivity {

    @BindView(R.id.types_recode)
    TextView typesRecode;
    @BindView(R.id.line_types_recode)
    TextView lineTypesRecode;
    @BindView(R.id.type_history)
    TextView typesHistory;
    @BindView(R.id.line_type_history)
    TextView lineTypesHistory;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_head)
    ImageView image_head;
    @BindView(R.id.members)
    TextView members;
    @BindView(R.id.user_id)
    TextView user_id;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    private CustomFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private RecordFragment recordFragment;
    private HistoryFragment historyFragment;
    /**
     * The label and underline currently highlighted. chageViewPage resets this pair to the idle
     * colours before highlighting the new one, so it must always point at the last highlighted
     * pair.
     */
    private TextView tvCurrent;
    private TextView tvLineCurrent;
    private UserInfo userInfo;
    private AddStoreInfo loginUser;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_customerinfo;
    }

    @Override
    protected void initData() {
        initSwipeBackFinish();
        // The Intent must carry a UserInfo under "user"; if the extra is absent this is null and
        // the next line throws.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        title.setText(userInfo.name);
        new GlideImageLoader().displayImage(this,userInfo.headImgUrl,image_head);
        user_id.setText(userInfo.phoneNum);
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        recordFragment = new RecordFragment();
        historyFragment = new HistoryFragment();
        // Both fragments get the same customer, set before the adapter can attach them.
        recordFragment.setUserInfo(userInfo);
        historyFragment.setUserInfo(userInfo);
        fragments.add(recordFragment);
        fragments.add(historyFragment);
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        // Highlight tracking starts on the page-0 pair, matching the pager's default current item
        // of 0.
        tvCurrent = typesRecode;
        tvLineCurrent = lineTypesRecode;
        setBack();
        // The cached store info supplies the chat title (name).
        loginUser = ACacheHelper.getUserInfo(this);
    }

    /**
     * Tab taps call chageViewPage before setCurrentItem so the highlight changes at once. The page
     * listener recolours again as the pager moves.
     */
    @OnClick({R.id.message, R.id.tab_history, R.id.order, R.id.tab_types_recode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_types_recode:
                chageViewPage(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_history:
                chageViewPage(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.order:
                IntentUtil.qStartActivity(this,PlaceOrderActivity.class);
                break;
            case R.id.message:
                openChat();
                break;
            default:

                break;
        }
    }

    /**
     * Runs two network calls in sequence under one loading dialog: storeFind, then findStaff only
     * when no conversation exists. Each ending path dismisses the dialog, including non-200
     * replies and network failures.
     */
    private void openChat() {
        final Dialog dialog = DialogUtils.showLoading(this, "请稍后");
        // The lookup is keyed by the session id and store id from config plus this customer's id.
        Net.storeFind(config.getKeySsessionId(), config.getKeyStoreId(), userInfo.id, new Callback<BaseResponse<Conversation>>() {
            @Override
            public void onResponse(Call<BaseResponse<Conversation>> call, final Response<BaseResponse<Conversation>> response) {
                // A missing body or any code other than 200 only dismisses the dialog; no chat is
                // opened.
                if (response.body() != null && response.body().code == 200) {
                    // Non-null data means a conversation already exists; null data leads to
                    // building a new group below.
                    if (response.body().data != null) {

                        if(dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // The existing conversation's sessionId is opened, with the cached store
                        // name as the title.
                        IMPluginManager.getManager().startChatting(CustomerInfoActivity.this, response.body().data.sessionId, loginUser.name);
                    } else {

                        Net.findStaff(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<FindStaff>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<FindStaff>>> call, Response<BaseResponse<List<FindStaff>>> response1) {
                                // The dialog closes here, before group creation starts, so group
                                // creation runs without it.
                                if(dialog != null && dialog.isShowing()){
                                    dialog.dismiss();
                                }
                                List<String> groupMember = new ArrayList<String>();
                                // The customer entry is the app key joined to the phone number
                                // with '#'. For example, key "abc" and phone "555" give "abc#555".
                                // Staff entries added below are bare phone numbers.
                                groupMember.add(BaseApplication.USER_APP_KEY+"#"+userInfo.phoneNum);
                                // A failed or empty staff reply leaves only the customer in
                                // groupMember, and group creation still goes ahead with that list.
                                if (response1.body() != null && response1.body().code == 200) {
                                    // This relies on data being non-null whenever the code is 200.
                                    if (response1.body().data.size() > 0) {
                                        for (int i = 0; i < response1.body().data.size(); i++) {
                                            groupMember.add(response1.body().data.get(i).phoneNum);
                                        }
                                    }
                                }
                                // This overload creates a group from the member list; the listener
                                // reports whether that worked.
                                IMPluginManager.getManager().startChatting(CustomerInfoActivity.this, groupMember, loginUser.name, new OnCreateGroupStateListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(Context context, String groupId) {
                                        // Records the new groupId against this store and customer.
                                        // The chat below opens right away without waiting for this
                                        // reply.
                                        Net.conversationAdd(config.getKeySsessionId(), config.getKeyStoreId(), groupId, userInfo.id, new Callback<BaseResponse<Boolean>>() {
                                            @Override
                                            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                                                if (response.body() != null) {
                                                    int code = response.body().code;
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {

                                            }
                                        });
                                        IMPluginManager.getManager().startChatting(CustomerInfoActivity.this, groupId, loginUser.name);
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        // The toast carries the IM error code, and no chat is
                                        // opened.
                                        ToastUtils.toastShow(CustomerInfoActivity.this, "创建群聊失败[" + errorCode + "]");
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<List<FindStaff>>> call, Throwable t) {
                                // A failed staff lookup only closes the dialog; no group is
                                // created.
                                if(dialog != null && dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                } else {
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Conversation>> call, Throwable t) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void setListener() {
        // Only onPageScrolled drives the highlight. Its position is the leftmost visible page, so
        // during a drag from page 0 toward 1 page 0 stays highlighted until page 1 is fully in
        // view.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                chageViewPage(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * For example, moving from 0 to 1 greys typesRecode, whitens its underline, paints
     * typesHistory and its underline, then stores that pair as current. Positions other than 0 and
     * 1 leave every tab in the idle colours.
     */
    private void chageViewPage(int position) {

        tvCurrent.setTextColor(getResources().getColor(R.color.color_666666));
        tvLineCurrent.setBackgroundColor(getResources().getColor(R.color.white));
        switch (position) {

            case 0:
                typesRecode.setTextColor(getResources().getColor(R.color.color_d9472e));
                lineTypesRecode.setBackgroundColor(getResources().getColor(R.color.color_d9472e));
                tvCurrent = typesRecode;
                tvLineCurrent = lineTypesRecode;
                break;
            case 1:
                typesHistory.setTextColor(getResources().getColor(R.color.color_d9472e));
                lineTypesHistory.setBackgroundColor(getResources().getColor(R.color.color_d9472e));
                tvCurrent = typesHistory;
                tvLineCurrent = lineTypesHistory;
                break;
            default:
                break;
        }

    }
}
