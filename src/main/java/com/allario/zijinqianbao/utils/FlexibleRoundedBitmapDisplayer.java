/*
 * Gives Universal Image Loader a displayer that shows each loaded bitmap through a CornerDrawable.
 * The drawable stretches the bitmap over its bounds with a shader and clips it to a rounded
 * rectangle. A corner gets the radius only where its flag bit is set in corners. Both the shader
 * matrix and the path are rebuilt in onBoundsChange, so nothing is drawn until bounds are set.
 */
package com.allario.zijinqianbao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * UIL圆角显示，只圆指定的角。corners 为下列标志的组合，如 3 = 上面两个角
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;

    /**
     * Radius in pixels, used for each chosen corner.
     */
    private final int radius;
    private final int corners;

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPixels, int corners) {
        this.radius = cornerRadiusPixels;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new CornerDrawable(bitmap));
    }

    private class CornerDrawable extends Drawable {
        private final Bitmap bitmap;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        CornerDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            Matrix matrix = new Matrix();
            // FILL scales each axis separately, so a bitmap with another aspect ratio is
            // stretched, not cropped.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(bounds), Matrix.ScaleToFit.FILL);
            paint.getShader().setLocalMatrix(matrix);
            float tl = r(CORNER_TOP_LEFT), tr = r(CORNER_TOP_RIGHT), br = r(CORNER_BOTTOM_RIGHT), bl = r(CORNER_BOTTOM_LEFT);
            path.reset();
            // Radii go in x,y pairs clockwise from top-left. E.g. corners = 5 (top-left |
            // bottom-left) gives {r, r, 0, 0, 0, 0, r, r}.
            path.addRoundRect(new RectF(bounds), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        }

        private float r(int corner) {
            // A corner whose bit is set gets the radius; a radius of 0 leaves it square.
            return (corners & corner) != 0 ? radius : 0;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // Reports the bitmap's own size, so wrap_content views take the image's size.
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the cut-off corners show what lies behind them.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
