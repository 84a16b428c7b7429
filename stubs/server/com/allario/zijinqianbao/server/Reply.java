// Stand-in for the platform's server: a reply, sent as the envelope {"code","description","data"}.
package com.allario.zijinqianbao.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {

    public static final String OK = "000000";

    /** Thrown by a handler or a helper to answer at once with its reply. */
    public static final class Failure extends RuntimeException {
        public final Reply reply;

        public Failure(String code, String description) {
            super(code + " " + description, null, false, false);
            reply = fail(code, description);
        }
    }

    final String code;
    final String description;
    /** Serialised with Gson: maps, lists, strings, numbers, booleans, Gson JsonElements. Null leaves "data" out. */
    final Object data;
    int status = 200;
    byte[] body;
    String contentType;

    private Reply(String code, String description, Object data) {
        this.code = code;
        this.description = description;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "成功", data);
    }

    public static Reply ok(String description, Object data) {
        return new Reply(OK, description, data);
    }

    public static Reply fail(String code, String description) {
        return new Reply(code, description, null);
    }

    /** A reply that is not JSON, e.g. an image. */
    public static Reply raw(String contentType, byte[] body) {
        Reply r = new Reply(OK, "", null);
        r.contentType = contentType;
        r.body = body;
        return r;
    }

    /** An ordered map from alternating keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /**
     * One page of rows by the request's reqPageNum (from 1) and maxResults: list, recordCount,
     * pageIndex, pageSize, pageTotal, hasNextPage, hasPreviousPage.
     */
    public static Map<String, Object> page(List<?> rows, Request req) {
        int size = req.intParam("maxResults", 0);
        if (size <= 0) size = Math.max(rows.size(), 1);
        int page = Math.max(req.intParam("reqPageNum", 1), 1);
        int from = Math.min((page - 1) * size, rows.size());
        int total = (rows.size() + size - 1) / size;
        return map("list", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))),
                "recordCount", rows.size(), "pageIndex", page, "pageSize", size, "pageTotal", total,
                "hasNextPage", page < total, "hasPreviousPage", page > 1);
    }
}
