/*
 * Builds a modal loading dialog in code: a white, padded vertical box with a spinner above a fixed
 * label.
 */
package com.callerix.library.app.windows.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时的加载对话框
 */
public class MaterialProgress extends Dialog {

    public MaterialProgress(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot change once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        layout.addView(tv);
        setContentView(layout);
        // Taps outside do not close it, but the back key still cancels it, since a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }
}
