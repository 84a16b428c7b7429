/*
 * Follows the account info screen from the settings page. The email binding rejects a malformed
 * address before sending, then binds once the code sent to that address is typed. The phone change
 * takes two steps: first the old number's code, then a code for the new number. After that the
 * account is keyed by the new number, the user is signed out, and the success dialog leads back to
 * MainActivity's account page.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;

import org.junit.Test;

/** 设置 → 账户信息: bind an email with its code; move the login to a new phone (old phone's code, then the new one's). */
public class AccountInfoTest extends MeTab {

    @Test
    public void bindEmailThenChangeLoginPhone() {
        Account a = login("13900000161");
        SettingFragment setting = open(SettingFragment.class, null);
        tap(setting, R.id.rowName);
        AccountInfoFragment info = nextScreen(setting.getActivity());
        assertTrue(shows(info, "139****0161"));
        assertTrue(shows(info, "未认证"));

        tap(info, R.id.rowEmail);
        BindsEmailFragment email = nextScreen(info.getActivity());
        // An address with no dot in its domain is rejected before any code is sent.
        type(email, R.id.rowEmail, "zhang@qq");
        tap(email, R.id.tvSendSMS);
        assertEquals("请输入合法的邮箱格式", toast());
        type(email, R.id.rowEmail, "zhang@qq.com");
        tap(email, R.id.tvSendSMS);
        assertEquals("验证码发送成功", toast());
        // The code comes from state().smsCode, keyed by the email address it was sent to.
        type(email, R.id.rowCode, state().smsCode("zhang@qq.com"));
        tap(email, R.id.btnBinds);
        assertEquals("邮箱绑定成功", toast());
        assertEquals("zhang@qq.com", a.email);

        tap(info, R.id.rowPhone);
        ModifyPhoneFragment old = nextScreen(info.getActivity());
        assertTrue(shows(old, "139****0161"));
        tap(old, R.id.tvSendSMS);
        // A made-up code is refused on the server's side, with the invalid-or-expired message.
        type(old, R.id.rowCode, "000000");
        tap(old, R.id.btnCfm);
        assertEquals("验证码错误或已失效", toast());
        // A fresh code is requested, and that one is entered.
        tap(old, R.id.tvSendSMS);
        type(old, R.id.rowCode, state().smsCode("13900000161"));
        tap(old, R.id.btnCfm);
        ModifyPhoneCfmFragment cfm = nextScreen(old.getActivity());
        type(cfm, R.id.rowPhone, "13900000162");
        tap(cfm, R.id.tvSendSMS);
        assertEquals("短信验证码发送成功", toast());
        type(cfm, R.id.rowCode, state().smsCode("13900000162"));
        tap(cfm, R.id.btnCfm);
        assertTrue(dialogShows("恭喜！手机修改成功"));
        // The same Account object now sits under the new number, and nothing is left under the old
        // one.
        assertSame(a, state().account("13900000162"));
        assertNull(state().account("13900000161"));
        // Changing the login phone signs the user out.
        assertFalse(User.isLogged());
        press("进入我的账号");
        Intent home = shadowOf(cfm.getActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The dialog's button starts MainActivity with the account page as its target.
        assertEquals(MainActivity.PAGE_ACCOUNT, home.getIntExtra("target", 0));
    }
}
