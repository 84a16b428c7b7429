/*
 * Subclasses handle messages in handMessage, which runs only after the check in handleMessage.
 */
package com.callerix.library.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用 Activity 的 Handler; Activity 已结束时丢弃消息
 */
public abstract class BaseHandler extends Handler {

    private final WeakReference<Activity> mActivity;

    public BaseHandler(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = mActivity.get();
        // A message is dropped only when the Activity is still referenced and finishing; if the
        // reference is already cleared, the message still reaches handMessage.
        if (activity != null && activity.isFinishing()) return;
        handMessage(msg);
    }

    public abstract void handMessage(Message msg);
}
