/*
 * Exercises the gesture lock. The first test creates a pattern from the security centre, unlocks
 * with it on a fresh launch, then changes and removes it. The second falls back to a password
 * login after too many wrong tries at launch. Patterns are drawn as synthetic touch events on the
 * pattern view. They are checked in the local lock pattern table, which stores them as the list
 * text of cell numbers keyed by phone. Both launch paths rely on the preferences the tests set
 * beforehand, so that the splash leads to the unlock screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.database.LockPatternDao;
import com.allario.zijinqianbao.entity.UserLockPattern;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.manager.SharedPreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 安全中心 → 手势密码: create a pattern, unlock with it at launch, change it and turn it off; too many wrong tries at launch. */
public class GestureLockTest extends MeTab {

    /** Drags a finger through the centres of the cells (1-9, row by row) of the screen's pattern view. */
    private static void draw(android.support.v4.app.Fragment screen, int... cells) {
        View v = view(screen, R.id.lockPatternGroup);
        for (int i = 0; i < cells.length; i++) {
            // Cell n is in column (n − 1) % 3 and row (n − 1) / 3, and each centre sits at 1, 3 or
            // 5 sixths of the view; cell 6, for example, gives column 2 and row 1, so x = 5w/6 and
            // y = h/2.
            float x = ((cells[i] - 1) % 3 * 2 + 1) * v.getWidth() / 6f, y = ((cells[i] - 1) / 3 * 2 + 1) * v.getHeight() / 6f;
            // The first point is a down and every later one a move, with the event time set to the
            // step index so the points arrive in order.
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The finger lifts at the last cell, which ends the gesture.
            if (i == cells.length - 1) v.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle();
    }

    /** Starts the app from the launcher with its permissions granted; the splash counts down to the unlock screen. */
    private static UnLockPatternFragment unlockAtLaunch() {
        Activity launch = launch();
        // Advances the main looper's clock five seconds so the splash countdown finishes and
        // starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return nextScreen(launch);
    }

    @Test
    public void createUnlockAtLaunchChangeAndTurnOff() {
        login("13900000181");
        SecurityFragment security = open(SecurityFragment.class, null);
        assertTrue(shows(security, "未开启"));
        tap(security, R.id.rowLockPattern);
        LockPatternManagerFragment manager = nextScreen(security.getActivity());
        CheckBox on = (CheckBox) view(manager, R.id.lockPatternCheck);
        tap(manager, R.id.lockPatternCheck);
        CreateLockPatternFragment create = nextScreen(manager.getActivity());
        draw(create, 1, 2, 3, 6, 9);
        assertTrue(shows(create, "请再次设置密码"));
        // A four-cell repeat does not match the five-cell first drawing, and it costs one of five
        // tries.
        draw(create, 1, 2, 3, 6);
        assertTrue(shows(create, "绘制错误，剩余错误次数4次"));
        draw(create, 1, 2, 3, 6, 9);
        assertEquals("手势密码设置成功", toast());
        // The stored value is the list's text form, with cells in drawing order.
        assertEquals("[1, 2, 3, 6, 9]", LockPatternDao.queryUserLockPattern("13900000181").getLock_pattern());
        assertTrue(on.isChecked());

        // next launch, as LoginFragment left the preferences
        Context app = security.getActivity().getApplicationContext();
        SharedPreferenceManager.setString(app, "last_user_name", "13900000181");
        SharedPreferenceManager.setBoolean(app, "clear_login", true);
        UnLockPatternFragment unlock = unlockAtLaunch();
        draw(unlock, 7, 8, 9);
        assertTrue(shows(unlock, "绘制错误，剩余错误次数4次"));
        draw(unlock, 1, 2, 3, 6, 9);
        // The right pattern after one wrong try still opens the main activity.
        assertEquals(MainActivity.class.getName(), shadowOf(unlock.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // change it: the old pattern first, then a new one twice
        tap(manager, R.id.modifyLockPattern);
        unlock = nextScreen(manager.getActivity());
        // Opened from the manager to confirm the old pattern, the unlock screen hides the
        // account-password login choice.
        assertFalse(shows(unlock, "使用账号密码登录"));
        draw(unlock, 1, 2, 3, 6, 9);
        create = nextScreen(unlock.getActivity());
        draw(create, 1, 4, 7, 8);
        draw(create, 1, 4, 7, 8);
        assertEquals("[1, 4, 7, 8]", LockPatternDao.queryUserLockPattern("13900000181").getLock_pattern());

        tap(manager, R.id.lockPatternCheck);
        assertNull(LockPatternDao.queryUserLockPattern("13900000181"));
        // Turning the switch off deletes the stored row and hides the change entry.
        assertFalse(shows(manager, "修改手势密码"));
    }

    @Test
    public void fiveWrongPatternsAtLaunchLeadToALoginAndThenMain() {
        synchronized (state()) {
            state().addUser("13900000182", State.md5("abc123"));
        }
        // as an earlier sign-in with a pattern left the app
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager.setString(app, "token", "t");
        SharedPreferenceManager.setString(app, "last_user_name", "13900000182");
        SharedPreferenceManager.setBoolean(app, "clear_login", true);
        LockPatternDao.insertLockPattern(new UserLockPattern(null, "13900000182", "[1, 2, 3, 6, 9]"));
        UnLockPatternFragment unlock = unlockAtLaunch();
        // Five wrong drawings use up all tries and hand over to the login screen.
        for (int i = 0; i < 5; i++) draw(unlock, 7, 8, 9);
        LoginFragment login = nextScreen(unlock.getActivity());
        type(login, R.id.edtPhone, "13900000182");
        type(login, R.id.edtPwd, "abc123");
        tap(login, R.id.btnLogin);
        // Logging in after the lock-out asks for a new pattern before the main activity opens.
        assertTrue(nextScreen(login.getActivity()) instanceof CreateLockPatternFragment); // the old pattern is gone
        assertTrue(next(login.getActivity()) instanceof MainActivity);
    }
}
