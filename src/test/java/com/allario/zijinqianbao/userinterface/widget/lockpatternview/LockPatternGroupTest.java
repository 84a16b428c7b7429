/*
 * Lays out a LockPatternGroup as a 300 by 300 px grid of nine cells, feeds it synthetic finger
 * drags, and records every listener callback in events so one assertion can check their order. The
 * first completed drawing becomes the answer, reported through onAnswerSetting and kept by
 * getAnswerPattern. Each later drawing is compared with it and reported with the tries left, until
 * onUnmatchedExceedBoundary fires.
 */
package com.allario.zijinqianbao.userinterface.widget.lockpatternview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockPatternGroupTest {

    private final List<String> events = new ArrayList<>();

    /** Drags a finger through the centres of the given cells (1-9, row by row, 100 px each). */
    private static void draw(LockPatternGroup view, int... cells) {
        for (int i = 0; i < cells.length; i++) {
            // Cell numbers map row by row to 100 px squares. Cell 6 gives column (6-1)%3 = 2 and
            // row (6-1)/3 = 1, so the touch lands at (250, 150), that square's centre.
            float x = (cells[i] - 1) % 3 * 100 + 50, y = (cells[i] - 1) / 3 * 100 + 50;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
            // The up event after the last cell ends the gesture; without it the drawing would not
            // be judged.
            if (i == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void firstDrawingIsTheAnswerAndLaterOnesAreCheckedAgainstIt() {
        final LockPatternGroup view = new LockPatternGroup(RuntimeEnvironment.getApplication());
        // Measuring and laying out first gives the cells their positions, so the touch points fall
        // inside them.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnGestureLockViewListener(new LockPatternGroup.OnGestureLockViewListener() {
            @Override public void onBlockSelected(int cId) { }
            @Override public void onGestureEvent(boolean matched, int tryTimes) { events.add(matched + " " + tryTimes); }
            @Override public void onUnmatchedExceedBoundary() { events.add("exceeded"); }
            @Override public void onAnswerSetting(List<Integer> answer) { events.add("answer " + answer); }
        });

        draw(view, 1, 2, 3, 6, 9);
        assertEquals("[1, 2, 3, 6, 9]", view.getAnswerPattern().toString()); // what CreateLockPatternFragment stores
        draw(view, 1, 2, 3, 6);
        draw(view, 1, 2, 3, 6, 9);
        for (int i = 0; i < 4; i++) draw(view, 7, 8, 9);
        // Trace: the short drawing misses and leaves 4 tries, and the exact answer matches with
        // the count still at 4. Then four misses count down 3, 2, 1, 0, and the last of them also
        // reports exceeded.
        assertEquals("[answer [1, 2, 3, 6, 9], false 4, true 4, false 3, false 2, false 1, false 0, exceeded]", events.toString());
    }
}
