/*
 * Reads device and app facts: display size and density conversions, the status bar height, app
 * version and label, drawable ids by name, and a device id. The device id is computed once per
 * process and cached in a static field. When ANDROID_ID is empty, a random id is stored in private
 * preferences, so it survives restarts.
 */
package com.callerix.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.callerix.library.BaseApplication;

import java.util.UUID;

/**
 * 设备信息：屏幕尺寸、dp换算、设备标识、版本信息
 */
public class PhoneUtils {

    /**
     * Null until the first call, then the same value for the life of the process.
     */
    private static String deviceId;

    /**
     * Device id sent as the "imei" header: ANDROID_ID, or a random id kept in preferences when the
     * system has none.
     */
    public static String getUniqueDeviceId() {
        if (deviceId == null) {
            Context ctx = BaseApplication.getInstance();
            String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty ANDROID_ID falls back to an id kept in the "library_device" preferences.
            if (TextUtils.isEmpty(id)) {
                SharedPreferences sp = ctx.getSharedPreferences("library_device", Context.MODE_PRIVATE);
                id = sp.getString("id", null);
                if (id == null) {
                    // A UUID without dashes: 32 hex characters.
                    id = UUID.randomUUID().toString().replace("-", "");
                    // apply writes in the background, while the id is already in memory for this
                    // process.
                    sp.edit().putString("id", id).apply();
                }
            }
            deviceId = id;
        }
        return deviceId;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp换算，不需要Context（可用于字段初始化） */
    public static int dp2Px(float dp) {
        // Uses the system resources' density, so no Context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimen is looked up by name. 0 is returned when it does not exist.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package cannot be found.
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** drawable id by name, -1 when there is none */
    public static int getResId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 for an unknown name; that is turned into -1 here.
        return id == 0 ? -1 : id;
    }
}
