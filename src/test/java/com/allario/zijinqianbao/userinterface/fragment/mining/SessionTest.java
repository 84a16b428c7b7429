/*
 * Starts MainActivity straight away, as the launcher would leave it, against seeded server state,
 * and checks what it does on start. A token stored in shared preferences is turned back into a
 * signed-in User, which the 我 tab then shows. A version seed raised above the app's own makes an
 * update dialog appear after a short delay. When that update is forced, the dialog stays up after
 * 立即更新 while a view intent is started.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.callerix.library.manager.AppStatusManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The mining tab restores the session from the stored token (the 我 tab shows it) and checks for a newer app version. */
public class SessionTest extends AppTest {

    @Test
    public void storedTokenSignsInSilentlyAndANewerVersionOffersTheUpdate() {
        // The user, the token and the version change are made under the state's lock. Version code
        // 2 with name 1.1 gives the 发现新版本 V1.1 title.
        String token;
        synchronized (state()) {
            Account a = state().addUser("13912340031", State.md5("abc123"));
            token = state().login(a);
            JsonObject version = state().seed.getAsJsonObject("appVersion");
            version.addProperty("versionCode", 2);
            version.addProperty("versionName", "1.1");
        }
        // The app reads the token from this key when it starts, so no login screen is involved.
        SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "token", token);
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertTrue(User.isLogged());
        assertEquals("13912340031", User.getUser().loginname);

        // Waiting two seconds lets the delayed version check run and show its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.1", shadowOf(update).getTitle().toString());
        assertTrue(update.isShowing());
    }

    @Test
    public void aForcedUpdateStaysOnShowAfterUpdateNow() {
        // No user is set up here. The server reports version 2 with successState 1, which this
        // test checks as a forced update.
        synchronized (state()) {
            JsonObject version = state().seed.getAsJsonObject("appVersion");
            version.addProperty("versionCode", 2);
            version.addProperty("successState", 1);
        }
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        click(update.getButton(DialogInterface.BUTTON_POSITIVE)); // 立即更新
        // 立即更新 starts an ACTION_VIEW intent, yet the dialog stays open, so a forced update cannot
        // be dismissed.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(update.isShowing());
    }

    @Test
    public void restoredSessionShowsTheUserOnTheAccountTab() {
        String token;
        synchronized (state()) {
            Account a = state().addUser("13912340032", State.md5("abc123"));
            // These values check the account tab's formatting: cash 1234.5 shows as 1234.50, gold
            // 3.25 as 3.2500, and the phone number is masked as 139****0032.
            a.cash = new BigDecimal("1234.5");
            a.gold = new BigDecimal("3.25");
            token = state().login(a);
        }
        SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "token", token);
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Tab 4 is the account tab, and its fragment's view is taken from the pager's adapter at
        // PAGE_ACCOUNT.
        click(tabs(main).getChildAt(4));
        View me = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.PAGE_ACCOUNT).getView();
        assertTrue(shows(me, "139****0032") && shows(me, "1234.50") && shows(me, "3.2500"));
        // With a restored session the login prompt is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.loginLayout).getVisibility());
    }
}
