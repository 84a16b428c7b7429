/*
 * Reads the whole response body as text and parses it into a JSONObject for callbacks such as the
 * one HP_Fragment.send supplies.
 */
package com.callerix.library.base.framework;

import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * 把响应体解析为 JSONObject 的回调; 解析失败走 onError
 */
public abstract class JSONCallBack extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        return new JSONObject(response.body().string());
    }
}
