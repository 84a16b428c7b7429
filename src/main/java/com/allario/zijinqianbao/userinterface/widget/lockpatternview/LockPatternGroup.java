/*
 * Touch events feed path. A down clears the old drawing and starts a new one, and each move adds
 * the cell whose circle the finger enters. Up or cancel hands the path to finishDrawing, which
 * sets or checks the answer and posts clear to wipe it 800 ms later. onDraw renders from path,
 * wrong, drawing and the last touch point, so each change to them is followed by invalidate.
 * tryTimes counts down across drawings, and only resetPattern restores it.
 */
package com.allario.zijinqianbao.userinterface.widget.lockpatternview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock. The cells are numbered 1 to 9 row by row, and a drawing is the list of cells the
 * finger passed, in order. Without an answer the first drawing becomes the answer (onAnswerSetting)
 * and later ones are checked against it; setAnswer gives a stored answer. Each check reports
 * onGestureEvent with the tries left; after 5 wrong drawings onUnmatchedExceedBoundary follows.
 */
public class LockPatternGroup extends View {

    public interface OnGestureLockViewListener {
        void onBlockSelected(int cId);

        void onGestureEvent(boolean matched, int tryTimes);

        void onUnmatchedExceedBoundary();

        void onAnswerSetting(List<Integer> answer);
    }

    private static final int MAX_TRY_TIMES = 5;
    private static final int COLOR_NORMAL = 0xFFCCCCCC, COLOR_ON = 0xFFF0B43C, COLOR_WRONG = 0xFFF04B4B;

    private OnGestureLockViewListener listener;
    private List<Integer> answer;
    private final List<Integer> path = new ArrayList<>();
    private int tryTimes = MAX_TRY_TIMES;
    /**
     * drawing is true between a down and its up or cancel; wrong marks the last check as failed
     * until clear runs.
     */
    private boolean drawing, wrong;
    private float touchX, touchY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Posted 800 ms after each non-empty drawing, and removed on a new down or a reset so that a
     * pending wipe cannot erase a fresh path.
     */
    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            path.clear();
            wrong = false;
            invalidate();
        }
    };

    public LockPatternGroup(Context context) {
        this(context, null);
    }

    public LockPatternGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.listener = listener;
    }

    public void setAnswer(List<Integer> answer) {
        this.answer = new ArrayList<>(answer);
    }

    public List<Integer> getAnswerPattern() {
        // Returns the held list itself, or null before any answer exists; changing the returned
        // list changes the answer.
        return answer;
    }

    /**
     * Forgets the answer and the tries used, to draw a new answer from the start.
     */
    public void resetPattern() {
        answer = null;
        tryTimes = MAX_TRY_TIMES;
        removeCallbacks(clear);
        // Runs clear now, after removing its pending post, so the cells are wiped at once and not
        // 800 ms later.
        clear.run();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int id) {
        // The 3x3 grid is a square on the shorter side, centred in the view. E.g. at 300 x 400 a
        // cell is 100, centerX(5) = 0 + 100 * 1.5 = 150 and centerY(5) = 50 + 100 * 1.5 = 200.
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * ((id - 1) % 3 + 0.5f);
    }

    private float centerY(int id) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * ((id - 1) / 3 + 0.5f);
    }

    private void hit(float x, float y) {
        // The hit circle is 30% of a cell, so at most one cell can match a point. Cells the finger
        // jumps over are not added, and the contains check keeps each cell to one entry.
        float radius = cellSize() * 0.3f;
        for (int id = 1; id <= 9; id++) {
            if (Math.hypot(x - centerX(id), y - centerY(id)) < radius && !path.contains(id)) {
                path.add(id);
                if (listener != null) listener.onBlockSelected(id);
            }
        }
    }

    private void finishDrawing() {
        // A drawing that touched no cell ends here, with nothing set, checked or scheduled.
        if (path.isEmpty()) return;
        if (answer == null) {
            answer = new ArrayList<>(path);
            if (listener != null) listener.onAnswerSetting(answer);
        } else {
            boolean matched = answer.equals(path);
            // Only a mismatch spends a try, and a match does not restore any. Starting from 5, the
            // fifth wrong drawing reaches 0 and fires onUnmatchedExceedBoundary; each later
            // mismatch fires it again.
            if (!matched) tryTimes--;
            wrong = !matched;
            if (listener != null) {
                listener.onGestureEvent(matched, tryTimes);
                if (!matched && tryTimes <= 0) listener.onUnmatchedExceedBoundary();
            }
        }
        postDelayed(clear, 800);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        // Stored on every event so that onDraw can draw the trailing line to the finger.
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clear);
                clear.run();
                drawing = true;
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    finishDrawing();
                }
                break;
        }
        invalidate();
        // Returning true for every event is what brings the moves and the up of the gesture to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cellSize() * 0.3f;
        int on = wrong ? COLOR_WRONG : COLOR_ON;
        for (int id = 1; id <= 9; id++) {
            boolean selected = path.contains(id);
            paint.setColor(selected ? on : COLOR_NORMAL);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(id), centerY(id), radius, paint);
            if (selected) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(id), centerY(id), radius / 3, paint);
            }
        }
        paint.setColor(on);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        // The trailing segment from the last cell to the finger shows only while drawing.
        if (drawing && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
