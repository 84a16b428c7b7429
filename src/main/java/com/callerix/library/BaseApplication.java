/*
 * Keeps the running Application in a static field from onCreate on, so getInstance returns null
 * before that.
 */
package com.callerix.library;

import android.app.Application;

/**
 * 应用基类: 提供全局 Context
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
