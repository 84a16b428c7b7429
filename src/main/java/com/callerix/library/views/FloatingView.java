/*
 * Frame layout that draws its children and then a cross at its top-right corner, grey until
 * setCloseColor recolours it. release empties the frame and detaches it from its parent.
 */
package com.callerix.library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Floating frame over a screen; draws a small close cross at its top-right corner in the close colour.
 */
public class FloatingView extends FrameLayout implements IFloatingView {

    private final Paint closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        closePaint.setColor(0xFF999999);
        closePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setCloseColor(int color) {
        closePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the cross stays on top of them.
        super.dispatchDraw(canvas);
        // d is 4dp, and the cross spans from d to 3d in from the right and top edges; at density 2
        // this is a 16px square 8px from the corner.
        float d = 4 * getResources().getDisplayMetrics().density, w = getWidth();
        canvas.drawLine(w - 3 * d, d, w - d, 3 * d, closePaint);
        canvas.drawLine(w - d, d, w - 3 * d, 3 * d, closePaint);
    }

    @Override
    public void release() {
        removeAllViews();
        // Only a ViewGroup parent can remove the view.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
