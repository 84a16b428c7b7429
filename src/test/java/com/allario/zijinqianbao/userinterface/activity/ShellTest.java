/*
 * Exercises the app's entry path and its main shell. The path runs from LaunchActivity, with its
 * permissions, splash countdown, skip button and ad, through the optional gesture unlock screen to
 * MainActivity's five tabs. launchAndSkip and main() build on each other: a launch is skipped, and
 * MainActivity is then built from the exact intent the launch started. That way it receives
 * whatever extras LaunchActivity puts in. Other tests cover intent targets that switch pages, the
 * chat entry for signed-in users, the double back press that exits, session restore on a second
 * launch, and the repeating gold price alarm feeding the buy-back tab.
 */
package com.allario.zijinqianbao.userinterface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.database.LockPatternDao;
import com.allario.zijinqianbao.entity.UserLockPattern;
import com.allario.zijinqianbao.userinterface.fragment.account.UnLockPatternFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.widget.lockpatternview.LockPatternGroup;
import com.callerix.library.manager.SharedPreferenceManager;
import com.robinhood.ticker.TickerView;
import com.wechat.ui.ChatActivity;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The launch, the main shell and the live gold price. */
public class ShellTest extends AppTest {

    /**
     * Tapping bt_finish skips the splash at once, so the caller can read the started intent
     * without waiting for the countdown.
     */
    private static Activity launchAndSkip() {
        Activity launch = launch();
        click(launch.findViewById(R.id.bt_finish));
        return launch;
    }

    private static ActivityController<MainActivity> main() {
        Activity launch = launchAndSkip();
        // The activity is built from the launch's started intent rather than a bare one, so the
        // test sees the same extras the app passes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup();
        settle();
        return main;
    }

