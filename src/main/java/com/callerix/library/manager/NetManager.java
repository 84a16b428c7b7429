package com.callerix.library.manager;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * 服务器地址与请求参数。getParameters 返回的 Map 里 "action" 是接口路径, "method" 是 GET/POST,
 * HP_Fragment 发请求时取出这两项, 其余作为参数发送。
 * <p>System property "zijin.server" (e.g. "http://127.0.0.1:PORT/app/") replaces the server root, and every
 * request or image to one of the app's fixed hosts then goes to that scheme/host/port, path kept.
 */
public class NetManager {

    public enum METHOD {GET, POST}

    public static final String KEY_ACTION = "action";
    public static final String KEY_METHOD = "method";

    private static final String SERVER_ROOT = "https://api.shop.example/app/";
    private static final List<String> FIXED_HOSTS = Arrays.asList("203.0.113.148",
            "api.shop.example", "app.mall-service.example", "app.shop-wallet.example", "app.shop-service.example",
            "www.kuaidi100.com", "www.wallet.example");

    /** Rewrites requests to the fixed hosts (see {@link #localUrl(HttpUrl)}). */
    public static final Interceptor HOST_INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            okhttp3.Request request = chain.request();
            HttpUrl url = localUrl(request.url());
            return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
        }
    };

    public static String getServerRoot() {
        String root = System.getProperty("zijin.server");
        if (TextUtils.isEmpty(root)) return SERVER_ROOT;
        return root.endsWith("/") ? root : root + "/";
    }

    public static Map<String, String> getParameters(String action) {
        return getParameters(action, METHOD.GET);
    }

    public static Map<String, String> getParameters(String action, METHOD method) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_ACTION, action);
        params.put(KEY_METHOD, method.name());
        return params;
    }

    /** The url with a fixed host replaced by the zijin.server one; unchanged when the property is unset. */
    public static HttpUrl localUrl(HttpUrl url) {
        String root = System.getProperty("zijin.server");
        HttpUrl local = TextUtils.isEmpty(root) ? null : HttpUrl.parse(root);
        if (local == null || !FIXED_HOSTS.contains(url.host())) return url;
        return url.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }

    /** Whether the url is on the app's own server: the server root's host or a fixed host but the courier lookup's. */
    public static boolean isOwnUrl(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) return false;
        String host = parsed.host();
        return host.equals(HttpUrl.parse(getServerRoot()).host()) || FIXED_HOSTS.contains(host) && !host.equals("www.kuaidi100.com");
    }

    public static String localUrl(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        HttpUrl local = parsed == null ? null : localUrl(parsed);
        return local == parsed ? url : local.toString();
    }
}
