/*
 * Seeds a referred friend and one reward record for a signed-in user. It checks that the invite
 * share page sends a link carrying the user's spread code. The reward screen must total the
 * rewards, count the friends and list both with masked phone numbers. Finally the link is copied
 * to the clipboard.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.WebShareFragment;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 我 → 邀请分佣 shares the invite link; 邀请奖励: rewards, registered friends, sharing or copying the link. */
public class InviteTest extends MeTab {

    @Test
    public void shareTheLinkAndSeeRewards() {
        AccountFragment me = me("13900000241");
        Account a = state().account("13900000241");
        // Registers the friend with this user's phone as referrer, which makes them the one
        // invited person counted on the reward screen.
        state().addUser("13900000242", State.md5("abc123")).referrer = a.phone;
        // A single 12.50 reward row, so both the total and the record read 12.50.
        state().table(AccountArea.AWARDS).add(Reply.map("userId", a.userId, "createTime", System.currentTimeMillis(),
                "loginname", "13900000242", "moneyInOut", new BigDecimal("12.50"), "proFinanceName", "稳健金", "tradeNumber", BigDecimal.TEN));

        tap(me, R.id.lyInvite);
        WebShareFragment rules = nextScreen(me.getActivity());
        assertTrue(windowShows(rules, "邀请分佣"));
        press(rules, "分享");
        share(0);
        Intent sent = shadowOf(rules.getActivity()).getNextStartedActivity();
        // Choice 0 sends a share intent whose text must hold the invite link with this user's
        // spread code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("share/newActivityGift.do?spreadCode=" + a.spreadcode));
        assertEquals("分享成功啦", toast());

        InviteRewardFragment reward = open(InviteRewardFragment.class, null);
        assertTrue(shows(reward, "12.50"));
        assertTrue(shows(reward, "1人"));
        tap(reward, R.id.rowRecords);
        RewardRecordFragment records = nextScreen(reward.getActivity());
        // Phones are masked to the first three and last four digits.
        assertTrue(shows(records, "139****0242"));
        assertTrue(shows(records, "12.50元"));
        tap(reward, R.id.rowRegister);
        assertTrue(shows(nextScreen(reward.getActivity()), "139****0242"));
        tap(reward, R.id.rowInvite);
        share(4);
        // Choice 4 of the share sheet copies the link instead of sending it, as the toast and the
        // clipboard check show.
        assertEquals("链接已复制", toast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().contains("spreadCode=" + a.spreadcode));
    }
}
