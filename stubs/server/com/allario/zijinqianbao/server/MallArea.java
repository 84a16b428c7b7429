// Stand-in for the platform's mall paths (tab 商城): featured products, categories, the product list.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MallArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("shop/carefullyChosenProduct.do", (req, state) -> {
            List<JsonElement> chosen = new ArrayList<>();
            for (JsonElement p : state.seed.getAsJsonArray("products")) {
                JsonObject o = p.getAsJsonObject();
                if (o.has("chosen") && o.get("chosen").getAsBoolean()) chosen.add(req.withUrls(o));
            }
            return Reply.ok(Reply.page(chosen, req));
        });
        routes.put("product/info/classification.do", (req, state) -> Reply.ok(Reply.map(
                "productStyle", state.seed.get("productStyle"), "productTexture", state.seed.get("productTexture"),
                "topic", req.withUrls(state.seed.get("topic")))));
        routes.put("product/info/productList.do", this::productList);
    }

    /** Filters: tproductstyleid, tproducttextureid (comma list), lowPrice/topPrice on minPrice; orderNum 1 price up, 2 down. */
    private Reply productList(Request req, State state) {
        String style = req.str("tproductstyleid");
        List<String> textures = Arrays.asList(req.str("tproducttextureid").split(","));
        String low = req.str("lowPrice"), top = req.str("topPrice");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement p : state.seed.getAsJsonArray("products")) {
            JsonObject o = p.getAsJsonObject();
            double price = o.get("minPrice").getAsDouble();
            if (!style.isEmpty() && !style.equals(o.get("tproductstyleid").getAsString())) continue;
            if (!req.str("tproducttextureid").isEmpty() && !textures.contains(o.get("tproducttextureid").getAsString())) continue;
            if (!low.isEmpty() && price < Double.parseDouble(low)) continue;
            if (!top.isEmpty() && price > Double.parseDouble(top)) continue;
            rows.add(req.withUrls(o).getAsJsonObject());
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> o.get("minPrice").getAsDouble());
        if ("1".equals(req.param("orderNum"))) rows.sort(byPrice);
        if ("2".equals(req.param("orderNum"))) rows.sort(byPrice.reversed());
        return Reply.ok(Reply.page(rows, req));
    }
}
