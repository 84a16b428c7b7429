/*
 * Drives the chat screens end to end with AppTest's helpers (state, settle, open, type, tap,
 * freshStart, click, tabs, next) against its server state. The first test registers a user and
 * logs the chat client in directly. It then sends a text from ChatActivity to the customer-service
 * account and checks that WhatMessageActivity lists that conversation and reopens ChatActivity for
 * it. The second test signs in through LoginFragment, starts the app afresh and reaches the chat
 * through MainActivity's third tab and dialog. It then logs the chat client in as that account to
 * see the message under the sender's phone number.
 */
package com.wechat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.AppStatusManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A chat user sends a text to customer service; the message box lists that conversation and opens it again. */
public class ChatActivityTest extends AppTest {

    /**
     * The row is built straight from the adapter, and id 0 means the row itself is the TextView.
     * settle runs after getView so that what the row loads later is in place before its text is
     * read.
     */
    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        settle(); // names come from the server
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    private static void chatLogin(String username, String password) {
        // The one-element array lets the callback set a flag. The assertion right after login
        // expects onSuccess to have run before login returns.
        final boolean[] logged = new boolean[1];
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override public void onSuccess() { logged[0] = true; }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        assertEquals(true, logged[0]);
    }

    @Test
    public void sentTextShowsInTheChatAndItsConversationInTheMessageBox() {
        // Users are added to the shared state while holding its lock.
        synchronized (state()) {
            state().addUser("13911112222", State.md5("abc123"));
        }
        // The chat login uses the same md5 value the user was stored with.
        chatLogin("13911112222", State.md5("abc123"));

        // as MainActivity's customer-service button starts it: the title is the card owner's nickname
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "13800000001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        settle();
        assertEquals("小紫", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        ListView messages = (ListView) chat.findViewById(R.id.listView);
        assertEquals(0, messages.getAdapter().getCount());

        EditText input = (EditText) chat.findViewById(R.id.etContent);
        input.setText("请问回购怎么预约?");
        chat.findViewById(R.id.btnSend).performClick();
        // A send clears the input and adds exactly one row to the message list.
        assertEquals("", input.getText().toString());
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("请问回购怎么预约?", text(messages, 0, 0));

        // AccountFragment's message button
        WhatMessageActivity box = Robolectric.buildActivity(WhatMessageActivity.class).setup().get();
        ListView conversations = (ListView) box.findViewById(R.id.conversationList);
        assertEquals(1, conversations.getAdapter().getCount());
        assertEquals("小紫", text(conversations, 0, R.id.tvName));
        assertEquals("请问回购怎么预约?", text(conversations, 0, R.id.tvMessage));
        // With one conversation listed, the empty view is hidden.
        assertEquals(View.GONE, box.findViewById(R.id.emptyView).getVisibility());

        // Under Robolectric the click only records the started intent, which
        // getNextStartedActivity reads back.
        conversations.performItemClick(null, 0, 0);
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("userId"));
    }

    @Test
    public void afterANewStartTheBuyBackChatSendsAsTheSignedInUser() throws Exception {
        synchronized (state()) {
            state().addUser("13911112223", State.md5("abc123"));
        }
        LoginFragment login = open(LoginFragment.class, HP_Fragment.enableEventBus());
        type(login, R.id.edtPhone, "13911112223");
        type(login, R.id.edtPwd, "abc123");
        tap(login, R.id.btnLogin);

        // a new start: the process is gone and the app starts again with what it stored
        freshStart();
        RuntimeEnvironment.getApplication().onCreate();
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(tabs(main).getChildAt(2));
        click(main.findViewById(R.id.ivDialog));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_customer_service1));
        // next(main) gives the activity that the click started.
        Activity chat = next(main);
        ((EditText) chat.findViewById(R.id.etContent)).setText("金条可以回购吗?");
        chat.findViewById(R.id.btnSend).performClick();

        // customer service's message box
        chatLogin("13800000001", State.md5("kefu0001"));
        ListView conversations = (ListView) Robolectric.buildActivity(WhatMessageActivity.class).setup().get()
                .findViewById(R.id.conversationList);
        assertEquals("13911112223", text(conversations, 0, R.id.tvName));
        assertEquals("金条可以回购吗?", text(conversations, 0, R.id.tvMessage));
    }
}
