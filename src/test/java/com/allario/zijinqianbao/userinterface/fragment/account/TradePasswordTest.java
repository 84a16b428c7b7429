/*
 * Follows the trade-password row of the security screen through its three states. With no password
 * set, it opens the set screen. Once a password is set, it opens the change screen, whose forgot
 * link leads to a reset checked against real name, ID number and an SMS code. After each step the
 * account object from the server state is read to confirm the stored password.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;

import org.junit.Test;

/** 我 → 设置 → 安全中心 → 交易密码: set it, change it, and reset it with real name, ID and SMS code. */
public class TradePasswordTest extends MeTab {

    @Test
    public void setChangeAndResetTradePassword() {
        AccountFragment me = me("13900000171");
        Account a = state().account("13900000171");
        tap(me, R.id.setting);
        SettingFragment setting = nextScreen(me.getActivity());
        tap(setting, R.id.rowPwd);
        SecurityFragment security = nextScreen(setting.getActivity());
        assertTrue(shows(security, "未设置"));
        tap(security, R.id.rowTradePwd);
        TradeSetFragment set = nextScreen(security.getActivity());
        // 12345 must be refused, while 123456 is accepted below.
        type(set, R.id.rowPwd, "12345");
        tap(set, R.id.btnCfm);
        assertEquals("交易密码不合法", toast());
        type(set, R.id.rowPwd, "123456");
        type(set, R.id.rowCfm, "123457");
        tap(set, R.id.btnCfm);
        assertEquals("两次输入的密码不一致", toast());
        type(set, R.id.rowCfm, "123456");
        tap(set, R.id.btnCfm);
        assertEquals("恭喜您，交易密码设置成功", toast());
        assertEquals("123456", a.tradePwd);

        // the 我 tab reloaded the user, so the row now changes the password
        tap(security, R.id.rowTradePwd);
        ModifyTradePwdFragment modify = nextScreen(security.getActivity());
        // A wrong original password is refused, and the stored password stays 123456 until the
        // right one is typed.
        type(modify, R.id.rowOrigin, "654321");
        type(modify, R.id.rowNew, "abcdef");
        type(modify, R.id.rowCfm, "abcdef");
        tap(modify, R.id.btnCfm);
        assertEquals("交易密码错误", toast());
        type(modify, R.id.rowOrigin, "123456");
        tap(modify, R.id.btnCfm);
        assertEquals("交易密码修改成功", toast());
        assertEquals("abcdef", a.tradePwd);

        // The name and ID are written straight into the server account, and the reset form below
        // must match them exactly.
        a.realname = "李四"; // bound a card meanwhile
        a.idNo = "320102199003071239";
        tap(security, R.id.rowTradePwd);
        modify = nextScreen(security.getActivity());
        tap(modify, R.id.tvForgetPwd);
        TradeResetFragment reset = nextScreen(modify.getActivity());
        type(reset, R.id.rowName, "李四");
        type(reset, R.id.rowId, "320102199003071239");
        tap(reset, R.id.tvSendSMS);
        // The SMS code is read from the server state after the send tap, so these two steps cannot
        // swap.
        type(reset, R.id.rowCode, state().smsCode("13900000171"));
        tap(reset, R.id.btnCfm);
        TradeResetCfmFragment cfm = nextScreen(reset.getActivity());
        type(cfm, R.id.rowNew, "zxcvbn");
        type(cfm, R.id.rowCfm, "zxcvbn");
        tap(cfm, R.id.btnCfm);
        assertEquals("恭喜您，交易密码重置成功", toast());
        // Resetting replaces the password without asking for the old one.
        assertEquals("zxcvbn", a.tradePwd);
    }
}
