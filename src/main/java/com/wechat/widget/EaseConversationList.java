/*
 * A ListView of chat conversations taken from the chat client's stored conversations. refresh
 * keeps only the conversations that have a last message, sorts them newest first by that message's
 * time, and replaces the adapter's data. Each row shows the other user's nickname, the last
 * message's text and its formatted time.
 */
package com.wechat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.wechat.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 会话列表: 当前用户有消息的会话, 最近的在前; 条目的 getItemAtPosition 是 EMConversation
 */
public class EaseConversationList extends ListView {

    private final BaseListAdapter<EMConversation> mAdapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter = new BaseListAdapter<EMConversation>(context, new ArrayList<EMConversation>(), R.layout.ease_row_conversation) {
            @Override
            protected void convertView(int position, View view, EMConversation item) {
                // last is not null here, because refresh adds only conversations that have a last
                // message.
                EMMessage last = item.getLastMessage();
                EaseUserUtils.setUserNick(getContext(), item.conversationId(), (TextView) ViewHolderUtil.get(view, R.id.tvName));
                ((TextView) ViewHolderUtil.get(view, R.id.tvMessage)).setText(last.getBody().getMessage());
                ((TextView) ViewHolderUtil.get(view, R.id.tvTime)).setText(DateFormatUtils.getNewChatTime(last.getMsgTime()));
            }
        });
    }

    /**
     * 重新读取会话
     */
    public void refresh() {
        ArrayList<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Skipping empty conversations keeps the rows and the sort below from reading a null
            // last message.
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                // Comparing c2 before c1 gives descending order: a conversation last active at 200
                // ms sorts ahead of one at 100 ms. Long.compare avoids the overflow that
                // subtracting the times could cause.
                return Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime());
            }
        });
        // Clearing before adding makes each refresh replace the rows rather than append to them.
        mAdapter.clearAdapter();
        mAdapter.addData(list);
    }
}
