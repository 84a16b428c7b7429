/*
 * Static reads and writes on one private preference file. Writes go through apply, so they return
 * before reaching disk while later reads already see them.
 */
package com.callerix.library.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级 SharedPreferences 读写; 字符串缺省为 "" (不为 null), 布尔缺省为 false
 */
public class SharedPreferenceManager {

    private static final String NAME = "library_prefs";

    private static SharedPreferences sp(Context context) {
        // Taken from the application context, so any Context gives the same file.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
