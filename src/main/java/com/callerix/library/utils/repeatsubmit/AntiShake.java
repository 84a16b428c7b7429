/*
 * Tells whether a click repeats one on the same key within one second, recording every call's time
 * in a static map.
 */
package com.callerix.library.utils.repeatsubmit;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 防重复点击：同一对象（同一个View，或View的id）在1秒内再次点击时 check 返回 true
 */
public class AntiShake {

    private static final long INTERVAL = 1000;
    private static final Map<Object, Long> lastClicks = new HashMap<>();

    public static boolean check(Object o) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.put(o instanceof View ? System.identityHashCode(o) : o, now); // the View itself, not kept
        // Calls at 0, 900 and 1950 ms return false, true and false; the time is stored even when
        // true is returned.
        return last != null && now - last < INTERVAL;
    }
}
