/*
 * Starts Activities through Intents: opening a screen of the app, the dialer, or a QQ group or
 * chat. Where the caller may not be an Activity, NEW_TASK is added. The QQ methods catch a missing
 * handler, one returning false and the other showing a warning toast.
 */
package com.callerix.library.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.callerix.library.app.windows.toast.ToastWidget;

public class IntentUtils {

    /**
     * Brings an existing instance of cls to the front (onNewIntent gets the extras) or starts it.
     */
    public static void jumpSingleTask(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        // CLEAR_TOP with SINGLE_TOP finishes the Activities above an existing instance and sends
        // it the intent, instead of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an Activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 拨号界面 */
    public static void jumpCallPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 加QQ群，key为群的Android key。QQ未安装或版本不支持时返回false
     */
    public static boolean joinQQGroup(Context context, String key) {
        // The key is added as-is to the end of a URL that is already percent-encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the mqqopensdkapi scheme.
            return false;
        }
    }

    /** 与QQ客服号会话 */
    public static void jumpQQ(Context context, String qq) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (ActivityNotFoundException e) {
            // A warning toast replaces the chat when no app handles mqqwpa.
            ToastWidget.getInstance().warning("QQ未安装或版本不支持");
        }
    }
}
