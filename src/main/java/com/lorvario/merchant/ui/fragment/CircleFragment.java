/*
 * Shows three feed pages (all, friends and stores) in a pager under a header of three tabs, and
 * highlights the tab text and underline for the current page. tvCurrent and tvLineCurrent remember
 * the highlighted pair so that chageViewPage can reset it before highlighting the new one;
 * initView points them at the first tab. Tab clicks restyle the header and move the pager, and
 * pager scrolling also restyles the header. The other buttons open the publish screen or the
 * friend info screen, or show a popup anchored under my_circle.
 */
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
import com.lorvario.merchant.ui.activity.CircleFriendInfoActivity;
import com.lorvario.merchant.ui.activity.PublishDycamicActivity;
import com.lorvario.merchant.ui.view.AddPopWindow;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment {

    @BindView(R.id.all_dynamic)
    TextView allDynamic;
    @BindView(R.id.line_all_dynamic)
    TextView lineAllDynamic;
    @BindView(R.id.tab_all_dynamic)
    LinearLayout tabAllDynamic;
    @BindView(R.id.friend_dynamic)
    TextView friendDynamic;
    @BindView(R.id.line_friend_dynamic)
    TextView lineFriendDynamic;
    @BindView(R.id.tab_friend_dynamic)
    LinearLayout tabFriendDynamic;
    @BindView(R.id.stores_dynamic)
    TextView storesDynamic;
    @BindView(R.id.line_stores_dynamic)
    TextView lineStoresDynamic;
    @BindView(R.id.tab_stores_dynamic)
    LinearLayout tabStoresDynamic;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    @BindView(R.id.my_circle)
    TextView myCircle;
    /**
     * List order fixes the page index: 0 is all, 1 is friends and 2 is stores, matching the cases
     * in chageViewPage.
     */
    private List<Fragment> fragments;
    private CustomFragmentPagerAdapter adapter;
    private AllDynamicFragment allDynamicFragment;
    private FriendDynamicFragment friendDynamicFragment;
    private StoresDynamicFragment storesDynamicFragment;
    @BindView(R.id.image_friend)
    ImageView imgFriend;
    /**
     * The currently highlighted tab text and its underline. chageViewPage only resets this pair,
     * so they must always name the highlighted tab.
     */
    private TextView tvCurrent;
    private TextView tvLineCurrent;

    @Override
    protected void initView() {
        // An empty hook here; it runs before the pages are created.
        initData();
        fragments = new ArrayList<>();
        allDynamicFragment = new AllDynamicFragment();
        friendDynamicFragment = new FriendDynamicFragment();
        storesDynamicFragment = new StoresDynamicFragment();
        fragments.add(allDynamicFragment);
        fragments.add(friendDynamicFragment);
        fragments.add(storesDynamicFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        // These match the first page shown. Its starting look comes from the layout, since
        // chageViewPage is not called here.
        tvCurrent = allDynamic;
        tvLineCurrent = lineAllDynamic;

    }

    @OnClick({R.id.my_circle, R.id.img_publish,R.id.image_friend,R.id.tab_all_dynamic, R.id.tab_friend_dynamic, R.id.tab_stores_dynamic})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab first restyles the header and then moves the pager, which triggers scroll
            // callbacks that restyle again.
            case R.id.tab_all_dynamic:
                chageViewPage(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_friend_dynamic:
                chageViewPage(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_stores_dynamic:
                chageViewPage(2);
                viewPager.setCurrentItem(3);
                break;
            case R.id.img_publish:
                IntentUtil.qStartActivity(getActivity(), PublishDycamicActivity.class);
                break;
            case R.id.my_circle:
                // A new popup is built on every tap and shown anchored to the my_circle text.
                AddPopWindow addPopWindow = new AddPopWindow(getActivity());
                addPopWindow.showPopupWindow(myCircle);
                break;
            case R.id.image_friend:
                IntentUtil.qStartActivity(getActivity(), CircleFriendInfoActivity.class);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_circle;
    }


    @Override
    protected void setListener() {
        // Restyling happens in onPageScrolled, not onPageSelected. position is the page at the
        // left edge, so during a swipe toward the next page the old tab stays highlighted until
        // the swipe settles, and the header is restyled on every scroll frame.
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
     * Resets the previous pair to grey text at size 12 with a white underline. It then highlights
     * the requested tab at size 13 in the menu color and records it. For example, moving from 0 to
     * 2 greys "all" and highlights "stores". A position outside 0 to 2 leaves every tab reset and
     * keeps the old pair recorded.
     */
    private void chageViewPage(int position) {
        tvCurrent.setTextColor(getResources().getColor(R.color.color_666666));
        tvLineCurrent.setBackgroundColor(getResources().getColor(R.color.white));
        tvCurrent.setTextSize(12);


        switch (position) {
            case 0:
                allDynamic.setTextColor(getResources().getColor(R.color.main_header_menu_1));
                lineAllDynamic.setBackgroundColor(getResources().getColor(R.color.main_header_menu_1));
                allDynamic.setTextSize(13);
                tvCurrent = allDynamic;
                tvLineCurrent = lineAllDynamic;
                break;
            case 1:
                friendDynamic.setTextColor(getResources().getColor(R.color.main_header_menu_1));
                lineFriendDynamic.setBackgroundColor(getResources().getColor(R.color.main_header_menu_1));
                friendDynamic.setTextSize(13);
                tvCurrent = friendDynamic;
                tvLineCurrent = lineFriendDynamic;
                break;
            case 2:
                storesDynamic.setTextColor(getResources().getColor(R.color.main_header_menu_1));
                lineStoresDynamic.setBackgroundColor(getResources().getColor(R.color.main_header_menu_1));
                storesDynamic.setTextSize(13);
                tvCurrent = storesDynamic;
                tvLineCurrent = lineStoresDynamic;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Protected and empty, so subclasses can fill it; initView calls it first.
     */
    protected void initData() {

    }
}
