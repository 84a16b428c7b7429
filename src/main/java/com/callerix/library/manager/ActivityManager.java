/*
 * Static registry of open activities and of fragments keyed by class. Removing an activity also
 * drops fragments whose host is that activity or gone; removeAllActivity finishes all and empties
 * both.
 */
package com.callerix.library.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 记录打开中的 Activity (由 VioletBaseActivity / CommonActivity 登记)
 */
public class ActivityManager {

    private static final List<Activity> sActivities = new ArrayList<>();
    private static final Map<Class<?>, Fragment> sFragments = new HashMap<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
        // The iterator's remove allows dropping entries while walking the values.
        Iterator<Fragment> it = sFragments.values().iterator();
        while (it.hasNext()) {
            Activity host = it.next().getActivity();
            if (host == null || host == activity) it.remove();
        }
    }

    public static boolean isActivityExist(Class<?> cls) {
        for (Activity activity : sActivities) {
            // Exact class match, so subclasses don't count, and activities already finishing are
            // ignored.
            if (activity.getClass() == cls && !activity.isFinishing()) return true;
        }
        return false;
    }

    /** Finishes every recorded activity (exit). */
    public static void removeAllActivity() {
        // Loops over a copy so the list may change while activities finish.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
        sFragments.clear();
    }

    public static void addFragment(Fragment fragment, Class<?> cls) {
        // One fragment per class; a later one replaces the earlier.
        sFragments.put(cls, fragment);
    }
}
