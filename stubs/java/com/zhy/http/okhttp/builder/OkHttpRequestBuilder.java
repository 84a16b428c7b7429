// Stand-in for okhttputils (com.zhy.http.okhttp): GET/POST form request builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class OkHttpRequestBuilder {

    private final boolean mPost;
    private String mUrl;
    private Object mTag;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public OkHttpRequestBuilder(boolean post) {
        mPost = post;
    }

    public OkHttpRequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        mTag = tag;
        return this;
    }

    public OkHttpRequestBuilder addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        mParams.clear();
        if (params != null) mParams.putAll(params);
        return this;
    }

    public RequestCall build() {
        Request.Builder rb = new Request.Builder().tag(mTag);
        for (Map.Entry<String, String> h : mHeaders.entrySet()) {
            // Null header values are sent as empty strings, and null parameters are left out
            // below. okhttputils passes nulls straight to OkHttp's header and form builders, which
            // reject them.
            rb.addHeader(h.getKey(), h.getValue() == null ? "" : h.getValue());
        }
        if (mPost) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> p : mParams.entrySet()) {
                if (p.getValue() != null) fb.add(p.getKey(), p.getValue());
            }
            rb.url(mUrl).post(fb.build());
        } else {
            HttpUrl.Builder ub = HttpUrl.get(mUrl).newBuilder();
            for (Map.Entry<String, String> p : mParams.entrySet()) {
                if (p.getValue() != null) ub.addQueryParameter(p.getKey(), p.getValue());
            }
            rb.url(ub.build()).get();
        }
        return new RequestCall(rb.build());
    }
}
