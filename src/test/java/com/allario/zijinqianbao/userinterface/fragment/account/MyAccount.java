package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.callerix.library.manager.AppStatusManager;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The 我 tab and what the tests do on its screens. Unlike MeTab, it signs in a user with a bank card, a trade password
 * and cash, and it destroys the test's screens after each test.
 */
public abstract class MyAccount extends AppTest {

    protected static Account user;

    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { opened.remove(a); }
        });
    }

    /** Destroys the test's screens, so that none answers a later test's events with this test's session. */
    @After
    public void destroyActivities() {
        for (Activity a : new ArrayList<>(opened)) new Instrumentation().callActivityOnDestroy(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity on its 我 tab, signed out. */
    protected static AccountFragment me() {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        ShadowAlarmManager.setAutoSchedule(true); // the gold price alarm fires
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(tabs(main).getChildAt(4));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) return (AccountFragment) f;
        }
        throw new AssertionError("no 我 tab");
    }

    /** The tab after signing in a user with a real name, a bound ICBC card, trade password 123456 and cash. */
    protected static AccountFragment tab(String phone, String cash) {
        return signIn(me(), phone, cash);
    }

    protected static <T extends Fragment> T signIn(T tab, String phone, String cash) {
        user = login(phone);
        user.realname = "张三";
        user.idNo = "110101199001011234";
        user.tradePwd = "123456";
        user.cash = new BigDecimal(cash);
        user.bankCard = Reply.map("cardid", "6222020200001234567", "bankcardid", "c1", "bankCode", "ICBC", "remark", "工商银行",
                "cardStatus", 1, "createtime", 0L, "mobileNo", phone, "agreementNo", "A1");
        EventBus.getDefault().post(new UserEvent()); // as a sign-in posts it: the tab reloads
        settle();
        return tab;
    }

    /** The gold account screen, opened from the tab of a user holding the grams and cash. */
    protected static AccountGoldFragment gold(String phone, String grams, String cash) {
        AccountFragment tab = tab(phone, cash);
        user.gold = new BigDecimal(grams);
        tap(tab, R.id.lyGold);
        return nextScreen(tab.getActivity());
    }

    /** A second passes (AntiShake drops a tap on the same button within one). */
    protected static void pause1s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
    }

    /** Hands a screen's result back to the screen that started it for one, as the system does. */
    protected static void result(Activity from, Activity started) {
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }
}
