// Stand-in for UltimateBar 2.x (com.github.zackratos.ultimatebar): lays the activity's content under the status
// bar and tints the bar: clear for immersion, the given colour and alpha for the transparent style.
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity mActivity;
    private final int mColor;

    private UltimateBar(Activity activity, int color) {
        mActivity = activity;
        mColor = color;
    }

    public static Builder newImmersionBuilder() {
        return new Builder();
    }

    /**
     * Gives the same builder as newImmersionBuilder, so the bar here depends only on the colour
     * and alpha set, unlike the library, where the two builders give different styles.
     */
    public static Builder newTransparentBuilder() {
        return new Builder();
    }

    public void apply() {
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mColor);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static class Builder {
        private int mColor = Color.TRANSPARENT;
        private int mAlpha;

        public Builder statusColor(int color) {
            mColor = color;
            return this;
        }

        /** 0 (clear) to 255 (the colour itself). */
        public Builder statusAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        public UltimateBar build(Activity activity) {
            return new UltimateBar(activity, Color.argb(mAlpha, Color.red(mColor), Color.green(mColor), Color.blue(mColor)));
        }
    }
}
