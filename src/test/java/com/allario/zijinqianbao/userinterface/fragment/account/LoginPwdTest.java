/*
 * Drives the login-password screens end to end against the test server state. One test resets a
 * password through the forgot-password link on the login screen, and the other changes it while
 * signed in. Both fill LabelEditRow fields through the local type helper, tap buttons and read the
 * toast each tap leaves. Each then checks the account's stored password against State.md5 of the
 * new text.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.base.framework.LabelEditRow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Reset the login password by SMS (from the login screen), change it when signed in. */
public class LoginPwdTest extends AppTest {

    /**
     * Writes straight into the EditText inside the LabelEditRow found under root; the cast throws
     * ClassCastException if the id names any other kind of view.
     */
    private static void type(View root, int id, String text) {
        ((LabelEditRow) root.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void resetByTheSmsCodeSetsTheNewPassword() {
        Account a;
        synchronized (state()) {
            // The account starts with the hash of abc123, and the reference is kept so the test
            // can read back the password field that the reset screens write.
            a = state().addUser("13912340021", State.md5("abc123"));
        }
        View login = open(LoginFragment.class, null).getView();
        click(login.findViewById(R.id.tvForgetPwd));
        Activity reset = next((Activity) login.getContext());
        View v = screen(reset).getView();
        // A number one digit off the registered one must be refused before any code is sent.
        type(v, R.id.rowPhone, "13912340029");
        click(v.findViewById(R.id.tvSendSMS));
        assertEquals("该手机号未注册", toast());
        type(v, R.id.rowPhone, "13912340021");
        click(v.findViewById(R.id.tvSendSMS));
        assertEquals("短信验证码发送成功", toast());
        // The code is read back from the server state for this phone, so it can only be fetched
        // after the successful send above.
        type(v, R.id.rowCode, state().smsCode("13912340021"));
        click(v.findViewById(R.id.btnCfm));
        Activity cfm = next(reset);
        v = screen(cfm).getView();
        type(v, R.id.rowNew, "new123");
        // New and confirm differ by one character to get the mismatch message; assertEquals
        // compares exactly, so the trailing space in the expected text has to match too.
        type(v, R.id.rowCfm, "new124");
        click(v.findViewById(R.id.btnCfm));
        assertEquals("确认密码与新密码不一致 ", toast());
        type(v, R.id.rowCfm, "new123");
        click(v.findViewById(R.id.btnCfm));
        assertEquals("密码重置成功", toast());
        // The stored password is the hash of the new text, and the confirm screen finishes once
        // the reset succeeds.
        assertEquals(State.md5("new123"), a.password);
        assertTrue(cfm.isFinishing());
    }

    @Test
    public void changeChecksTheOldPasswordAndSignsOut() {
        // The old password typed first, abc124, is one character off abc123, which the test takes
        // as the signed-in account's password.
        Account a = login("13912340022");
        View v = open(ModifyLoginPwdFragment.class, null).getView();
        type(v, R.id.rowOrigin, "abc124");
        type(v, R.id.rowNew, "new123");
        type(v, R.id.rowCfm, "new123");
        click(v.findViewById(R.id.btnCfm));
        assertEquals("原登录密码错误", toast());
        type(v, R.id.rowOrigin, "abc123");
        click(v.findViewById(R.id.btnCfm));
        assertEquals(State.md5("new123"), a.password);
        // A successful change leaves the user signed out, and the latest dialog's window is
        // searched for the text asking to sign in again.
        assertFalse(User.isLogged());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要重新登录"));
    }
}