    @Test
    public void launchAsksPermissionsShowsTheSplashCountsDownAndOpensTheFiveTabs() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // LaunchActivity asks for five permissions in a single request as soon as it is set up.
        assertEquals(5, shadowOf(launch).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length];
        // The result array is all zeros because PERMISSION_GRANTED is 0, so every permission reads
        // as granted.
        launch.onRequestPermissionsResult(LaunchActivity.REQUEST_PERMISSION, PERMISSIONS, granted);
        settle();
        // After about one second the countdown has ticked, and the skip button shows seconds left
        // followed by its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shows(launch.findViewById(R.id.bt_finish), "s 跳过"));
        // About five seconds in total after the grant, the splash opens MainActivity by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity main = next(launch);
        assertTrue(main instanceof MainActivity);
        String[] titles = {"挖矿", "名片", "回收", "商城", "我"};
        ViewGroup tabs = tabs(main);
        assertEquals(titles.length, tabs.getChildCount());
        // The tab strip has exactly five children, and each shows its title in order.
        for (int i = 0; i < titles.length; i++) assertTrue(shows(tabs.getChildAt(i), titles[i]));
        // the skip button goes on at once; a tap on the server's ad opens its link (zijin://app?page=reserve: 商城)
        assertEquals(MainActivity.class.getName(),
                shadowOf(launchAndSkip()).getNextStartedActivity().getComponent().getClassName());
        // A fresh launch is used because the skipped one has already started MainActivity. A tap
        // on the ad passes PAGE_RESERVE as the target extra.
        Activity ad = launch();
        click(ad.findViewById(R.id.ll_welcome_get));
        assertEquals(MainActivity.PAGE_RESERVE, shadowOf(ad).getNextStartedActivity().getIntExtra("target", 0));
    }

    @Test
    public void lockedStartAsksForTheGestureAndTheRightOneOpensMain() {
        // The clear_login flag, a token and a last user name, together with a stored pattern for
        // that user, send the skipped launch to the unlock screen instead of MainActivity.
        SharedPreferenceManager.setBoolean(RuntimeEnvironment.getApplication(), "clear_login", true);
        SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "token", "t");
        SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "last_user_name", "13912340001");
        // The stored pattern lists the same cells that the second draw() traces.
        LockPatternDao.insertLockPattern(new UserLockPattern(null, "13912340001", "[1, 2, 3, 6, 9]"));
        Activity unlock = next(launchAndSkip());
        assertTrue(screen(unlock) instanceof UnLockPatternFragment);
        LockPatternGroup group = (LockPatternGroup) unlock.findViewById(R.id.lockPatternGroup);
        draw(group, 1, 2, 3);
        // One wrong pattern uses up one try, and the label reports 4 left.
        assertTrue(shows(unlock.findViewById(R.id.tvLabel), "绘制错误，剩余错误次数4次"));
        draw(group, 1, 2, 3, 6, 9);
        assertTrue(next(unlock) instanceof MainActivity);
        assertTrue(unlock.isFinishing());
    }

    /** Drags a finger through the centres of the cells (1-9, row by row). */
    private static void draw(LockPatternGroup view, int... cells) {
        // The cell size comes from the width alone, and y uses it too, so the grid is taken to be
        // as tall as it is wide.
        float size = view.getWidth() / 3f;
        for (int i = 0; i < cells.length; i++) {
            // Cells count from 1, row by row. Worked example: with a width of 900, size is 300,
            // and cell 6 gives x = (5 % 3 + 0.5) × 300 = 750 and y = (5 / 3 + 0.5) × 300 = 450.
            float x = ((cells[i] - 1) % 3 + 0.5f) * size, y = ((cells[i] - 1) / 3 + 0.5f) * size;
            // The first point is a DOWN and the rest are MOVEs, with event time i milliseconds, so
            // the points arrive in order.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The UP sits at the last cell and ends the gesture, which is when the group checks
            // the pattern.
            if (i == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle();
    }

    @Test
    public void mainTabsSwitchByTapAndTargetChatButtonAndBackTwiceExits() {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        View chat = main.findViewById(R.id.ivDialog);
        click(tabs(main).getChildAt(4));
        assertEquals(MainActivity.PAGE_ACCOUNT, pager.getCurrentItem());
        // The chat button is hidden on the account page.
        assertEquals(View.GONE, chat.getVisibility());
        // newIntent delivers a target to the running activity, and the pager moves to that page.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("target", MainActivity.PAGE_BUY_BACK));
        settle();
        assertEquals(MainActivity.PAGE_BUY_BACK, pager.getCurrentItem());
        // The chat button shows on the buy-back page.
        assertEquals(View.VISIBLE, chat.getVisibility());
        click(chat); // signed out: log in first
        assertTrue(screen(next(main)) instanceof LoginFragment);

        login("13912340002");
        click(chat);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "小紫(在线)") && shows(dialog, "大紫(离线)"));
        click(dialog.findViewById(R.id.tv_customer_service1));
        Intent chatting = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatting.getComponent().getClassName());
        assertEquals("13800000001", chatting.getStringExtra("userId"));

        // The first back press only shows a toast and leaves the activity running.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        // A second press right after the first finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInUserExitsWithBackTwiceAndTheLauncherOpensMainOnTheirAccount() {
        MainActivity main = main().get();
        login("13912340004");
        assertTrue(dialogShows("全部收下")); // the new user's gift intro, once the gift check has answered
        main.onBackPressed();
        main.onBackPressed(); // every activity closes; the process lives on
        // A second launch after the exit goes straight to MainActivity with no login.
        Activity again = next(launchAndSkip());
        click(tabs(again).getChildAt(4));
        View me = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.viewPager)).getAdapter()).getItem(MainActivity.PAGE_ACCOUNT).getView();
        // The masked phone number and the hidden login layout show the session came back on the
        // same account.
        assertTrue(shows(me, "139****0004"));
        assertEquals(View.GONE, me.findViewById(R.id.loginLayout).getVisibility());
    }

    @Test
    public void goldPriceAlarmFetchesThePriceAndTheBuyBackTabShowsIt() throws Exception {
        MainActivity main = main().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Activity.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The price alarm repeats every 60000 ms, which is once a minute.
        assertEquals(60000, alarm.getIntervalMs());
        synchronized (state()) {
            // The price is set under state()'s monitor before the alarm fires.
            state().goldPrice = new BigDecimal("301.456");
        }
        alarm.operation.send();
        settle();
        // Worked example: 301.456 is stored rounded to two places, as "301.46", and the buy-back
        // ticker shows the same text.
        assertEquals("301.46", SharedPreferenceManager.getString(main, "gold_price"));
        click(tabs(main).getChildAt(2));
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        View buyBack = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.PAGE_BUY_BACK).getView(); // the 回收 tab
        assertEquals("301.46", ((TickerView) buyBack.findViewById(R.id.tvGoldPrice)).getText());
    }
}
