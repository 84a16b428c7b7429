package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.AppStatusManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers for the jobs reached from the 我 tab: the tab itself, typing into rows, dialog buttons, results handed
 * back, the trade-password pay dialog.
 */
public abstract class MeTab extends AppTest {

    /**
     * MainActivity with its 我 tab chosen by a tap on the tab strip; the user then signs in and pulls the tab
     * down to load the account. (Signed in before MainActivity starts, MiningFragment's first visibility hint
     * reads the activity before it is attached.)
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

    protected static View view(Fragment screen, int id) {
        View v = screen.getView().findViewById(id);
        assertTrue("no view " + id, v != null);
        return v;
    }

    /** Taps the view; a radio button or check box answers false (no click listener, only its check listener). */
    protected static void tap(Fragment screen, int id) {
        View v = view(screen, id);
        if (v instanceof CompoundButton) {
            v.performClick();
            settle();
        } else {
            click(v);
        }
    }

    /** The first list on the screen. */
    protected static ListView list(Fragment screen) {
        ListView l = first(screen.getView(), ListView.class);
        assertTrue("no list", l != null);
        return l;
    }

    private static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the row of the list (adapter position). */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        settle();
    }

    /** Types into an EditText or a LabelEditRow. */
    protected static void type(Fragment screen, int id, String text) {
        View v = view(screen, id);
        ((v instanceof LabelEditRow) ? ((LabelEditRow) v).getEditText() : (EditText) v).setText(text);
    }

    /** Whether the screen shows the text. */
    protected static boolean shows(Fragment screen, String text) {
        return shows(screen.getView(), text);
    }

    /** Whether the screen's window (title bar too) shows the text. */
    protected static boolean windowShows(Fragment screen, String text) {
        return shows(screen.getActivity().getWindow().getDecorView(), text);
    }

    /** Whether the dialog shown last reads the text. */
    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    /** Taps the button of the dialog shown last that reads the text. */
    protected static void press(String button) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        View b = find(d.getWindow().getDecorView(), button);
        assertTrue("no button " + button, b != null);
        click(b);
    }

    /** Taps the view of the screen's window (title bar too) that reads the text. */
    protected static void press(Fragment screen, String text) {
        View b = find(screen.getActivity().getWindow().getDecorView(), text);
        assertTrue("no button " + text, b != null);
        click(b);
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

    /** The view under the root that reads the text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The screen the activity started last, as the host starts it. */
    protected static <T extends Fragment> T nextScreen(Activity from) {
        return screen(next(from));
    }
}
