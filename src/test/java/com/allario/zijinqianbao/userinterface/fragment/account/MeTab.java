package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.callerix.library.base.framework.LabelEditRow;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the jobs reached from the 我 tab: the tab itself, typing into rows, dialog buttons. */
public abstract class MeTab extends AppTest {

    /** MainActivity with its 我 tab chosen by a tap on the tab strip. */
    protected static AccountFragment me() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1);
        click(tabs.getChildAt(4));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) return (AccountFragment) f;
        }
        throw new AssertionError("no 我 tab");
    }

    protected static View view(Fragment screen, int id) {
        View v = screen.getView().findViewById(id);
        assertTrue("no view " + id, v != null);
        return v;
    }

    protected static void tap(Fragment screen, int id) {
        click(view(screen, id));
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

    private static View find(View root, String text) {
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
