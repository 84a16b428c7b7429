package com.allario.zijinqianbao.userinterface.fragment.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.callerix.library.manager.AppStatusManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The mall tests' base: finding and tapping views, the user's server rows, the main shell on a tab. */
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class MallTest extends AppTest {

    /** The first fragment of the class among the activity's fragments and their children. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T frag(FragmentActivity activity, Class<T> type) {
        ArrayDeque<Fragment> all = new ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!all.isEmpty()) {
            Fragment f = all.poll();
            if (type.isInstance(f)) return (T) f;
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown view under root whose text is the text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view: the clickable view holding it, or else the list or grid row holding it. */
    static void tap(View view) {
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.isClickable()) {
                click(v);
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                settle();
                return;
            }
        }
    }

    /** The user's rows of a server table. */
    static List<Map<String, Object>> rows(String table, Account a) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : state().table(table)) if (a.userId.equals(r.get("userId"))) mine.add(r);
        return mine;
    }

    /** MainActivity started as the launcher leaves it, on the tab (0-4) the user taps. */
    static Activity mainTab(int tab) {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        try { // the gold price alarm goes off at once
            shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        settle();
        click(tabs(main).getChildAt(tab));
        return main;
    }
}
