/*
 * Thin wrappers over android.util.Log; the one-argument forms log under TAG.
 */
package com.callerix.library.manager;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "callerix";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
