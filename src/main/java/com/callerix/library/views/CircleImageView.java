/*
 * Clips the ImageView's picture to a shape. onDraw draws the picture into an offscreen layer, then
 * paints everything outside the shape from addShape with a DST_OUT paint, which clears those
 * pixels before the layer is composited. Subclasses change the shape by overriding addShape.
 */
package com.callerix.library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is cut to the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * The shape the picture keeps; everything outside it is cleared.
     */
    protected void addShape(Path path, int w, int h) {
        // A 100x60 view gets a circle centred at (50,30) with radius 30.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The separate layer keeps DST_OUT from clearing whatever was drawn beneath the view.
        int save = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        maskPath.reset();
        addShape(maskPath, w, h);
        // The inverse fill covers the area outside the shape, so only that area is cleared.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(save);
    }
}
