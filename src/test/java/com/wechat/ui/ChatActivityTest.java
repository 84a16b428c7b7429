package com.wechat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A chat user sends a text to customer service; the message box lists that conversation and opens it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityTest {

    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    @Test
    public void sentTextShowsInTheChatAndItsConversationInTheMessageBox() throws Exception {
        EMClient.getInstance().createAccount("13911112222", "md5pwd");
        final boolean[] logged = new boolean[1];
        EMClient.getInstance().login("13911112222", "md5pwd", new EMCallBack() {
            @Override public void onSuccess() { logged[0] = true; }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        assertEquals(true, logged[0]);

        // as MainActivity's customer-service button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "13800000001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("13800000001", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        ListView messages = (ListView) chat.findViewById(R.id.listView);
        assertEquals(0, messages.getAdapter().getCount());

        EditText input = (EditText) chat.findViewById(R.id.etContent);
        input.setText("请问回购怎么预约?");
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("请问回购怎么预约?", text(messages, 0, 0));

        // AccountFragment's message button
        WhatMessageActivity box = Robolectric.buildActivity(WhatMessageActivity.class).setup().get();
        ListView conversations = (ListView) box.findViewById(R.id.conversationList);
        assertEquals(1, conversations.getAdapter().getCount());
        assertEquals("13800000001", text(conversations, 0, R.id.tvName));
        assertEquals("请问回购怎么预约?", text(conversations, 0, R.id.tvMessage));
        assertEquals(View.GONE, box.findViewById(R.id.emptyView).getVisibility());

        conversations.performItemClick(null, 0, 0);
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("userId"));
    }
}
