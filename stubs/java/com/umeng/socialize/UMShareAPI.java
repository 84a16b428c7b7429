// Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in. There is no WeChat app here, so getPlatformInfo
// answers as the SDK does once the user has agreed in WeChat: onStart, then onComplete with the "uid" and "name" of
// this device's stand-in WeChat account (the uid is the device id, the name 微信用户).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callerix.library.utils.PhoneUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = new HashMap<>();
        data.put("uid", PhoneUtils.getUniqueDeviceId());
        data.put("name", "微信用户");
        listener.onComplete(platform, 2, data); // 2: the SDK's ACTION_GET_PROFILE
    }

    /** Shares and sign-ins report straight away, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
