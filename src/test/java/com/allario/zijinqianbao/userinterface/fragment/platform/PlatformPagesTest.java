/*
 * Checks the pages that are mostly static text: about, 投资问答 with its tiles and QQ link, help, and
 * the member protocol. It then drives JSHandlerManager, the bridge that web pages call as
 * platform, and JumpUtils link routing, both signed out and signed in. Last, it checks that only
 * pages under the app's own server root get the token in their URL and the platform interface.
 * started turns the next started intent into a string the assertions can compare.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.UltraPagerAdapter;
import com.allario.zijinqianbao.entity.FloatingBannerEntity;
import com.allario.zijinqianbao.manager.JSHandlerManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.CouponsFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.InviteRewardFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.MeTab;
import com.allario.zijinqianbao.userinterface.fragment.account.SettingFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.ShareWebFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.HelpFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.manager.NetManager;

import java.util.Collections;

import org.junit.Test;

/** About, Q&A, help, the member protocol; the web pages' JS bridge ("platform") and the link router. */
public class PlatformPagesTest extends MeTab {

    /**
     * Gives the fragment class carried in EXTRA_FRAGMENT, or otherwise the component class plus
     * the target extra, with -1 when that extra is missing, for example the MainActivity class
     * name followed by 3.
     */
    private static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        String name = i.getStringExtra(CommonActivity.EXTRA_FRAGMENT);
        return name == null ? i.getComponent().getClassName() + " " + i.getIntExtra("target", -1) : name;
    }

    @Test
    public void aboutQuestionsHelpAndProtocol() {
        login("13900000291");
        SettingFragment setting = open(SettingFragment.class, null);
        tap(setting, R.id.rowAbout);
        // The about row opens a screen that shows the version text.
        assertTrue(shows(nextScreen(setting.getActivity()), "紫金钱包V1.0"));

        Bundle mall = new Bundle();
        mall.putBoolean("ignore_translucent_status", false); // as MallMineFragment's 投资问答 opens it
        QuestionAnswerMallFragment qa = open(QuestionAnswerMallFragment.class, mall);
        GridView grid = (GridView) view(qa, R.id.gridView);
        String[] tiles = qa.getResources().getStringArray(R.array.qa_list);
        for (int i = 0; i < grid.getCount(); i++) { // each tile opens its own question
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertTrue(tiles[i], windowShows(nextScreen(qa.getActivity()), tiles[i]));
        }
        tap(qa, R.id.supportQQ); // QQ joins the group
        // Only the URI scheme of the started intent is checked.
        assertEquals("mqqopensdkapi", shadowOf(qa.getActivity()).getNextStartedActivity().getData().getScheme());

        // Reuses the arguments that HelpFragment builds for itself.
        HelpFragment help = open(HelpFragment.class, HelpFragment.getInstance().getArguments());
        assertTrue(shows(help, "忘记交易密码怎么办？"));
        tap(help, R.id.partTwo);
        assertTrue(windowShows(nextScreen(help.getActivity()), "忘记交易密码怎么办？"));

        // Opens login with the event-bus arguments, as the app does.
        LoginFragment login = open(LoginFragment.class, LoginFragment.enableEventBus());
        tap(login, R.id.tvProtocol);
        assertTrue(windowShows(nextScreen(login.getActivity()), "会员服务协议"));
    }

    @Test
    public void webPagesCallTheAppAndLinksRoute() throws InterruptedException {
        Activity page = open(CouponsFragment.class, null).getActivity(); // any screen a web page may sit on
        JSHandlerManager platform = new JSHandlerManager(page);
        // Signed out, coupons shows a login prompt instead of opening the screen.
        platform.coupons();
        assertTrue(dialogShows("尚未登录，请先登录"));
        press("马上登录");
        assertEquals(LoginFragment.class.getName(), started(page));
        // A link marked login=1 goes to login first when the user is signed out.
        JumpUtils.jumpUrl("zijin://app?page=my_beans&login=1", "金豆", page, null);
        assertEquals(LoginFragment.class.getName(), started(page));
        Thread bridge = new Thread(platform::login); // a page calls the bridge on the WebView's own thread
        bridge.start();
        // join waits for the bridge call, and settle then runs what it left for the main thread.
        bridge.join();
        settle();
        // Signed out, the bridge's login shows a dialog that offers 注册.
        assertTrue(dialogShows("注册"));

        login("13900000292");
        platform.coupons();
        // Once signed in, each bridge call opens its own screen directly.
        assertEquals(CouponsFragment.class.getName(), started(page));
        platform.inviteCount();
        assertEquals(InviteRewardFragment.class.getName(), started(page));
        platform.inviteReward();
        assertEquals(ShareWebFragment.class.getName(), started(page));
        platform.invest();
        // invest starts MainActivity with target 3.
        assertEquals(MainActivity.class.getName() + " 3", started(page));
        bridge = new Thread(platform::invite);
        bridge.start();
        bridge.join();
        settle();
        // invite, also called from its own thread, ends in a dialog that offers 取消.
        assertTrue(dialogShows("取消"));
        JumpUtils.jumpUrl("http://127.0.0.1/app/info/page.html", "活动", page, null);
        // A plain http link opens in the in-app WebFragment.
        assertEquals(WebFragment.class.getName(), started(page));
        JumpUtils.jumpUrl("zijin://app?page=recycle", "回收", page, null);
        assertEquals(MainActivity.class.getName() + " 2", started(page));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheTokenAndTheBridge() {
        login("13900000293");
        Activity page = open(CouponsFragment.class, null).getActivity();
        FloatingBannerEntity banner = new FloatingBannerEntity(); // a banner that links to another host
        banner.setName("活动");
        banner.setLinkUrl("https://other.example/act.html");
        banner.setWxShareUrl("https://other.example/act.html");
        // The adapter builds the banner's page view in a fresh FrameLayout, outside any pager.
        View item = (View) new UltraPagerAdapter(true, Collections.singletonList(banner), page).instantiateItem(new FrameLayout(page), 0);
        click(item.findViewById(R.id.floating_banner_iv));
        WebView other = first(next(page).getWindow().getDecorView(), WebView.class);
        // A foreign host gets neither the token in its URL nor the bridge.
        assertFalse(shadowOf(other).getLastLoadedUrl().contains("token="));
        assertNull(shadowOf(other).getJavascriptInterface("platform"));

        // A page under NetManager's server root does get the platform interface.
        WebFragment.start(page, "活动", NetManager.getServerRoot() + "info/page.html", null);
        WebView own = first(next(page).getWindow().getDecorView(), WebView.class);
        assertNotNull(shadowOf(own).getJavascriptInterface("platform"));
        shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, "https://other.example/"); // a link out
        // Once a link leaves the app's host, the WebViewClient removes the platform interface.
        assertNull(shadowOf(own).getJavascriptInterface("platform"));
    }
}
