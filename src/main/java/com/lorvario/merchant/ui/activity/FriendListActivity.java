/*
 * Shows a two-page pager, one page of friends and one of friend stores, under a titled header. A
 * new-friends entry opens ApplyFriendActivity. initView builds the fragment list and the adapter,
 * and setListener attaches a page-change listener that passes scroll positions to chageViewPage.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CustomFragmentPagerAdapter;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.ui.fragment.FriendFragment;
import com.lorvario.merchant.ui.fragment.FriendStoreFragment;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *好友 首页
 *
 */
public class FriendListActivity extends BaseActivity {
    /**
     * Fields are filled by FriendListActivity_ViewBinding, so they are only usable after the
     * layout is bound.
     */
    @BindView(R.id.viewpager)         CustomViewPager viewPager;
    @BindView(R.id.title)         TextView title;
    @BindView(R.id.image_add)         ImageView imageAdd;
    private CustomFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * The same instance as page 0 of fragments, kept so it can be reached directly.
     */
    private FriendFragment friendFragment1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_friendlist;
    }

    @Override
    protected void initView() {
        // The pager holds the friends and their stores, and fragments is filled before the adapter
        // is built from it.
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.friend_list));
        fragments = new ArrayList<>();
        friendFragment1 = new FriendFragment();
        fragments.add(friendFragment1);
        fragments.add(new FriendStoreFragment());
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        setBack();

    }



    /**
     * Registered for the new_friends view only, and the id check below tells it apart from any ids
     * added to the annotation later.
     */
    @OnClick({R.id.new_friends})
    public void onClick(View view) {
        if (view.getId()==R.id.new_friends){//新的朋友
            IntentUtil.qStartActivity(FriendListActivity.this, ApplyFriendActivity.class);
        }
    }
    /**
     * Attaches to viewPager, so it needs the bound views to exist; of the three callbacks, only
     * onPageScrolled does anything.
     */
    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //state的状态有三个，0表示什么都没做，1正在滑动，2滑动完毕
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            // Called on every frame of a drag or settle, with position the index of the leftmost
            // visible page, so chageViewPage runs many times per swipe.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                chageViewPage(position);

            }

            @Override
            public void onPageSelected(int position) {

            }
        });


    }

    /**
     * 切换viewpage
     */
    private  void chageViewPage(int state){
    }
}
