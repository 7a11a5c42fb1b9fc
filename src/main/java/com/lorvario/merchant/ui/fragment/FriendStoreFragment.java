/*
 * Lists friend stores page by page with the same refresh and load-more scheme as FriendFragment,
 * using Net.findStore, and opens a chat when a store row is tapped. onItemClick shows a loading
 * dialog and asks the server for an existing conversation with that store, whose sessionId then
 * opens the chat. Otherwise the store's staff are fetched, their phone numbers become members of a
 * new IM group, and the returned groupId is both recorded with conversationAdd and used to open
 * the chat. Each nested callback reads the row from adapter's data list by position.
 */
package com.lorvario.merchant.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.MessageStoreAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.Conversation;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.FriendsStore;
import com.lorvario.merchant.im.IMPluginManager;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.ToastUtils;
import com.yuntongxun.plugin.im.manager.port.OnCreateGroupStateListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendStoreFragment extends BaseFragment implements OnRecyclerViewItemClickListener {
    private Config config;

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_friend;
    }

    private MessageStoreAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    /**
     * totalPage comes only from the page-1 response; load-more calls setNoMore once pageNum
     * reaches it.
     */
    private int totalPage = 0;
    private int REQUEST_COUNT = 10;
    private int pageNum = 1;

    @Override
    protected void initView() {
        config = new Config(getActivity());
        // Passing this makes the fragment the row click listener, so taps arrive in onItemClick.
        adapter = new MessageStoreAdapter(getActivity(), this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter((adapter));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum before clearing and fetching makes the refresh load page 1 and
                // replace the current rows.
                pageNum = 1;
                adapter.clear();
                findFriends();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 2, the first load-more raises pageNum to 2 and fetches it; the
                // next finds 2 < 2 false and calls setNoMore.
                if (pageNum < totalPage) {
                    pageNum++;
                    findFriends();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        findFriends();
    }

    private void findFriends() {
        Net.findStore(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, REQUEST_COUNT, new Callback<BaseResponse<BasePage<FriendsStore>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<FriendsStore>>> call, Response<BaseResponse<BasePage<FriendsStore>>> response) {
                // A page counts only with a body, a server code of 200 and non-null data; anything
                // else takes the rollback branch.
                if (response.body() != null && response.body().code == 200 && response.body().data != null) {
                    if (pageNum == 1) {
                        totalPage = response.body().data.totalPage;
                    }
                    adapter.addAll(response.body().data.list);
                    recyclerView.refreshComplete(REQUEST_COUNT);
                } else {
                    // A failed later page is asked for again on the next load-more.
                    if (pageNum > 1) pageNum--;
                    recyclerView.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<FriendsStore>>> call, Throwable t) {
                // A network failure rolls back the same way: if page 3 fails, pageNum drops to 2,
                // so the next load-more raises it to 3 and requests page 3 again. Page 1 stays at
                // 1.
                if (pageNum > 1) pageNum--;
                recyclerView.refreshComplete(0);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {


        // The dialog is dismissed on every path that ends the first two requests: conversation
        // found, staff response received, a non-200 code, or a failure of either request.
        final Dialog dialog = DialogUtils.showLoading(getActivity(), "请稍后");
        Net.conversationFind(config.getKeySsessionId(), adapter.getDataList().get(position).storeId, new Callback<BaseResponse<Conversation>>() {
            @Override
            public void onResponse(Call<BaseResponse<Conversation>> call, Response<BaseResponse<Conversation>> response) {
                // Only a server code of 200 counts here. With data, the existing sessionId opens
                // the chat right after the dialog closes.
                if (response.body() != null && response.body().code == 200) {
                    if (response.body().data != null) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        IMPluginManager.getManager().startChatting(getActivity(), response.body().data.sessionId, adapter.getDataList().get(position).storeName);
                    } else {
                        // No conversation yet: collect the store staff and create a group chat
                        Net.findStaff(config.getKeySsessionId(), adapter.getDataList().get(position).storeId, new Callback<BaseResponse<List<FindStaff>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<FindStaff>>> call, Response<BaseResponse<List<FindStaff>>> response) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                // If the body is missing or the code is not 200, no group is
                                // created, as when the request fails.
                                List<String> list = new ArrayList<>();
                                // Each staff member's phoneNum becomes a group member; with an
                                // empty data list the group request is still made, with no
                                // numbers.
                                if (response.body() != null && response.body().code == 200) {
                                    if (response.body().data.size() > 0) {
                                        for (int i = 0; i < response.body().data.size(); i++) {
                                            list.add(response.body().data.get(i).phoneNum);
                                        }
                                    }
                                } else {
                                    return;
                                }
                                // This overload of startChatting takes the member list and reports
                                // the new group through OnCreateGroupStateListener: onSuccess with
                                // the groupId, or onFailed with an error code.
                                IMPluginManager.getManager().startChatting(getActivity(), list, adapter.getDataList().get(position).storeName, new OnCreateGroupStateListener() {
                                    @Override
                                    public void onSuccess(Context context, String groupId) {
                                        // The groupId from group creation is sent to the server
                                        // together with the store and user. The chat opens right
                                        // away without waiting for this result.
                                        Net.conversationAdd(config.getKeySsessionId(), adapter.getDataList().get(position).storeId, groupId, config.getUserId(), new Callback<BaseResponse<Boolean>>() {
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
                                        // The chat opens through the same startChatting form as
                                        // the existing-conversation path, with groupId in place of
                                        // the sessionId.
                                        IMPluginManager.getManager().startChatting(getActivity(), groupId, adapter.getDataList().get(position).storeName);
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        // On failure only a toast with the error code is shown; no
                                        // chat opens and nothing is sent to the server.
                                        ToastUtils.toastShow(getActivity(), "创建群聊失败[" + errorCode + "]");
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<List<FindStaff>>> call, Throwable t) {
                                // A failed staff request only closes the dialog; no chat opens.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Conversation>> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public void removePositon(View view, int position) {

    }
}
