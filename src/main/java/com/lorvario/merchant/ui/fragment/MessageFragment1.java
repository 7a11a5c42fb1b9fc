package com.lorvario.merchant.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseFragment;
import com.lorvario.merchant.event.UpdateMessageEvent1;
import com.lorvario.merchant.im.ConversationListFragment1;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.port.OnUpdateMsgUnreadCountsListener;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment1 extends BaseFragment implements OnUpdateMsgUnreadCountsListener{
    @BindView(R.id.unreadMsg)
    TextView unReadMsg;//未读消息

    @Override
    protected void initView() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_show_title", false);
        Fragment conversationList = Fragment.instantiate(getActivity(), ConversationListFragment1.class.getName(), bundle);
        this.getChildFragmentManager().beginTransaction().add(R.id.convert_frame, conversationList).commit();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_message_parent;
    }

    @Override
    public void OnUpdateMsgUnreadCounts() {
        IMPluginManager.getManager();
        int unReadMsgCount = IMPluginManager.getUnReadMsgCount();
        if (unReadMsgCount > 0){
            unReadMsg.setVisibility(View.VISIBLE);
            unReadMsg.setText("未读消息＝"+unReadMsgCount);
        }else {
            unReadMsg.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new UpdateMessageEvent1(unReadMsgCount));
    }
}
