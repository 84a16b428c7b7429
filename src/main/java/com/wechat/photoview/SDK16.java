/*
 * Wraps View.postOnAnimation, an API 16 call, so callers must check the SDK level before calling
 * it.
 */
package com.wechat.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SDK16 {

    public static void postOnAnimation(View target, Runnable runnable) {
        target.postOnAnimation(runnable);
    }
}
