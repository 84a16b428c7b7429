/*
 * Runs CountDownHelper on Robolectric's paused main looper and advances virtual time with idleFor,
 * so every tick and the finish fall at exact moments. The shared listener stores each tick as
 * whole seconds left and counts onFinish calls. The first test covers a full run; the second
 * covers cancel and a restart.
 */
package com.callerix.library.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownHelperTest {

    private final List<Long> seconds = new ArrayList<>();
    private int finishes;

    private final CountDownHelper.CountDownListener listener = new CountDownHelper.CountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            seconds.add(millisUntilFinished / 1000); // what the splash and SMS buttons show
        }

        @Override
        public void onFinish() {
            finishes++;
        }
    };

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEverySecondThenFinishesOnce() {
        CountDownHelper helper = new CountDownHelper(5000, 1000, listener);
        helper.start();
        // idle() runs only what is already due, so the tick that start posts at once is seen
        // without moving time: 5000 ms left gives 5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(5L), seconds);
        // Ticks at 1000 to 4000 ms add 4, 3, 2 and 1. The finish is due at 5000 ms, so it waits
        // for the next 1 ms.
        idle(4999);
        assertEquals(Arrays.asList(5L, 4L, 3L, 2L, 1L), seconds);
        assertEquals(0, finishes);
        idle(1);
        assertEquals(1, finishes);
        idle(10000);
        assertEquals(5, seconds.size());
        assertEquals(1, finishes);
    }

    @Test
    public void cancelStopsAndStartBeginsAgain() {
        CountDownHelper helper = new CountDownHelper(60 * 1000, 1000, listener);
        helper.start();
        idle(2000);
        helper.cancel();
        idle(120 * 1000);
        // Ticks at 0, 1000 and 2000 ms give 60, 59 and 58; after cancel nothing more arrives, even
        // over 120 s.
        assertEquals(Arrays.asList(60L, 59L, 58L), seconds);
        assertEquals(0, finishes);

        seconds.clear();
        helper.start();
        idle(60 * 1000);
        assertEquals(60, seconds.size());
        // A new start counts from the full 60 s again rather than resuming at 58.
        assertEquals(60L, (long) seconds.get(0));
        assertEquals(1, finishes);
    }
}
