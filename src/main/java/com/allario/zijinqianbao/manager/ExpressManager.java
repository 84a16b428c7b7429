/*
 * Looks up parcel tracking through kuaidi100 in two chained requests. queryExpress first asks
 * autoComNum which carrier a tracking number belongs to. Its response handler then calls the
 * private overload, which queries the tracking record with that carrier code. A status "200"
 * record is parsed with fastjson into ExpressBaseEntity and passed to Callback.onSuccess. The
 * other paths end in Callback.onError, with an empty message when the first step gives no usable
 * carrier.
 */
package com.allario.zijinqianbao.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.entity.ExpressBaseEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.JSONCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressManager {

    private static final String TAG = "ExpressManager";

    private ExpressManager() {
    }

    private static final class HOLDER {
        private static final ExpressManager INSTANCE = new ExpressManager();
    }

    public static ExpressManager getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * orderNo is the tracking number. It is sent as "text" here and as "postid" in the second
     * step.
     */
    public void queryExpress(final String orderNo, final Callback callback) {
        OkHttpUtils.get().url("https://www.kuaidi100.com/autonumber/autoComNum").addParams("text", orderNo).build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                // A response without an "auto" array means the carrier could not be detected.
                if (!response.has("auto")) {
                    callback.onError("");
                    return;
                }
                JSONArray jsonArray = response.optJSONArray("auto");
                if (jsonArray == null || jsonArray.length() <= 0) {
                    callback.onError("");
                    return;
                }
                // Only the first candidate carrier is used. An empty comCode gives onError with an
                // empty message.
                String code = jsonArray.optJSONObject(0).optString("comCode");
                if(!TextUtils.isEmpty(code)) {
                    // Calls the three-argument overload, so the user's callback receives the final
                    // result.
                    queryExpress(orderNo, code, callback);
                } else {
                    callback.onError("");
                }
            }
        });
    }

    /**
     * comNo is the carrier code from the first step and is sent as "type".
     */
    private void queryExpress(final String orderNo, final String comNo, final Callback callback) {
        OkHttpUtils.get()
                .url("http://www.kuaidi100.com/query")
                .addParams("type", comNo)
                .addParams("postid", orderNo)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure in this second step is logged and passed to the
                        // callback.
                        Logger.e(e.getMessage());
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if(callback != null) {
                            // Only status "200" counts as success, and fastjson parses the whole
                            // response body. Otherwise the "message" field is passed on, which
                            // optString turns into "" when it is absent.
                            if("200".equals(response.optString("status"))) {
                                ExpressBaseEntity expressBaseEntity =  JSON.parseObject(response.toString(), ExpressBaseEntity.class);
                                callback.onSuccess(expressBaseEntity);
                            } else {
                                callback.onError(response.optString("message"));
                            }
                        } else {
                            callback.onError(response.optString("message"));
                        }
                    }
                });
    }

    public interface Callback {
        void onSuccess(ExpressBaseEntity entity);
        void onError(String msg);
    }
}
