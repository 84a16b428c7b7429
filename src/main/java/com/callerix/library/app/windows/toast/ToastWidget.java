/*
 * Keeps the last Toast so that show can cancel it before showing the next one; success and warning
 * look the same.
 */
package com.callerix.library.app.windows.toast;

import android.text.TextUtils;
import android.widget.Toast;

import com.callerix.library.BaseApplication;

/**
 * 全局提示; 新提示替换仍在显示的旧提示
 */
public class ToastWidget {

    private static final ToastWidget sInstance = new ToastWidget();

    private Toast mToast;

    public static ToastWidget getInstance() {
        return sInstance;
    }

    public void success(String text) {
        show(text);
    }

    public void warning(String text) {
        show(text);
    }

    private void show(String text) {
        // Null or empty text shows nothing and leaves any current toast in place.
        if (TextUtils.isEmpty(text)) return;
        if (mToast != null) mToast.cancel();
        // Needs BaseApplication.onCreate to have run, since getInstance returns null before that.
        mToast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
