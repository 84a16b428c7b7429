/*
 * Signs users in through the real screens, extending AppTest rather than MeTab: a password login
 * with its input checks, a WeChat login that binds a phone (a new one or an existing account) and
 * later signs in directly, and registration with an SMS code. Accounts are added to the server
 * state under its lock. token() reads the token the app stored in preferences, and matching it to
 * the server account's token shows which account is signed in.
 */
package com.allario.zijinqianbao.userinterface.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.CreateLockPatternFragment;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in with a password, bind a phone after a WeChat login, register. */
public class UserTest extends AppTest {

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String token() {
        return SharedPreferenceManager.getString(RuntimeEnvironment.getApplication(), "token");
    }

    @Test
    public void loginRefusesBadInputAndWrongPasswordThenSignsIn() {
        ActivityManager.removeAllActivity(); // a fresh process: MainActivity is not open
        Account a;
        synchronized (state()) {
            // The server keeps the MD5 of the password, so the login must send a matching hash.
            a = state().addUser("13912340011", State.md5("abc123"));
        }
        View v = open(LoginFragment.class, HP_Fragment.enableEventBus()).getView();
        View login = v.findViewById(R.id.btnLogin);
        // Login stays disabled until input is typed.
        assertFalse(login.isEnabled());
        // Ten digits are not a valid phone.
        type(v, R.id.edtPhone, "1391234001");
        click(login);
        assertEquals("请输入正确的手机号", toast());
        type(v, R.id.edtPhone, "13912340011");
        click(login);
        assertEquals("登录密码不能为空", toast());
        type(v, R.id.edtPwd, "abc124");
        click(login);
        assertEquals("用户名或密码错误", toast());
        // A wrong password leaves the user signed out.
        assertFalse(User.isLogged());

        type(v, R.id.edtPwd, "abc123");
        click(login);
        assertTrue(User.isLogged());
        assertEquals(a.token, token());
        Activity host = (Activity) v.getContext();
        // On success the login screen's activity finishes and opens the lock-pattern setup.
        assertTrue(host.isFinishing());
        assertTrue(screen(next(host)) instanceof CreateLockPatternFragment);
        // With no MainActivity left open, login also starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The login screen's WeChat icon: this device's WeChat account, which the server answers for. */
    private static View weChat() {
        View login = open(LoginFragment.class, HP_Fragment.enableEventBus()).getView();
        // imgIcon is the WeChat button; the server answers with this device's WeChat account.
        click(login.findViewById(R.id.imgIcon));
        return login;
    }

    /** A WeChat the server does not know (200010) binds a new phone, then signs in directly; later it moves to an existing phone. */
    @Test
    public void weChatLoginBindsAPhoneThenSignsInDirectly() {
        ActivityManager.removeAllActivity(); // a fresh process: MainActivity is not open
        // An unknown WeChat leads to BindPhoneFragment.
        View v = ((BindPhoneFragment) screen(next((Activity) weChat().getContext()))).getView();
        type(v, R.id.edtPhone, "13912340012");
        click(v.findViewById(R.id.sendSMS));
        assertEquals("短信验证码发送成功", toast());
        // The code is read back from the server state, as the user would receive it.
        type(v, R.id.edtCode, state().smsCode("13912340012"));
        click(v.findViewById(R.id.btnConnect));
        // A phone the server does not know needs a password before binding.
        assertEquals("请输入密码", toast());
        type(v, R.id.edtPwd, "abc123");
        click(v.findViewById(R.id.btnConnect));
        Account a = state().account("13912340012");
        // The bound WeChat id is the device id, and the name is the default 微信用户.
        assertEquals(PhoneUtils.getUniqueDeviceId(), a.wechatCode);
        assertEquals("微信用户", a.wechatName);
        assertEquals(State.md5("abc123"), a.password);
        assertEquals(a.token, token());
        assertTrue(User.isLogged());

        User.logout(); // signed out, the WeChat icon signs in again without a phone
        Activity host = (Activity) weChat().getContext();
        assertTrue(User.isLogged());
        assertEquals(a.token, token());
        // Signing in through WeChat also goes on to lock-pattern setup.
        assertTrue(screen(next(host)) instanceof CreateLockPatternFragment);

        // unlinked, then bound to an existing account: no password row, the WeChat id moves to it
        User.logout();
        // Clearing the id unlinks WeChat, so the next WeChat login asks for a phone again.
        a.wechatCode = null;
        Account b;
        synchronized (state()) {
            b = state().addUser("13912340014", State.md5("abc123"));
        }
        v = ((BindPhoneFragment) screen(next((Activity) weChat().getContext()))).getView();
        type(v, R.id.edtPhone, "13912340014");
        click(v.findViewById(R.id.sendSMS));
        // The phone already has an account, so no password is asked.
        assertFalse(v.findViewById(R.id.edtPwd).isShown());
        type(v, R.id.edtCode, state().smsCode("13912340014"));
        click(v.findViewById(R.id.btnConnect));
        assertEquals(PhoneUtils.getUniqueDeviceId(), b.wechatCode);
        // Binding leaves the existing password as it was.
        assertEquals(State.md5("abc123"), b.password);
        assertEquals(b.token, token());
    }

    @Test
    public void registerWithTheSmsCodeThenSignedIn() {
        View v = open(RegisterFragment.class, null).getView();
        View register = v.findViewById(R.id.btnRegister);
        type(v, R.id.edtPhone, "13800000001");
        click(v.findViewById(R.id.sendSMS));
        // The server already knows this phone, so no code is sent.
        assertEquals("该手机号已注册", toast());
        type(v, R.id.edtPhone, "13912340013");
        click(v.findViewById(R.id.sendSMS));
        assertEquals("短信验证码发送成功", toast());
        type(v, R.id.edtPwd, "abc123");
        type(v, R.id.edtCode, state().smsCode("13912340013"));
        // Register stays disabled until the protocol is ticked, even with every field filled.
        assertFalse(register.isEnabled());
        ((CheckBox) v.findViewById(R.id.protocolCheck)).setChecked(true);
        assertTrue(register.isEnabled());
        click(register);
        Account a = state().account("13912340013");
        assertEquals(State.md5("abc123"), a.password);
        assertTrue(User.isLogged());
        assertEquals(a.token, token());
        Intent main = shadowOf((Activity) v.getContext()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After registering, MainActivity opens on its account page.
        assertEquals(MainActivity.PAGE_ACCOUNT, main.getIntExtra("target", 0));
    }
}
