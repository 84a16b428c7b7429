/*
 * Drives three screens that sit outside the main tab shell: the TabHost mall, the older TabHost
 * home shell, and the silver bean screen reached from MainActivity's account page. The tab helper
 * switches a TabHost tab programmatically. It then checks, through the fragment manager, that the
 * fragment tagged with that tab's tag is the one visible. The mall test also shows that a
 * signed-out user can't reach the cart: the mall asks for a login and stays on the tab it was on.
 * Once signed in, a new intent carrying the cart target selects the cart.
 */
package com.allario.zijinqianbao.userinterface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.PeaArea;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountIndexFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallCartFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallCategoryFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallIndexFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallMineFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.IndexFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.QuestionAnswerFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.ProductListFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.manager.AppStatusManager;
import com.callerix.library.manager.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The mall shell, the old home shell and the silver beans screen. */
public class OtherShellsTest extends AppTest {

    /**
     * Picks tab i as a tap on its indicator does (Robolectric's TabHost keeps no indicator views) and checks that
     * its fragment is the one shown.
     */
    private static void tab(Activity host, int i, Class<? extends Fragment> shown) {
        TabHost tabs = (TabHost) host.findViewById(R.id.tabHost);
        tabs.setCurrentTab(i);
        settle();
        // The lookup uses the current tab's tag, so this helper only works while each host adds
        // its tab fragments under the same tag as the tab.
        Fragment f = ((FragmentActivity) host).getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        // isVisible is true only for an added, unhidden fragment whose view is attached. A switch
        // that left the previous tab showing would therefore fail here.
        assertTrue(shown.isInstance(f) && f.isVisible());
    }

    @Test
    public void mallFromAProductPageSwitchesTabsAndTheCartNeedsALogin() {
        Bundle args = new Bundle();
        args.putString("id", "p1");
        args.putBoolean("ignore_translucent_status", false);
        MallDetailFragment detail = open(MallDetailFragment.class, args);
        // On the product page, the btnCollect button starts an intent whose target extra is the
        // cart tab.
        click(detail.getView().findViewById(R.id.btnCollect));
        Intent intent = shadowOf(detail.getActivity()).getNextStartedActivity();
        assertEquals("tabCart", intent.getStringExtra("target"));
        // The mall is built from that intent, so the cart target reaches it at creation time.
        ActivityController<MallActivity> controller = Robolectric.buildActivity(MallActivity.class, intent).setup();
        MallActivity mall = controller.get();
        settle();
        TabHost tabs = (TabHost) mall.findViewById(R.id.tabHost);
        // The user is signed out, so the cart target is not honoured and the mall opens on its
        // index tab.
        assertEquals(MallActivity.TAB_INDEX, tabs.getCurrentTabTag());
        tab(mall, 1, MallCategoryFragment.class);
        // The tab is set directly rather than through tab(), because no cart fragment is expected
        // to show.
        tabs.setCurrentTab(2); // signed out: log in, stay on the category tab
        settle();
        assertTrue(screen(next(mall)) instanceof LoginFragment);
        assertEquals(MallActivity.TAB_CATEGORY, tabs.getCurrentTabTag());
        tab(mall, 3, MallMineFragment.class);
        tab(mall, 0, MallIndexFragment.class);

        login("13912340003");
        // newIntent hands the cart target to the running mall now that a user is signed in, and
        // this time the cart tab is selected.
        controller.newIntent(new Intent(mall, MallActivity.class).putExtra("target", MallActivity.TAB_CART));
        settle();
        assertEquals(MallActivity.TAB_CART, tabs.getCurrentTabTag());
        tab(mall, 2, MallCartFragment.class);
    }

    /** Nothing in the app opens HomeMainActivity (only the manifest names it): started directly. */
    @Test
    public void homeShellShowsItsFourTabs() {
        // The app status is set to normal before the activity is built, as in the silver bean test
        // below.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        Activity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        settle();
        tab(home, 1, ProductListFragment.class);
        tab(home, 2, QuestionAnswerFragment.class);
        tab(home, 3, AccountIndexFragment.class);
        tab(home, 0, IndexFragment.class);
    }

    @Test
    public void silverBeansFromTheMeTabConvertByHundreds() {
        Account a;
        // The account, its 250 silver beans and a session token are all set up while holding
        // state()'s monitor.
        synchronized (state()) {
            a = state().addUser("13912340004", State.md5("abc123"));
            PeaArea.silver(state(), a, 250, "分享商品奖励");
            SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "token", state().login(a));
        }
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // restores the session
        settle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        pager.setCurrentItem(MainActivity.PAGE_ACCOUNT);
        // The adapter's item for the account page supplies the view that holds the silver bean
        // row.
        click(((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.PAGE_ACCOUNT).getView().findViewById(R.id.lySilverPea));
        Activity silver = next(main);
        assertTrue(shows(silver.findViewById(R.id.tv_silver_pea_count), "250"));
        click(silver.findViewById(R.id.bt_change_silver));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Worked example: with 250 beans, the dialog offers 200 silver for 2 gold, so beans
        // convert in whole hundreds.
        assertTrue(shows(dialog, "确定将200银豆转为2金豆?"));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("成功将200银豆兑换为2金豆", toast());
        // 250 − 200 leaves 50 silver, and 0 + 2 makes 2 gold on the same Account object that the
        // test kept.
        assertEquals(50, a.silverBeans);
        assertEquals(2, a.goldBeans);
        assertTrue(shows(silver.findViewById(R.id.tv_silver_pea_count), "50"));
        click(silver.findViewById(R.id.bt_change_silver));
        // With 50 left, which is under a hundred, the second tap only raises the shortage toast.
        assertEquals("银豆不足!", toast());
    }
}
