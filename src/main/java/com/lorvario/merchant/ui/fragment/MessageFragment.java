package com.lorvario.merchant.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CustomFragmentPagerAdapter;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.ui.activity.FriendListActivity;
import com.lorvario.merchant.ui.view.AddFriendWindow;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.tab_types_message)
    LinearLayout tabTypesMessage;
    @BindView(R.id.tab_types_reserved)
    LinearLayout tabTypesReserved;
    @BindView(R.id.types_message)
    TextView typesMessage;
    @BindView(R.id.line_types_message)
    TextView lineTypesMessage;
    @BindView(R.id.types_reserved)
    TextView typesReserved;
    @BindView(R.id.line_types_reserved)
    TextView lineTypesReserved;
    @BindView(R.id.image_add)
    ImageView imageAdd;

    private TextView tvCurrent;
    private TextView tvLineCurrent;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    private List<Fragment> fragments;
    private MessageFragment1 messageFragment1;
    private MessageFragment1 messageFragment2;
    private CustomFragmentPagerAdapter adapter;

    @Override
    protected void initView() {
        initData();
        fragments = new ArrayList<>();
        messageFragment1 = new MessageFragment1();
        messageFragment2 = new MessageFragment1();
        fragments.add(messageFragment1);
        fragments.add(messageFragment2);
        adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        tvCurrent = typesMessage;
        tvLineCurrent = lineTypesMessage;
    }

    @OnClick({R.id.tab_types_message, R.id.tab_types_reserved, R.id.image_back, R.id.image_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_types_message:

                chageViewPage(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_types_reserved:
                chageViewPage(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.image_back:
                IntentUtil.qStartActivity(getActivity(), FriendListActivity.class);
                break;
            case R.id.image_add:
                AddFriendWindow addFriendWindow = new AddFriendWindow(getActivity());
                addFriendWindow.showPopupWindow(imageAdd);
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
        tvCurrent.setTextColor(getResources().getColor(R.color.color_333333));
        tvLineCurrent.setBackgroundColor(getResources().getColor(R.color.white));
        tvCurrent.setTextSize(13f);
        switch (position) {
            case 0:
                typesMessage.setTextColor(getResources().getColor(R.color.color_478ce2));
                lineTypesMessage.setBackgroundColor(getResources().getColor(R.color.color_478ce2));
                typesMessage.setTextSize(15f);
                tvCurrent = typesMessage;
                tvLineCurrent = lineTypesMessage;
                break;
            case 1:
                typesReserved.setTextColor(getResources().getColor(R.color.color_478ce2));
                lineTypesReserved.setBackgroundColor(getResources().getColor(R.color.color_478ce2));
                typesReserved.setTextSize(15f);
                tvCurrent = typesReserved;
                tvLineCurrent = lineTypesReserved;
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }
}
