/*
 * startBezier runs a repeating two-second linear animation from 0 to 1, stores its value in phase
 * and redraws on each update. onDraw paints two waves from phase: the second is half a cycle ahead
 * and sits lower. endBezier cancels the animator, and startBezier ends any running one first, so
 * only one animator drives the view.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two translucent white waves drawn with quadratic Bezier curves along the bottom of the view;
 * startBezier sets them rolling, endBezier stops them.
 */
public class WaveBezier extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    private float phase;

    public WaveBezier(Context context) {
        this(context, null);
    }

    public WaveBezier(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33FFFFFF);
    }

    public void startBezier() {
        endBezier();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void endBezier() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, phase, 0.5f);
        // The modulo keeps the shift between 0 and 1: phase 0.7 gives 0.2. Level 0.65 places this
        // wave lower than the first.
        drawWave(canvas, (phase + 0.5f) % 1, 0.65f);
    }

    /** One wave of two crests per width, its middle at level (a share of the height), moved by shift. */
    private void drawWave(Canvas canvas, float shift, float level) {
        int w = getWidth(), h = getHeight();
        // The width is 0 before layout, and then there is nothing to draw.
        if (w == 0) return;
        // len is one crest plus one trough, so two waves fit in the width; amp is 12% of the
        // height. For example, w 400 and h 100 give len 200, amp 12 and mid 50 at level 0.5.
        float len = w / 2f, amp = h * 0.12f, mid = h * level;
        path.reset();
        // The start lies one width to the left plus the shift. As shift runs from 0 to 1, the
        // curve slides right by exactly two wavelengths, so the loop repeats without a jump.
        path.moveTo(-w + shift * w, mid);
        // Steps one wavelength at a time until past the right edge. For example, w 400 and shift
        // 0.25 start at -300 and step at -300, -100, 100 and 300, so the last segment ends at 500.
        for (float x = -w + shift * w; x < w; x += len) {
            // Negative y is up, so the first half rises to a crest and the second half dips to a
            // trough.
            path.quadTo(x + len / 4, mid - amp, x + len / 2, mid);
            path.quadTo(x + len * 3 / 4, mid + amp, x + len, mid);
        }
        // Drops to the bottom corners and closes the path, so the whole area under the curve is
        // filled.
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
