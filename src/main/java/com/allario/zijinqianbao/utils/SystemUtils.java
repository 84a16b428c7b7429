/*
 * Static helpers for screen metrics, the theme's action bar height, drawing a view into a bitmap
 * and saving a bitmap to the system gallery.
 */
package com.allario.zijinqianbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

public class SystemUtils {

    public static DisplayMetrics getWindowDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // The attribute is a complex dimension, turned into pixels with the current display
            // metrics; a theme without the attribute gives 0.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** Lays the view out at width x height and draws it into a bitmap */
    public static Bitmap generateImageFromView(View view, int width, int height) {
        // EXACTLY specs force the view to the given size whatever its layout params say; both
        // sizes must be above 0, or createBitmap throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 保存到系统相册 */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // The timestamp keeps titles distinct; insertImage returns null when the insert fails,
        // which gives false.
        String title = "zjqb_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
    }
}
