/*
 * Shows and sends text messages in one conversation with the user named by the "userId" extra.
 * onCreate titles the page with that user's nickname, binds a message list and wires the send
 * button. At start and after each send, refreshMessages rebuilds the list from the chat client's
 * stored conversation and scrolls to the last message.
 */
package com.wechat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.BaseListAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.wechat.EaseUserUtils;

import java.util.ArrayList;

/**
 * 聊天页面: 与 extra "userId" 用户的会话, 输入文字发送
 */
public class ChatActivity extends EaseBaseActivity {

    private String toChatUsername;
    private ListView mListView;
    private EditText etContent;
    private BaseListAdapter<EMMessage> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        EaseUserUtils.setUserNick(this, toChatUsername, (TextView) findViewById(R.id.tvTitle));
        etContent = (EditText) findViewById(R.id.etContent);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(mAdapter = new BaseListAdapter<EMMessage>(this, new ArrayList<EMMessage>(), R.layout.ease_row_message) {
            @Override
            protected void convertView(int position, View view, EMMessage item) {
                // The row layout's root is the TextView itself, so the whole row view is cast.
                TextView tvContent = (TextView) view;
                // 自己发的靠右, 对方的靠左
                tvContent.setGravity(toChatUsername.equals(item.getFrom()) ? Gravity.START : Gravity.END);
                tvContent.setText(item.getBody().getMessage());
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // An empty input sends nothing and leaves the list as it is.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The message is addressed to toChatUsername. The input is cleared and the list
                // reloaded straight after the send call, so the new message appears in the list.
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                etContent.setText("");
                refreshMessages();
            }
        });
        refreshMessages();
    }

    private void refreshMessages() {
        // Clearing first stops each refresh from appending the whole history a second time.
        mAdapter.clearAdapter();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // With no stored conversation the list stays empty and is not scrolled.
        if (conversation != null) {
            mAdapter.addData(conversation.getAllMessages());
            // Selects the newest message: with 5 messages this is position 4.
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }
}
