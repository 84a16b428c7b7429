/*
 * Shows a chat user's avatar and nickname. A local lookup through the EaseUI profile provider
 * decides the path. A POST to the business-card endpoint, sent with the stored token and the
 * device id as headers, then fetches the current head image and nickname. The async callback
 * writes that result into the given view. Both public methods go through getUserInfo, and failed
 * requests are swallowed, so the view keeps what it showed.
 */
package com.wechat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allario.zijinqianbao.R;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.wechat.domain.EaseUser;
import com.wechat.widget.EaseUI;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户信息的帮助类
 */
public class EaseUserUtils {

    /**
     * Read once when the class is initialized, so a provider registered with EaseUI after that
     * point is not seen here, and getUserInfo keeps returning null.
     */
    static EaseUI.EaseUserProfileProvider userProvider = EaseUI.getInstance().getUserProfileProvider();

    /**
     * 根据username获取相应用户信息
     */
    public static EaseUser getUserInfo(String username) {
        // With no provider there is no local profile, and callers treat that the same as an
        // unknown user.
        if (userProvider != null)
            return userProvider.getUser(username);
        return null;
    }

    /**
     * 设置用户头像
     */
    public static void setUserAvatar(Context context, String username, final ImageView imageView) {
        EaseUser user = getUserInfo(username);
        // Both branches send the same request; the local avatar URL is used only by the catch
        // below.
        if (user != null && user.getAvatar() != null) {
            try {
                final String token = SharedPreferenceManager.getString(context, "token");
                final String imei = PhoneUtils.getUniqueDeviceId();
                // Copied into a final local so the anonymous callback can capture it, because the
                // parameter itself is not final.
                final Context finalContext = context;
                OkHttpUtils.post()
                        .url(NetManager.getServerRoot() + "businessCard/queryHeadImgAndNickName.do")
                        .addHeader("token", token)
                        .addHeader("imei", imei)
                        .addParams("loginName", username)
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());

                                // With no data object the view is left untouched; a missing
                                // headImg key gives an empty string from optString, which is still
                                // handed to Glide.
                                if (response.optJSONObject("data") == null) return;
                                String headImg = response.optJSONObject("data").optString("headImg");
                                RequestOptions options = new RequestOptions()
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                                Glide.with(finalContext)
                                        .load(headImg)
                                        .apply(options)
                                        .into(imageView);
                            }
                        });
            } catch (Exception e) {
                // Runs only if building or sending the request throws synchronously; failures
                // reported later go to the empty onError and never reach this fallback.
                Glide.with(context).load(user.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.icon_head_default).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            }
        } else {

            // No local avatar, but the server is still asked, with no placeholder or fallback
            // image.
            final String token = SharedPreferenceManager.getString(context, "token");
            final String imei = PhoneUtils.getUniqueDeviceId();
            final Context finalContext = context;
            OkHttpUtils.post()
                    .url(NetManager.getServerRoot() + "businessCard/queryHeadImgAndNickName.do")
                    .addHeader("token", token)
                    .addHeader("imei", imei)
                    .addParams("loginName", username)
                    .build()
                    .execute(new JSONCallBack() {
                        // Empty handler, so after a failed request the ImageView keeps whatever it
                        // showed.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());

                            if (response.optJSONObject("data") == null) return;
                            String headImg = response.optJSONObject("data").optString("headImg");

                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            Glide.with(finalContext)
                                    .load(headImg)
                                    .apply(options)
                                    .into(imageView);
                        }
                    });
        }
    }

    /**
     * 设置用户昵称
     */
    public static void setUserNick(final Context context, final String username, final TextView textView) {
        // A null view makes the whole call do nothing, including the network request.
        if (textView != null) {
            EaseUser user = getUserInfo(username);
            // The server lookup happens only when a local nickname exists, and the local nickname
            // itself is never shown, only the server's value.
            if (user != null && user.getNickname() != null) {
                final String token = SharedPreferenceManager.getString(context, "token");
                final String imei = PhoneUtils.getUniqueDeviceId();
                OkHttpUtils.post()
                        .url(NetManager.getServerRoot() + "businessCard/queryHeadImgAndNickName.do")
                        .addHeader("token", token)
                        .addHeader("imei", imei)
                        .addParams("loginName", username)
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());

                                if (response.optJSONObject("data") == null) return;
                                // optString gives an empty string when the key is absent, which
                                // blanks the TextView.
                                String nickName = response.optJSONObject("data").optString("nickName");
                                textView.setText(nickName);
                            }
                        });
            } else {
                // Unknown user or no nickname: the raw username is shown at once, without a
                // request.
                textView.setText(username);
            }
        }
    }
}
