/*
 * Shows the account page signed out, then after a sign-in and a pull-down refresh. The refresh is
 * what brings changed balances onto the screen. It also checks the older AccountIndexFragment,
 * reached directly through HomeMainActivity's fourth tab. Both pages lead to the available-balance
 * screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.HomeMainActivity;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.manager.AppStatusManager;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 我 tab signed out and signed in; the older account page. */
public class AccountTabTest extends MyAccount {

    @Test
    public void guestThenSignedIn() {
        AccountFragment tab = me();
        assertTrue(shows(tab, "尚未登录") && shows(tab, "登录后查看您的资产与收益"));
        tap(tab, R.id.btnLogin);
        assertTrue(nextScreen(tab.getActivity()) instanceof LoginFragment);
        signIn(tab, "13900000011", "1234.5");
        // The balances are changed after sign-in, and only the pull-down refresh that follows
        // brings them onto the tab.
        user.gold = new BigDecimal("3.25");
        user.goldBeans = 12;
        tab.onPullDownToRefresh(null);
        settle();
        // Worked example of the formatting: the amount 1234.5 shows as "1234.50", gold 3.25 as
        // "3.2500", and 12 beans with the counter suffix.
        assertTrue(shows(tab, "139****0011") && shows(tab, "1234.50") && shows(tab, "3.2500") && shows(tab, "12个"));
        // Once signed in, the login block is no longer shown.
        assertFalse(view(tab, R.id.loginLayout).isShown());
        tap(tab, R.id.lyAvailable);
        assertTrue(nextScreen(tab.getActivity()) instanceof AccountAmtFragment);
    }

    /** The older account page: HomeMainActivity's fourth tab (nothing opens it; the manifest names it). */
    @Test
    public void olderAccountPage() {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((TabHost) home.findViewById(R.id.tabHost)).setCurrentTab(3);
        settle();
        // The page is found by the TAB_USER tag, which the home shell uses for its fourth tab.
        AccountIndexFragment page = (AccountIndexFragment) home.getSupportFragmentManager().findFragmentByTag(HomeMainActivity.TAB_USER);
        assertTrue(shows(page, "登录/注册") && shows(page, "登录后查看您的资产"));
        signIn(page, "13900000012", "88");
        // The amount 88 passed at sign-in shows with two decimals, as "88.00".
        assertTrue(shows(page, "88.00"));
        tap(page, R.id.availableLayout);
        assertTrue(nextScreen(home) instanceof AccountAmtFragment);
    }
}
