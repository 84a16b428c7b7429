/*
 * Fetches a text document from a server route and opens it in a WebFragment under the given title.
 * loadProtocol and loadProtocolBySeo differ only in the seoKey query parameter the second one
 * adds. On success, the response's "data" string goes to WebFragment.start. On an unsuccessful
 * result, the server's "description" is shown as a warning toast. Network failures are silently
 * ignored.
 */
package com.allario.zijinqianbao.manager;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.ParentEntity;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class WebProtocolUtils {
    private static final String TAG = "WebProtocolUtils";
    /**
     * route is appended to NetManager.getServerRoot() without any separator, so it must not start
     * with a slash if the root already ends with one.
     */
    public static void loadProtocol(final Context ctx, final String title, String route) {
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + route)
                .build()
                .execute(new JSONCallBack() {
                    // Network errors show nothing to the user, so the screen simply does not open.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d(TAG, "onResponse: " + response.toString());
                        // ParentEntity.isSuccessful decides the outcome, after Gson parses the
                        // whole response body into it.
                        ParentEntity parentEntity = new Gson().fromJson(response.toString(), ParentEntity.class);
                        if(parentEntity.isSuccessful()) {
                            WebFragment.start(ctx, title, null, response.optString("data"));
                        } else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                    }
                });
    }

    public static void loadProtocolBySeo(final Context ctx, final String title, String route, String seo) {
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + route)
                .addParams("seoKey", seo)
                .build()
                .execute(new JSONCallBack() {
                    // Like loadProtocol, a network error here shows nothing to the user.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d(TAG, "onResponse: " + response.toString());
                        ParentEntity parentEntity = new Gson().fromJson(response.toString(), ParentEntity.class);
                        if(parentEntity.isSuccessful()) {
                            WebFragment.start(ctx, title, null, response.optString("data"));
                        } else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                    }
                });
    }
}
