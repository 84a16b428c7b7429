/*
 * Places a 2000 px tall child in the ScrollView inside an 800 px tall PullToRefreshScrollView, so
 * the content can sit at its top or its end, and drives it with synthetic vertical drags. Listener
 * calls are collected in calls. A pull down at the top calls onPullDownToRefresh and holds the
 * header until setPullCompletedAndDate. A pull up at the end calls onPullUpToRefresh only after
 * setPullLoadEnabled(true), and onPullUpRefreshComplete closes it.
 */
package com.callerix.library.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshScrollViewTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Each y is one touch at x 100: the first is the down and the rest are moves 16 ms apart. An
     * up repeats the last point, and 500 ms of looper time then lets any scroll animation finish
     * before anything is asserted.
     */
    private static void drag(View view, float... ys) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, ys.length * 16, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pullDownRefreshesAndPullUpAtTheEndAppendsWhenEnabled() {
        PullToRefreshScrollView pull = new PullToRefreshScrollView(RuntimeEnvironment.getApplication());
        ScrollView sv = pull.getRefreshableView();
        sv.addView(new View(sv.getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) { calls.add("refresh"); }
            @Override public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) { calls.add("append"); }
        });

        drag(pull, 100, 110, 120); // too short to refresh
        // A 20 px pull springs back to a scroll of 0 without calling the listener.
        assertEquals(0, pull.getScrollY());
        // A 300 px pull from y 100 to 400 is long enough to call onPullDownToRefresh once.
        drag(pull, 100, 150, 250, 400);
        assertEquals("[refresh]", calls.toString());
        assertEquals(-60, pull.getScrollY()); // the header stays in view while refreshing
        // Completing the refresh animates the header away; the looper must run before the scroll
        // reads 0 again.
        pull.setPullCompletedAndDate(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, pull.getScrollY());

        // Moving the inner ScrollView to its end is what lets a pull up start.
        sv.scrollTo(0, 2000);
        drag(pull, 600, 550, 450, 300); // pull-load is off by default
        assertEquals("[refresh]", calls.toString());
        pull.setPullLoadEnabled(true);
        // With pull-load enabled, the same 300 px upward drag now calls onPullUpToRefresh.
        drag(pull, 600, 550, 450, 300);
        assertEquals("[refresh, append]", calls.toString());
        pull.onPullUpRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, pull.getScrollY());
    }
}
