/*
 * Sets up the chat client and keeps the current user's profile. init starts the chat SDK and
 * registers a profile provider with EaseUI. The nested manager asks the app server for the
 * signed-in user's nickname and stores it in DemoApplication.currentUserNick. DemoHelper is a
 * lazily created process-wide singleton, so every caller shares the one UserProfileManager it
 * holds.
 */
package com.wechat.db;

import android.content.Context;

import com.callerix.library.BaseApplication;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.wechat.DemoApplication;
import com.wechat.domain.EaseUser;
import com.wechat.widget.EaseUI;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 聊天模块的帮助类
 */
public class DemoHelper {

    private static DemoHelper instance;
    private final UserProfileManager userProManager = new UserProfileManager();

    /**
     * Synchronized so that two threads calling it for the first time at once cannot create two
     * instances.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 初始化聊天模块 (Application.onCreate, 首次使用聊天之前): 聊天服务自动登录上次的账号; 用户资料本地只知登录名,
     * 昵称与头像由 EaseUserUtils 向服务器取
     */
    public void init(Context context) {
        EMClient.getInstance().init(context, new EMOptions());
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // The provider looks nothing up: each user it returns has its username as nickname
                // and no avatar.
                EaseUser user = new EaseUser(username);
                user.setNickname(username);
                return user;
            }
        });
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    /**
     * 当前聊天用户的资料
     */
    public static class UserProfileManager {

        /**
         * 从服务器取当前聊天用户的昵称, 存入 DemoApplication.currentUserNick
         */
        public void asyncGetCurrentUserInfo() {
            // Posts the chat login name, with the stored token and device id as headers. The
            // callback handles the reply later, so currentUserNick may still hold its earlier
            // value right after this returns.
            OkHttpUtils.post()
                    .url(NetManager.getServerRoot() + "businessCard/queryHeadImgAndNickName.do")
                    .addHeader("token", SharedPreferenceManager.getString(BaseApplication.getInstance(), "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .addParams("loginName", EMClient.getInstance().getCurrentUser())
                    .build()
                    .execute(new JSONCallBack() {
                        // A failed request leaves currentUserNick unchanged.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // Only a reply that carries a data object changes the nickname; a
                            // missing nickName yields an empty string rather than null.
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                DemoApplication.currentUserNick = data.optString("nickName");
                            }
                        }
                    });
        }
    }
}
