/*
 * Lets the user search for other users by keyword, page through the matches in a pull-to-refresh
 * list, and send a friend request from a row. A search can start from the search button, the
 * keyboard's search action or a pull-down refresh. Each of these resets pageNum to 1 and clears
 * the adapter before findFriends requests that page. Load-more raises pageNum until it reaches
 * totalPage, which is read only from the first page's reply. The adapter calls accept with a row
 * position, and a successful request updates that row in place rather than reloading.
 */
package com.lorvario.merchant.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.NearbyAddFriendAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.listener.AddFriendListener;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendActivity extends BaseActivity implements AddFriendListener{

    /**
     * Shared handler for the clear icon and the search button; ButterKnife's generated binding
     * routes both clicks here.
     */
    @OnClick({R.id.search_clear, R.id.text_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_search://搜索
                Utils.hideSoftInput(this, search);
                pageNum=1;
                // A previous search may have ended with the "no more" footer set, which would
                // otherwise block load-more for the new keyword.
                recyclerView.setNoMore(false);
                adapter.clear();
                findFriends(search.getText().toString());
                break;
            case R.id.search_clear://清除内容
                // Setting empty text also fires the TextWatcher in initView, which hides this icon
                // and clears the adapter as well.
                search.setText("");
                adapter.clear();
                break;
        }
    }

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText search;
    @BindView(R.id.search_clear)
    ImageView search_clear;
    private NearbyAddFriendAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Stays 0 until a first-page reply arrives; while it is 0, load-more always ends with "no
     * more" because pageNum is at least 1.
     */
    private int totalPage = 0;
    /**
     * Page size sent with each request and reported to refreshComplete after a successful page.
     */
    private int REQUEST_COUNT = 10;
    /**
     * 1-based page that findFriends requests next; load-more raises it before calling findFriends.
     */
    private int pageNum = 1;
    private String searchContent="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_addfriend;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText("添加逛街好友");

        adapter = new NearbyAddFriendAdapter(this, this);
        // The list is given this wrapper, while rows are added and cleared through adapter itself.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        setBack();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field hides the clear icon and drops the shown results, so the list
                // never shows rows for text that is no longer there.
                if (TextUtils.isEmpty(s.toString())) {
                    search_clear.setVisibility(View.GONE);
                    adapter.clear();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                adapter.clear();
                findFriends(search.getText().toString());
            }
        });
        /**
         * 加载更多
         */
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, two load-mores fetch pages 2 and 3; the third finds
                // pageNum 3 not below 3 and sets "no more" without a request.
                if (pageNum < totalPage) {
                    pageNum = pageNum + 1;
                    findFriends(search.getText().toString());
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    recyclerView.setNoMore(false);
                    adapter.clear();
                    findFriends(search.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void findFriends(String keyword) {
        // An empty keyword clears the list, ends any loading and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            adapter.clear();
            recyclerView.refreshComplete(0);
            return;
        }
        if(keyword.equals(searchContent)){
            ToastUtils.toastShow(this,"请输入手机号或用户名查找");
            return;
        }
        // The session and store ids come from config; the reply arrives later on the callback, by
        // which time pageNum may already have changed.
        Net.findUser(config.getKeySsessionId(), config.getKeyStoreId(), keyword, pageNum, REQUEST_COUNT, new Callback<BaseResponse<BasePage<Friends>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<Friends>>> call, Response<BaseResponse<BasePage<Friends>>> response) {
                // A missing body, a non-200 code or null data only stops the loading indicator;
                // rows already shown are kept.
                if (response.body() == null || response.body().code != 200 || response.body().data == null) {
                    recyclerView.refreshComplete(0);
                } else {
                    // Later pages keep the total read from the first page.
                    if (pageNum == 1) {
                        totalPage = response.body().data.totalPage;
                    }
                    // Rows are appended, so pages accumulate; every path that starts again from
                    // page 1 clears the adapter before calling here.
                    adapter.addAll(response.body().data.list);
                    // REQUEST_COUNT is reported even when the page held fewer rows.
                    recyclerView.refreshComplete(REQUEST_COUNT);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<Friends>>> call, Throwable e) {
                // A network failure is handled like an error reply: loading stops and the list is
                // unchanged.
                recyclerView.refreshComplete(0);
            }
        });
    }


    @Override
    public void accept(int position) {
        // The row is taken now, so a search changed before the reply arrives cannot shift it.
        final Friends friend = adapter.getDataList().get(position);
        // The request is sent with the user id of the captured row.
        Net.apply(config.getKeySsessionId(), config.getKeyStoreId(),friend.userId, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                // Only a missing body or a non-200 code counts as failure; the Boolean in the body
                // is not checked.
                if(response.body()==null||response.body().code!=200){
                    ToastUtils.toastShow(AddFriendActivity.this,"申请失败！");
                }else{
                    ToastUtils.toastShow(AddFriendActivity.this,"申请成功！");
                    // On success only this user is marked "SEND" and the rows redrawn, instead of
                    // reloading the search.
                    friend.friendsState="SEND";
                    // The whole list is redrawn so the changed row reflects the new state.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                ToastUtils.toastShow(AddFriendActivity.this,"申请失败！");
            }
        });
    }

    @Override
    public void refuse(int position) {

    }
}
