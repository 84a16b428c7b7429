/*
 * Opens the message center and checks both of its child tabs: a platform notice opens a detail
 * screen with its title, and a personal message seeded through AccountArea.message is marked read
 * when its row is tapped.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;

import org.junit.Test;

/** 消息中心: read a platform notice; open my message, which marks it read. */
public class MessageCenterTest extends MeTab {

    /**
     * Returns the first child fragment of the given type from the center's child fragment manager,
     * or fails the test if that tab was never added.
     */
    private static <T extends Fragment> T tab(MessageCenterFragment center, Class<T> type) {
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void readANoticeAndAMessage() {
        Account a = login("13900000251");
        // The body holds HTML bold tags; the detail screen must show it with the tags gone.
        AccountArea.message(state(), a, "您的<b>提现申请</b>已提交。");
        MessageCenterFragment center = open(MessageCenterFragment.class, null);
        PlatformNoticeFragment notices = tab(center, PlatformNoticeFragment.class);
        assertTrue(shows(notices, "紫金钱包上线公告"));
        tapRow(list(notices), 0);
        NoticeDetailFragment notice = nextScreen(center.getActivity());
        assertTrue(shows(notice, "紫金钱包上线公告"));

        MessageUserFragment mine = tab(center, MessageUserFragment.class);
        assertTrue(shows(mine, "系统消息"));
        tapRow(list(mine), 0);
        // After the tap, the first stored message's stateId is expected to be 1.
        assertEquals(1, state().table(AccountArea.MESSAGES).get(0).get("stateId"));
        MessageDetailFragment message = nextScreen(center.getActivity());
        assertTrue(shows(message, "您的提现申请已提交。"));
    }
}
