// Stand-in for the Baidu map SDK's internal logger (com.baidu.mapsdkplatform.comapi.synchronization.e.a):
// logs an error through android.util.Log.
package com.baidu.mapsdkplatform.comapi.synchronization.e;

import android.util.Log;

public final class a {
    public static void a(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
