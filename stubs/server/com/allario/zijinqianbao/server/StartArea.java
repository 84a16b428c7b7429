// Stand-in for the platform's start-up paths: splash ad, gold price, app version, dictionaries.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.RoundingMode;
import java.util.Map;

public class StartArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("shop/loadAnimation.do", (req, state) -> Reply.ok(req.withUrls(state.seed.get("splash"))));
        routes.put("platform/currentPrice.do", (req, state) -> Reply.ok(state.goldPrice.setScale(2, RoundingMode.HALF_UP).toPlainString()));
        routes.put("info/getAppVersionInfo.do", (req, state) -> {
            JsonObject version = state.seed.getAsJsonObject("appVersion");
            return Reply.ok(Reply.map("appVersion", version, "downloadUrl", req.url(version.get("downloadUrl").getAsString())));
        });
        routes.put("info/system/dicList.do", (req, state) -> {
            JsonObject dicts = state.seed.getAsJsonObject("dicts");
            String key = req.str("nodeKey");
            return Reply.ok(dicts.has(key) ? dicts.get(key) : new JsonArray());
        });
    }
}
