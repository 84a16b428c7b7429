/*
 * Circular picture from CircleImageView with a yellow stroke drawn over it once the mask has been
 * applied.
 */
package com.callerix.library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Round picture with a yellow ring around it (the card owner's head).
 */
public class YellowImageView extends CircleImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YellowImageView(Context context) {
        this(context, null);
    }

    public YellowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFF6C445);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn after super, whose layer is already restored, so the mask does not
        // clear it.
        super.onDraw(canvas);
        // Half the stroke width is taken off so the ring's outer edge meets the view's edge; a
        // 100px view with a 4px stroke gives radius 48.
        float r = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth() / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ringPaint);
    }
}
