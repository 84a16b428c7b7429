/*
 * Keeps a registry of IRefresh listeners and restores a session from a stored token. Screens
 * register with addUsrRefresh and are called back in registration order whenever refreshUsrInfo
 * runs. checkTokenLogin sends the saved token to getUserInfo.do and rebuilds the User singleton
 * from the response. It then notifies those listeners and posts a UserEvent on EventBus. An
 * unsuccessful response deletes the token.
 */
package com.allario.zijinqianbao.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.google.gson.Gson;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.ParentEntity;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONObject;

public class UserRefreshManager {
    /**
     * Listeners stay referenced until removed, so a screen that registers must unregister to be
     * released.
     */
    private List<IRefresh> refreshList = new ArrayList<>();
    private UserRefreshManager() {}

    private static final class RefreshHolder {
        private static final UserRefreshManager INSTANCE = new UserRefreshManager();
    }

    public static UserRefreshManager getInstance(){
        return RefreshHolder.INSTANCE;
    }

    /**
     * 添加用户刷新
     */
    public void addUsrRefresh(IRefresh r) {
        // ArrayList allows duplicates, so adding the same listener twice gives two calls per
        // refresh. A single remove drops only one of them.
        refreshList.add(r);
    }

    /**
     * 移除用户刷新
     */
    public void removeUsrRefresh(IRefresh r) {
        refreshList.remove(r);
    }

    /**
     * 刷新用户信息
     */
    public void refreshUsrInfo() {
        // A listener must not add or remove entries from inside onUserInfoRefresh. The for-each
        // iterator would throw ConcurrentModificationException.
        for(IRefresh refresh: refreshList) {
            refresh.onUserInfoRefresh();
        }
    }

    public interface IRefresh {
        void onUserInfoRefresh();
    }

    public static void checkTokenLogin(final Context ctx) {
        // When no token is stored, nothing is requested and no listener or event fires.
        String token = SharedPreferenceManager.getString(ctx, "token");
        if(!TextUtils.isEmpty(token)) {
            // The token and the device id travel as request headers, not as query parameters.
            OkHttpUtils.get()
                    .url(NetManager.getServerRoot() + "user/getUserInfo.do")
                    .addHeader("token", token)
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .build()
                    .execute(new JSONCallBack() {
                        // Network failures are ignored, so the stored token and the current user
                        // stay unchanged.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            ParentEntity parentEntity = new Gson().fromJson(response.toString(), ParentEntity.class);
                            if(parentEntity.isSuccessful()) {
                                JSONObject retObject = response.optJSONObject("data");
                                // setUser must run first. The following lines write into the new
                                // object through getUser, and would otherwise change the old user.
                                User.setUser(JSON.parseObject(retObject.optString("userInfo"), User.class));
                                User.getUser().hasTradePwd = retObject.optBoolean("hasTradePwd");

                                User.getUser().email = retObject.optString("email");
                                User.getUser().idNo = retObject.optString("idNo");
                                // isNormalUser is the inverse of newUser. A missing newUser reads
                                // as false, which makes the user normal.
                                User.getUser().isNormalUser = !retObject.optBoolean("newUser");
                                // Without a bankCard key, the user keeps whatever bankCardEntity
                                // the userInfo parse produced.
                                if(retObject.has("bankCard") && retObject.optString("bankCard") != null) {
                                    User.getUser().bankCardEntity = JSON.parseObject(retObject.optString("bankCard"), BankCardEntity.class);
                                }

                                // Both notifications run only after every field is set. Registered
                                // listeners go first, then EventBus subscribers.
                                UserRefreshManager.getInstance().refreshUsrInfo();
                                EventBus.getDefault().post(new UserEvent());
                            } else {
                                // Any unsuccessful response, such as an expired token, removes the
                                // token. Later calls then do nothing until a new token is saved.
                                SharedPreferenceManager.remove(ctx, "token");
                            }
                        }
                    });
        }
    }
}
