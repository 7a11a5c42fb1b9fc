package com.lorvario.merchant.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CustomFragmentPagerAdapter;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.ui.activity.FriendListActivity;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainMessageFragment extends BaseFragment {
    @BindView(R.id.types_message)
    TextView typesMessage;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    private List<Fragment> fragments;
    private MessageFragment1 messageFragment1;
    private CustomFragmentPagerAdapter adapter;

    @Override
    protected void initView() {
        initData();
        fragments = new ArrayList<>();
        messageFragment1 = new MessageFragment1();
        fragments.add(messageFragment1);
        adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
    }

    @OnClick(R.id.image_back)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_back:
                IntentUtil.qStartActivity(getActivity(), FriendListActivity.class);
                break;

        }
    }

    @Override
    protected void setListener() {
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void initData() {
    }


    private void chageViewPage(int position) {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message_1;
    }
}
