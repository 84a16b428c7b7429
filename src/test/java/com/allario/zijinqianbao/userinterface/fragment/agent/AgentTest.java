/*
 * Applies for a personal agent from the 我 tab, then checks the agent dashboard. The apply screen
 * first demands the agreement checkbox, then a real name and a bound card. Once the account is
 * changed in the server state and the user is reloaded, submitting charges the deposit through the
 * trade-password dialog. After the review passes, a referred friend's cash record yields the
 * commission shown on the dashboard.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.server.AgentArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.fragment.account.MeTab;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** 我 → 我的代理: apply as a personal agent by paying the deposit; once passed, the dashboard, its invite QR code and commissions. */
public class AgentTest extends MeTab {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR code is decoded for real
    public void applyPayTheDepositThenSeeCommissions() throws Exception {
        AccountFragment me = me("13900000281");
        Account a = state().account("13900000281");
        tap(me, R.id.lyAgent);
        ApplyAgentFragment apply = nextScreen(me.getActivity());
        tap(apply, R.id.tvApplyPersonalAgent);
        // Without the agreement ticked, the apply tap only shows a toast.
        assertEquals("请先阅读并同意紫金代理协议", toast());
        tap(apply, R.id.checkBox);
        tap(apply, R.id.tvApplyPersonalAgent);
        assertTrue(dialogShows("申请代理需先完成实名认证并绑定银行卡"));

        a.realname = "孙七"; // bound a card meanwhile and set a trade password
        a.bankCard = Reply.map("cardStatus", 1);
        a.tradePwd = "123456";
        a.cash = new BigDecimal("5000");
        // The account was changed on the server side only; reloadUser fetches it again so the
        // apply screen sees the name, card and trade password.
        reloadUser();
        tap(apply, R.id.tvApplyPersonalAgent);
        SubmitInformationFragment submit = nextScreen(apply.getActivity());
        assertTrue(shows(submit, "还差5人"));
        assertTrue(shows(submit, "达标后返回"));
        tap(submit, R.id.tvSubmit);
        pay("123456");
        // 5000 cash less the deposit leaves 3000, so the deposit is 2000, which the dashboard
        // later lists as pending return.
        assertEquals(new BigDecimal("3000"), a.cash);
        assertTrue(shows(nextScreen(submit.getActivity()), "申请已提交，请等待审核"));

        AgentArea.review(state(), a, true);
        // The friend names this agent's phone as referrer; the -300 cash record for a gold top-up
        // must yield 3.00 of commission, which is 1% of 300.
        Account friend = state().addUser("13900000282", State.md5("abc123"));
        friend.referrer = a.phone;
        AccountArea.cash(state(), friend, "3", "黄金充值1克", new BigDecimal("-300"));
        tap(me, R.id.lyAgent);
        Fragment dashboard = nextScreen(me.getActivity());
        assertTrue(shows(dashboard, "个人代理"));
        assertTrue(shows(dashboard, "累计返佣: ¥3.00"));
        assertTrue(shows(dashboard, "¥2000.0(待退回)"));
        // The QR bitmap is decoded under native graphics and must carry the server's share link
        // with this agent's spread code.
        assertEquals(server.root() + "share/newActivityGift.do?spreadCode=" + a.spreadcode, qrText((ImageView) view(dashboard, R.id.ivQRCode)));
        tap(dashboard, R.id.tvCommission);
        assertTrue(shows(nextScreen(dashboard.getActivity()), "3.00"));
    }
}
