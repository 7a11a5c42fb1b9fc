/*
 * Shows the IM SDK's conversations in a ListView and refreshes them on resume and whenever the SDK
 * reports new unread counts. Each refresh replaces items with the SDK's current list, then passes
 * the same callback to the parent fragment, or to the activity when there is none, if that host
 * implements the listener. Tapping a row opens the chat for that conversation's session. The
 * listener is added when the view is built and removed when it is torn down.
 */
package com.lorvario.merchant.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.im.manager.port.OnUpdateMsgUnreadCountsListener;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment1 extends Fragment implements OnUpdateMsgUnreadCountsListener {
    /**
     * Backing list for the adapter, refilled in place so the adapter keeps the same reference.
     */
    private final List<ECServer.Conversation> items = new ArrayList<>();
    private BaseAdapter adapter;

    private com.yuntongxun.plugin.im.manager.IMPluginManager sdk() {
        return com.yuntongxun.plugin.im.manager.IMPluginManager.getManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_conversation_list, container, false);
        // With no arguments the title shows; otherwise extra_show_title decides, defaulting to
        // true.
        boolean showTitle = getArguments() == null || getArguments().getBoolean("extra_show_title", true);
        view.findViewById(R.id.im_title).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        ListView list = view.findViewById(R.id.im_list);
        list.setEmptyView(view.findViewById(R.id.im_empty));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given; otherwise inflates a new row without
                // attaching it.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.im_conversation_item, parent, false);
                ECServer.Conversation c = items.get(position);
                ((TextView) row.findViewById(R.id.im_name)).setText(c.title);
                ((TextView) row.findViewById(R.id.im_last)).setText(c.lastText);
                TextView unread = row.findViewById(R.id.im_unread);
                // The count text is set even for zero, but the badge is hidden then.
                unread.setText(String.valueOf(c.unread));
                unread.setVisibility(c.unread > 0 ? View.VISIBLE : View.GONE);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ECServer.Conversation c = items.get(position);
                sdk().startChatting(getActivity(), c.sessionId, c.title);
            }
        });
        // Paired with the removal in onDestroyView, so the SDK stops calling a fragment whose view
        // is gone.
        sdk().addOnUpdateMsgUnreadCountsListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume instead of waiting for the next SDK callback.
        OnUpdateMsgUnreadCounts();
    }

    @Override
    public void onDestroyView() {
        sdk().removeOnUpdateMsgUnreadCountsListener(this);
        super.onDestroyView();
    }

    @Override
    public void OnUpdateMsgUnreadCounts() {
        items.clear();
        items.addAll(sdk().getConversations());
        adapter.notifyDataSetChanged();
        // A parent fragment takes priority: if one exists but does not implement the listener, the
        // activity is not told.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (host instanceof OnUpdateMsgUnreadCountsListener) ((OnUpdateMsgUnreadCountsListener) host).OnUpdateMsgUnreadCounts();
    }
}
