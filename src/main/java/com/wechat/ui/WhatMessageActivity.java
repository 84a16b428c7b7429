/*
 * Lists the current user's conversations and opens ChatActivity for the tapped one. The
 * conversation id is passed as the "userId" extra, which ChatActivity uses as the other user's
 * name. onCreate does not fill the list; onResume refreshes it, which covers both the first
 * showing and each return.
 */
package com.wechat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.allario.zijinqianbao.R;
import com.hyphenate.chat.EMConversation;
import com.wechat.widget.EaseConversationList;

/**
 * 消息页面: 会话列表, 点击进入聊天
 */
public class WhatMessageActivity extends EaseBaseActivity {

    private EaseConversationList conversationListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_what_message);
        conversationListView = (EaseConversationList) findViewById(R.id.conversationList);
        // The empty view is shown while the list has no conversations.
        conversationListView.setEmptyView(findViewById(R.id.emptyView));
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's items are EMConversation objects, so the cast holds.
                EMConversation conversation = (EMConversation) parent.getItemAtPosition(position);
                startActivity(new Intent(WhatMessageActivity.this, ChatActivity.class)
                        .putExtra("userId", conversation.conversationId()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从聊天页返回时显示新消息
        conversationListView.refresh();
    }
}
