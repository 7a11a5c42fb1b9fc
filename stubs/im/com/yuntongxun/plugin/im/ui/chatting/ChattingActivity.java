// Stand-in for the yuntongxun IM SDK's chat screen: a list of messages, an input and a send button.
package com.yuntongxun.plugin.im.ui.chatting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECServer;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;
import com.yuntongxun.plugin.im.manager.port.OnUpdateMsgUnreadCountsListener;

public class ChattingActivity extends RongXinFragmentActivity implements OnUpdateMsgUnreadCountsListener {
    public static final String RECIPIENTS = "recipients", CONTACT_USER = "contact_user";
    private String session;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = getIntent().getStringExtra(RECIPIENTS);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        String t = getIntent().getStringExtra(CONTACT_USER);
        title.setText(TextUtils.isEmpty(t) ? session : t);
        root.addView(title);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setId(android.R.id.edit);
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) return;
                if (SDKCoreHelper.getUserId() == null) {
                    ToastUtil.showMessage("未登录");
                    return;
                }
                ECServer.send(SDKCoreHelper.getUserId(), session, text);
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ECServer.addListener(this);
        OnUpdateMsgUnreadCounts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ECServer.removeListener(this);
    }

    @Override
    public void OnUpdateMsgUnreadCounts() {
        String me = SDKCoreHelper.getUserId();
        if (me == null) return;
        ECServer.read(me, session);
        adapter.clear();
        for (ECServer.Message m : ECServer.messages(me, session)) adapter.add(m.from + ": " + m.text);
    }
}
