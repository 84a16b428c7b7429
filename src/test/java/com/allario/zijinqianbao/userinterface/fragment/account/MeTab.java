package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.callerix.library.manager.AppStatusManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the screens reached from the 我 tab: the tab itself, lists, results handed back, the trade-password pay dialog. */
public abstract class MeTab extends AppTest {

    /**
     * MainActivity with its 我 tab chosen by a tap on the tab strip; the user then signs in and pulls the tab
     * down to load the account.
     */
    protected static AccountFragment me(String phone) {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1);
        click(tabs.getChildAt(4));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) {
                login(phone);
                ((AccountFragment) f).onPullDownToRefresh(null);
                settle();
                return (AccountFragment) f;
            }
        }
        throw new AssertionError("no 我 tab");
    }

    /** Reloads the signed-in user from the server, as the app's session restore does (after a test changed the account). */
    protected static void reloadUser() {
        UserRefreshManager.checkTokenLogin(RuntimeEnvironment.getApplication());
        settle();
    }

    /** The first list on the screen. */
    protected static ListView list(Fragment screen) {
        ListView l = first(screen.getView(), ListView.class);
        assertTrue("no list", l != null);
        return l;
    }

    /** Taps the row of the list (adapter position). */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        settle();
    }

    /** Whether the screen's window (title bar too) shows the text. */
    protected static boolean windowShows(Fragment screen, String text) {
        return shows(screen.getActivity().getWindow().getDecorView(), text);
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Fragment finished, Fragment starter) {
        ShadowActivity done = shadowOf(finished.getActivity());
        assertTrue("no result", done.getResultIntent() != null);
        shadowOf(starter.getActivity()).receiveResult(finished.getActivity().getIntent(), done.getResultCode(), done.getResultIntent());
        settle();
    }

    /** Types the trade password into the pay dialog (MallPasswordDialog) shown last and confirms it. */
    protected static void pay(String tradePwd) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtPwd)).setText(tradePwd);
        click(d.findViewById(R.id.bt_confirm));
    }
}
