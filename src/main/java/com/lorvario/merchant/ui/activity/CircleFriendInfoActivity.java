/*
 * Shows a circle member's page: a feed of image posts through MyCircleDynamicAdapter and two
 * entries that open AttentionStoresActivity and AddCircleActivity. The feed is built locally:
 * initDatas turns entries of mUrls into NineGridTestModel objects in mList, and only then does
 * setDataList hand mList to the adapter. Clicks on the two layouts reach onClick through the
 * @OnClick binding. No network request is made.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.MyCircleDynamicAdapter;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.entity.NineGridTestModel;
import com.lorvario.merchant.entity.StoreInfo;
import com.lorvario.merchant.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleFriendInfoActivity extends BaseActivity{

    @BindView(R.id.recyclerView)LRecyclerView recyclerView;
    @BindView(R.id.title)TextView title;
    @BindView(R.id.text_attention)TextView attention;
    @BindView(R.id.layout_add_circle)LinearLayout layoutAdd;
    @BindView(R.id.layout_attention_stores)LinearLayout layoutAttention;

    private List<StoreInfo> list;   //关注店铺
    private MyCircleDynamicAdapter adapter=null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Filled once by initDatas and passed to the adapter as its data list.
     */
    private List<NineGridTestModel> mList = new ArrayList<>();

    private static final int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 54;
    /**
     * Static, so every instance of this activity shares one value.
     */
    private static int mCurrentCounter = 0;

    /**
     * Holds 13 entries. initDatas reads indexes 0 to 12, so shortening this array would break its
     * fixed index ranges.
     */
    private String[] mUrls = {"http://img.zcool.cn/community/019c2958a2b760a801219c77a9d27f.jpg",
            "http://d.hiphotos.baidu.com/image/h%3D200/sign=201258cbcd80653864eaa313a7dca115/ca1349540923dd54e54f7aedd609b3de9c824873.jpg",
            "http://d.hiphotos.baidu.com/image/h%3D200/sign=201258cbcd80653864eaa313a7dca115/ca1349540923dd54e54f7aedd609b3de9c824873.jpg",
            "http://d.hiphotos.baidu.com/image/h%3D200/sign=201258cbcd80653864eaa313a7dca115/ca1349540923dd54e54f7aedd609b3de9c824873.jpg",
            "http://d.hiphotos.baidu.com/image/h%3D200/sign=201258cbcd80653864eaa313a7dca115/ca1349540923dd54e54f7aedd609b3de9c824873.jpg",
            "http://d.hiphotos.baidu.com/image/h%3D200/sign=201258cbcd80653864eaa313a7dca115/ca1349540923dd54e54f7aedd609b3de9c824873.jpg",
            "http://d.hiphotos.baidu.com/image/h%3D200/sign=201258cbcd80653864eaa313a7dca115/ca1349540923dd54e54f7aedd609b3de9c824873.jpg",
            "http://d.hiphotos.baidu.com/image/h%3D200/sign=201258cbcd80653864eaa313a7dca115/ca1349540923dd54e54f7aedd609b3de9c824873.jpg",
            "http://img.zcool.cn/community/019c2958a2b760a801219c77a9d27f.jpg",
            "http://img.zcool.cn/community/019c2958a2b760a801219c77a9d27f.jpg",
            "http://img.zcool.cn/community/019c2958a2b760a801219c77a9d27f.jpg",
            "http://img.zcool.cn/community/019c2958a2b760a801219c77a9d27f.jpg",
            "http://img.zcool.cn/community/019c2958a2b760a801219c77a9d27f.jpg"
    };

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.circle_friend_info));
        adapter=new MyCircleDynamicAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Header and footer take the same three colors, so the refresh and load-more indicators
        // match.
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        // Three footer texts, one each for loading, no more data and a failed load.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        // initDatas must run before setDataList so the adapter receives a list that is already
        // filled.
        initDatas();
        adapter.setDataList(mList);

        setBack();
    }

    @OnClick({R.id.layout_add_circle,R.id.layout_attention_stores})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_attention_stores:
                IntentUtil.qStartActivity(this, AttentionStoresActivity.class);
                break;
            // Both entries only start another activity with no extras, so nothing from this screen
            // is passed on.
            case R.id.layout_add_circle:    //加入地址圈
                IntentUtil.qStartActivity(this,AddCircleActivity.class);
                break;
        }
    }



    /**
     * Builds seven models in this order: 2 urls, 1 url, all 13 with isShowAll false, all 13 with
     * isShowAll true, 9 urls (indexes 0 to 8), 4 urls (3 to 6) and 3 urls (3 to 5). Each model is
     * a new object, so no two share a urlList.
     */
    private void initDatas() {
        NineGridTestModel model = new NineGridTestModel();
        model.urlList.add(mUrls[0]);
        model.urlList.add(mUrls[1]);
        mList.add(model);

        model = new NineGridTestModel();
        model.urlList.add(mUrls[1]);
        mList.add(model);

        model = new NineGridTestModel();
        // This model and the next hold the same 13 urls and differ only in isShowAll, which the
        // adapter reads per model.
        for (int i = 0; i < mUrls.length; i++) {
            model.urlList.add(mUrls[i]);
        }
        model.isShowAll = false;
        mList.add(model);

        model = new NineGridTestModel();
        for (int i = 0; i < mUrls.length; i++) {
            model.urlList.add(mUrls[i]);
        }
        model.isShowAll = true;
        mList.add(model);

        model = new NineGridTestModel();
        // The bound of 9 needs mUrls to have at least 9 entries; with 13 it takes indexes 0 to 8.
        for (int i = 0; i < 9; i++) {
            model.urlList.add(mUrls[i]);
        }
        mList.add(model);

        model = new NineGridTestModel();
        // Upper bounds are exclusive: 3 to 7 takes indexes 3, 4, 5 and 6, and the next loop, 3 to
        // 6, takes 3, 4 and 5.
        for (int i = 3; i < 7; i++) {
            model.urlList.add(mUrls[i]);
        }
        mList.add(model);

        model = new NineGridTestModel();
        for (int i = 3; i < 6; i++) {
            model.urlList.add(mUrls[i]);
        }
        mList.add(model);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_circlefriend_info;
    }
}
