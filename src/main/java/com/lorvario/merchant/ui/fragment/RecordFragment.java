/*
 * Shows one customer's notes as a paged list and lets the merchant add a note. setUserInfo must
 * run before the view is set up, because initView() loads the first page at once and every request
 * sends userInfo.id. Pull-to-refresh clears the adapter and asks for page 1, load-more advances
 * pageNum while it is below totalPage, and every successful page is appended. AddMarkDialog is
 * given this fragment as its listener, and dismiss(String) posts the received text as a new note,
 * then clears and reloads the list from page 1.
 */
package com.lorvario.merchant.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.FmRecordAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.dialog.AddMarkDialog;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.UserInfo;
import com.lorvario.merchant.entity.UserNote;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordFragment extends BaseFragment implements ChooseListener {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private LinearLayoutManager manager;
    private FmRecordAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * totalPage is read only from the page-1 reply. Until that reply arrives it stays 0, so
     * load-more only sets the no-more state.
     */
    private int pageNum = 1, pageSize = 10, totalPage = 0;
    private UserInfo userInfo;
    private Config config;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView() {
        config = new Config(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        manager = new LinearLayoutManager(getActivity());
        adapter = new FmRecordAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the adapter first because the response handler always appends.
                pageNum = 1;
                adapter.clear();
                findUserNote();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, load-more fetches pages 2 and 3 and then marks the footer as
                // finished.
                if (pageNum < totalPage) {
                    pageNum++;
                    findUserNote();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        findUserNote();
    }

    @OnClick(R.id.add_tag)
    protected void onClick(View view) {
        if (view.getId() == R.id.add_tag) {
            // The dialog is given this fragment as its ChooseListener, whose dismiss(String) posts
            // a new note.
            AddMarkDialog dialog = new AddMarkDialog(getActivity(), this);
            dialog.show();
        }
    }

    /**
     * Must be called before initView() runs, because findUserNote() and dismiss(String) read
     * userInfo.id and throw if it is null.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Requests page pageNum of this user's notes. The caller sets pageNum first: 1 for refresh and
     * the next page for load-more.
     */
    private void findUserNote() {
        Net.findUserNote(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, pageSize,
                userInfo.id, new Callback<BaseResponse<BasePage<UserNote>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<BasePage<UserNote>>> call, Response<BaseResponse<BasePage<UserNote>>> response) {
                        // On success the page is always appended, so any caller that starts over
                        // must clear the adapter first, as refresh and dismiss(String) do.
                        if (response.body() != null && response.body().code == 200) {
                            recyclerView.refreshComplete(10);
                            if (pageNum == 1) {
                                totalPage = response.body().data.totalPage;
                            }
                            adapter.addAll(response.body().data.list);
                        } else {
                            // A failed later page is asked for again on the next load-more.
                            if (pageNum > 1) pageNum--;
                            recyclerView.refreshComplete(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<BasePage<UserNote>>> call, Throwable t) {
                        // A network failure also steps pageNum back, so the same page is requested
                        // on the next load-more.
                        if (pageNum > 1) pageNum--;
                        recyclerView.refreshComplete(0);
                    }
                });
    }

    @Override
    public void dismiss(String result) {
        // A reply that is not a 200 shows no message and leaves the list as it is; only a network
        // failure shows the failure toast.
        Net.addUserNote(config.getKeySsessionId(), config.getKeyStoreId(), result, userInfo.id, new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().code == 200) {
                    // Starting over sets page 1, re-enables load-more and empties the adapter
                    // before the reload, because findUserNote() appends.
                    pageNum = 1;
                    recyclerView.setNoMore(false);
                    adapter.clear();
                    findUserNote();
                    ToastUtils.toastShow(getActivity(),"添加成功！");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                ToastUtils.toastShow(getActivity(),"提交失败");
            }
        });
    }

    @Override
    public void choose(String item, String fag) {

    }

    @Override
    public void dismiss(List<GoodsLabel> result) {

    }
}
