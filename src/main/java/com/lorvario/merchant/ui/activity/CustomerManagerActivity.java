/*
 * A customer-management screen with three CustomerFragment pages for types 1, 2 and 3, each with a
 * tab label and underline recoloured to follow the current page. The Intent's "position" extra
 * picks the starting page. A search box pushes its text to all three fragments at once, either
 * from the keyboard's search action or the text_search button. iv_close clears the box and sends
 * empty content to every fragment.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CustomFragmentPagerAdapter;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.ui.fragment.CustomerFragment;
import com.lorvario.merchant.utils.EditTextUtils;
import com.lorvario.merchant.utils.Utils;
import com.lorvario.merchant.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description :客户管理
 */

public class CustomerManagerActivity extends BaseActivity {

    @BindView(R.id.types_consumption)
    TextView typesConsmption;
    @BindView(R.id.line_types_consumption)
    TextView lineTpesConsmption;
    @BindView(R.id.types_fans)
    TextView typesFans;
    @BindView(R.id.line_types_fans)
    TextView lineTypesFans;
    @BindView(R.id.type_come)
    TextView typeCome;
    @BindView(R.id.line_type_come)
    TextView lineTypeCome;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.text_search)
    TextView text_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    private CustomFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private CustomerFragment customerFragment1;
    private CustomerFragment customerFragment2;
    private CustomerFragment customerFragment3;
    private TextView tvCurrent;
    private TextView tvLineCurrent;
    /**
     * Seeded from the Intent, then overwritten by each chageViewPage call with the page it
     * highlighted.
     */
    private int position;
    private String sContent;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_customer_manager;
    }

    @Override
    protected void initData() {
        initSwipeBackFinish();
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);

        fragments = new ArrayList<>();
        customerFragment1 = new CustomerFragment();
        customerFragment2 = new CustomerFragment();
        customerFragment3 = new CustomerFragment();

        fragments.add(customerFragment1);
        fragments.add(customerFragment2);
        fragments.add(customerFragment3);

        customerFragment1.setType(1);  // 1 代表消费者
        customerFragment2.setType(2);  // 2 代表粉丝
        customerFragment3.setType(3);  // 3 代表来访
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        // Highlight tracking starts on the page-0 pair, matching the pager's default item.
        tvCurrent = typesConsmption;
        tvLineCurrent = lineTpesConsmption;
        // For a start of 2, chageViewPage(2) greys the page-0 pair and paints typeCome before the
        // pager moves there. For 0 nothing is recoloured here.
        if (position != 0) {
            chageViewPage(position);
            viewPager.setCurrentItem(position);
        }
        setBack();

        // Handles only the IME search action and returns true to consume it; other actions return
        // false and keep their default handling.
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideSoftInput(CustomerManagerActivity.this, searchContent);
                    // Empty text updates no fragment, so whatever filter they last received stays
                    // in place.
                    if (!TextUtils.isEmpty(searchContent.getText().toString())) {
                        customerFragment1.setContent(searchContent.getText().toString());
                        customerFragment2.setContent(searchContent.getText().toString());
                        customerFragment3.setContent(searchContent.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        EditTextUtils.clearButtonListener(searchContent, iv_close);
    }

    /**
     * The tab cases recolour first, then move the pager, as in the sibling customer screen.
     */
    @OnClick({R.id.tab_types_consumption, R.id.tab_fans, R.id.tab_come, R.id.text_search, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_types_consumption:
                chageViewPage(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_fans:
                chageViewPage(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_come:
                chageViewPage(2);
                viewPager.setCurrentItem(2);
                break;
            // Same rule as the keyboard path: the text reaches all three fragments only when it is
            // non-empty.
            case R.id.text_search:
                Utils.hideSoftInput(this, searchContent);
                if (!TextUtils.isEmpty(searchContent.getText().toString())) {
                    customerFragment1.setContent(searchContent.getText().toString());
                    customerFragment2.setContent(searchContent.getText().toString());
                    customerFragment3.setContent(searchContent.getText().toString());
                }
                break;
            // Unlike search, this path does send empty content to every fragment, and it returns
            // focus to the box after clearing it.
            case R.id.iv_close:
                Utils.hideSoftInput(this, searchContent);
                searchContent.setText("");
                searchContent.requestFocusFromTouch();
                customerFragment1.setContent("");
                customerFragment2.setContent("");
                customerFragment3.setContent("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        // Only onPageScrolled recolours, using the leftmost visible page. During a drag from page
        // 1 toward 2, tab 1 therefore stays highlighted until page 2 settles.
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
     * Records the page in position, greys the previous pair, then paints the chosen pair. Values
     * other than 0, 1 and 2 leave every tab idle while position still stores them.
     */
    private void chageViewPage(int posit) {
        position = posit;
        tvCurrent.setTextColor(getResources().getColor(R.color.color_666666));
        tvLineCurrent.setBackgroundColor(getResources().getColor(R.color.white));
        switch (posit) {
            case 0:
                typesConsmption.setTextColor(getResources().getColor(R.color.color_478ce2));
                lineTpesConsmption.setBackgroundColor(getResources().getColor(R.color.color_478ce2));
                tvCurrent = typesConsmption;
                tvLineCurrent = lineTpesConsmption;
                break;
            case 1:
                typesFans.setTextColor(getResources().getColor(R.color.color_478ce2));
                lineTypesFans.setBackgroundColor(getResources().getColor(R.color.color_478ce2));
                tvCurrent = typesFans;
                tvLineCurrent = lineTypesFans;
                break;
            case 2:
                typeCome.setTextColor(getResources().getColor(R.color.color_478ce2));
                lineTypeCome.setBackgroundColor(getResources().getColor(R.color.color_478ce2));
                tvCurrent = typeCome;
                tvLineCurrent = lineTypeCome;
                break;
            default:
                break;
        }

    }
}
