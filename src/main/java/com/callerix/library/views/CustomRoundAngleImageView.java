/*
 * Reuses CircleImageView's masking with a rounded rectangle covering the whole view in place of
 * the circle.
 */
package com.callerix.library.views;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * ImageView whose picture has rounded corners (6dp).
 */
public class CustomRoundAngleImageView extends CircleImageView {

    private final float radius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels: at density 3 the corner radius is 18px.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void addShape(Path path, int w, int h) {
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }
}
