/*
 * Checks whether an app with this package name is installed: getPackageInfo throws
 * NameNotFoundException when it is not, and that becomes false.
 */
package com.allario.zijinqianbao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {

    /** 是否安装了包名为 packageName 的应用（如高德、百度地图） */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
