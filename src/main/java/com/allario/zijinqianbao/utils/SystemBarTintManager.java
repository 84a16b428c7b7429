/*
 * Adds a plain View at the top of the activity's decor view, as tall as
 * PhoneUtils.getStatusBarHeight returns, and colours it on demand. It stays GONE until tinting is
 * enabled.
 */
package com.allario.zijinqianbao.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callerix.library.utils.PhoneUtils;

/**
 * 4.4 半透明状态栏下，在状态栏位置放一块可着色的View
 */
public class SystemBarTintManager {

    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtils.getStatusBarHeight(activity), Gravity.TOP);
        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.GONE);
        // Added last, so it draws over the decor view's other children in the status bar area.
        decor.addView(statusBarView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        // The colour survives visibility changes, so it can be set before or after enabling.
        statusBarView.setBackgroundColor(color);
    }
}
