// Stand-in for the platform's server: one request as a handler sees it.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/** Query and form parameters (multipart text fields too), headers with lower-case names, uploaded files. */
public final class Request {

    /** A multipart file part. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Routed path, e.g. "loginAndRegister/login.do". */
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final Map<String, Upload> files;
    private final String base;

    Request(String method, String path, Map<String, String> params, Map<String, String> headers,
            Map<String, Upload> files, String base) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.files = files;
        this.base = base;
    }

    /** The parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or "" when it was not sent. */
    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The session token: header "token", or the "token" parameter web pages carry. */
    public String token() {
        String t = headers.get("token");
        return t == null || t.isEmpty() ? params.get("token") : t;
    }

    /** An absolute URL on this server for a path such as "productPic/a.png". */
    public String url(String path) {
        return path.startsWith("http") ? path : base + path.replaceFirst("^/+", "");
    }

    /**
     * A copy of seed data with each picture path ("productPic/..."; also inside comma-separated lists)
     * made an absolute URL on this server.
     */
    public JsonElement withUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), withUrls(m.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(withUrls(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("productPic/")) {
            StringBuilder s = new StringBuilder();
            for (String part : e.getAsString().split(",")) {
                s.append(s.length() > 0 ? "," : "").append(part.startsWith("productPic/") ? url(part) : part);
            }
            return new JsonPrimitive(s.toString());
        }
        return e;
    }
}
