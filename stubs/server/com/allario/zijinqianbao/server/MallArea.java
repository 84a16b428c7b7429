// Stand-in for the platform's mall paths (tab 商城, MallActivity): catalogue, product page, favourites, cart, search, articles, share.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MallArea implements Area {

    /** Rows: userId, productId, createTime; newest first. */
    public static final String COLLECTIONS = "productCollection";
    /** Rows: userId, cartId, productId, specificationId, totalQuantity, isLease, leaseDays, delayedDeliveryDays, preSaleSchemedetailId. */
    public static final String CART = "mallCart";

    /** seed-mall.json: product details, banners, articles, fees (also read by MallOrderArea and BuyBackArea). */
    static final JsonObject SEED = load();

    /** Stock left per specification id (the seed's repertory until first changed), pieces sold per product, searches per word, share rewards. */
    public static class Data {
        public final Map<String, Integer> stock = new HashMap<>();
        public final Map<String, Integer> sold = new HashMap<>();
        public final Map<String, Integer> searches = new HashMap<>();
        public final Set<String> shareRewarded = new HashSet<>();
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("shop/carefullyChosenProduct.do", (req, state) -> {
            List<JsonElement> chosen = new ArrayList<>();
            for (JsonObject p : products(state)) {
                if (p.has("chosen") && p.get("chosen").getAsBoolean()) chosen.add(req.withUrls(card(p)));
            }
            return Reply.ok(Reply.page(chosen, req));
        });
        routes.put("product/info/classification.do", (req, state) -> Reply.ok(Reply.map(
                "productStyle", state.seed.get("productStyle"), "productTexture", state.seed.get("productTexture"),
                "topic", req.withUrls(state.seed.get("topic")))));
        routes.put("product/info/productList.do", this::productList);
        routes.put("product/info/productDetails.do", (req, state) -> Reply.ok(req.withUrls(existing(state, req.str("id")))));
        routes.put("hot/search/hotSearchList.do", this::hotSearch);
        routes.put("shop/index.do", (req, state) -> {
            List<Object> fresh = new ArrayList<>();
            for (JsonObject p : products(state)) fresh.add(0, req.withUrls(card(p)));
            List<Object> articles = articles(req);
            return Reply.ok(Reply.map("banners", links(SEED.getAsJsonArray("banners"), req),
                    "esotericas", Reply.map("list", articles.subList(0, Math.min(3, articles.size()))),
                    "newProducts", Reply.map("list", fresh)));
        });
        routes.put("shop/hotProduct.do", (req, state) -> {
            Map<String, Integer> sold = state.ext(Data.class).sold;
            List<JsonObject> rows = products(state);
            rows.sort(Comparator.comparing((JsonObject p) -> sold.getOrDefault(id(p), 0)).reversed());
            List<Object> cards = new ArrayList<>();
            for (JsonObject p : rows) cards.add(req.withUrls(card(p)));
            return Reply.ok(Reply.page(cards, req));
        });
        routes.put("shop/esotericas.do", (req, state) -> Reply.ok(Reply.page(articles(req), req)));
        routes.put("esotericas/list.do", (req, state) -> Reply.ok(Reply.page(articles(req), req)));
        routes.put("shop/article.do", (req, state) -> {
            String id = req.str("id").split("\\?")[0];
            for (JsonElement e : SEED.getAsJsonArray("esotericas")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("advertisementId").getAsString().equals(id)) continue;
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + o.get("name").getAsString()
                        + "</title></head><body><h3>" + o.get("name").getAsString() + "</h3><p>" + o.get("content").getAsString() + "</p></body></html>";
                return Reply.raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            }
            return Reply.fail("310001", "文章不存在");
        });

        routes.put("product/isCollection.do", (req, state) ->
                Reply.ok(collection(state, state.user(req), req.str("tproductId")) != null));
        routes.put("product/checkCollections.do", (req, state) -> {
            boolean add = "1".equals(req.param("check"));
            collect(state, state.user(req), existing(state, req.str("productId")), add);
            return Reply.ok(add ? "商品收藏成功" : "已取消收藏", null);
        });
        routes.put("product/batchCheckCollections.do", (req, state) -> {
            Account a = state.user(req);
            boolean add = "1".equals(req.param("check"));
            List<JsonObject> picked = new ArrayList<>();
            for (String id : ids(req.str("productId"))) picked.add(existing(state, id));
            if (picked.isEmpty()) return Reply.fail("310002", "请选择商品");
            for (JsonObject p : picked) collect(state, a, p, add);
            return Reply.ok(add ? "移入收藏夹成功" : "删除收藏成功", null);
        });
        routes.put("product/myCollections.do", (req, state) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : AccountArea.mine(state, COLLECTIONS, state.user(req))) {
                JsonObject p = product(state, (String) c.get("productId"));
                if (p == null) continue;
                JsonObject card = card(p);
                // The favourites grid puts the picture host's productPic/ in front itself.
                card.addProperty("productthumbnail", p.get("productthumbnail").getAsString().replaceFirst("^productPic/", ""));
                rows.add(card);
            }
            Map<String, String> params = new HashMap<>(req.params);
            params.put("reqPageNum", req.str("currPage"));
            return Reply.ok(Reply.page(rows, new Request(req.method, req.path, params, req.headers, req.files, req.url(""))));
        });

        routes.put("product/putInCart.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> row = Reply.map("userId", a.userId, "cartId", state.id());
            cartLine(req, state, row);
            for (Map<String, Object> c : AccountArea.mine(state, CART, a)) {
                if (same(c, row, "productId", "specificationId", "isLease", "leaseDays", "preSaleSchemedetailId")) {
                    row.put("totalQuantity", (int) c.get("totalQuantity") + (int) row.get("totalQuantity"));
                    checkStock(state, (String) row.get("specificationId"), (int) row.get("totalQuantity"));
                    c.put("totalQuantity", row.get("totalQuantity"));
                    return Reply.ok("添加购物车成功", null);
                }
            }
            state.table(CART).add(0, row);
            return Reply.ok("添加购物车成功", null);
        });
        routes.put("product/editCart.do", (req, state) -> {
            Map<String, Object> row = cartRow(state, state.user(req), req.str("cartId"));
            cartLine(req, state, row);
            return Reply.ok("修改成功", null);
        });
        routes.put("product/myCart.do", this::myCart);
        routes.put("product/batchDeleteCart.do", (req, state) -> {
            Account a = state.user(req);
            List<String> ids = ids(req.str("cartId"));
            if (ids.isEmpty()) return Reply.fail("310003", "请选择删除的商品");
            for (String id : ids) state.table(CART).remove(cartRow(state, a, id));
            return Reply.ok("购物车商品删除成功", null);
        });
        routes.put("product/batchAddCart.do", this::batchAddCart);

        routes.putIfAbsent("share/getProductSharePrizes.do", (req, state) -> {
            JsonObject p = existing(state, req.str("bullionId"));
            Account a = state.optUser(req);
            JsonObject share = SEED.getAsJsonObject("share");
            Map<String, Object> info = Reply.map("shareTitle", p.get("tproductname").getAsString(),
                    "shareDesc", p.get("advertisement").getAsString().isEmpty() ? p.get("productintroduction").getAsString() : p.get("advertisement").getAsString(),
                    "shareUrl", req.url("share/newActivityGift.do?spreadCode=" + (a == null ? "" : a.spreadcode)),
                    "shareImg", req.url(p.get("productthumbnail").getAsString()));
            return Reply.ok(Reply.map("shareInfo", info, "commissionTempDetails", share.get("commission"),
                    "mallSharereWards", Arrays.asList(Reply.map("silverBean", share.get("silverBeans")))));
        });
        routes.put("user/dailyRewardSilverBeans.do", (req, state) -> {
            Account a = state.user(req);
            int beans = SEED.getAsJsonObject("share").get("silverBeans").getAsInt();
            // ShareDialog shows this path's "msg".
            if (!state.ext(Data.class).shareRewarded.add(a.userId + LocalDate.now())) {
                return json(Reply.map("code", "310004", "description", "今日分享奖励已领取", "msg", "今日分享奖励已领取"));
            }
            PeaArea.silver(state, a, beans, "分享商品奖励");
            return json(Reply.map("code", Reply.OK, "description", "分享成功", "msg", "分享成功，获得" + beans + "银豆"));
        });
    }

    /**
     * Filters: tproductstyleid, tproducttextureid (comma list), lowPrice/topPrice on minPrice, tproductname (part of the
     * name), topicId, indexParm 1 (rentable only); orderNum 1 price up, 2 down.
     */
    private Reply productList(Request req, State state) {
        String style = req.str("tproductstyleid"), name = req.str("tproductname").trim(), topic = req.str("topicId");
        List<String> textures = ids(req.str("tproducttextureid"));
        String low = req.str("lowPrice"), top = req.str("topPrice");
        if (!name.isEmpty()) state.ext(Data.class).searches.merge(name, 1, Integer::sum);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : products(state)) {
            double price = o.get("minPrice").getAsDouble();
            if (!style.isEmpty() && !style.equals(o.get("tproductstyleid").getAsString())) continue;
            if (!textures.isEmpty() && !textures.contains(o.get("tproducttextureid").getAsString())) continue;
            if (!low.isEmpty() && price < Double.parseDouble(low)) continue;
            if (!top.isEmpty() && price > Double.parseDouble(top)) continue;
            if (!name.isEmpty() && !o.get("tproductname").getAsString().contains(name)) continue;
            if (!topic.isEmpty() && !topic.equals(o.get("topicId").getAsString())) continue;
            if ("1".equals(req.param("indexParm")) && !rentable(o)) continue;
            rows.add(o);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> o.get("minPrice").getAsDouble());
        if ("1".equals(req.param("orderNum"))) rows.sort(byPrice);
        if ("2".equals(req.param("orderNum"))) rows.sort(byPrice.reversed());
        List<Object> cards = new ArrayList<>();
        for (JsonObject o : rows) cards.add(req.withUrls(card(o)));
        return Reply.ok(Reply.page(cards, req));
    }

    /** The most searched words first, then the seed's. */
    private Reply hotSearch(Request req, State state) {
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(state.ext(Data.class).searches.entrySet());
        counts.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts) words.add(e.getKey());
        for (JsonElement e : SEED.getAsJsonArray("hotSearch")) if (!words.contains(e.getAsString())) words.add(e.getAsString());
        List<Object> list = new ArrayList<>();
        for (String w : words.subList(0, Math.min(10, words.size()))) list.add(Reply.map("searchKey", w));
        return Reply.ok(Reply.map("list", list));
    }

    /** The cart as MallCartEntity reads it: live price and stock, the product with its specs and rent tiers. */
    private Reply myCart(Request req, State state) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : AccountArea.mine(state, CART, state.user(req))) {
            JsonObject p = product(state, (String) c.get("productId"));
            JsonObject spec = p == null ? null : spec(p, (String) c.get("specificationId"));
            if (spec == null) continue;
            Map<String, Object> row = new HashMap<>(c);
            row.remove("userId");
            row.put("productThumbnail", req.url(p.get("productthumbnail").getAsString()));
            row.put("tproductName", p.get("tproductname").getAsString());
            row.put("selectedSpecifications", spec.get("specification").getAsString());
            row.put("selectedPrice", price(state, p, spec, "transactionPriceFloatingValue"));
            row.put("repertory", spec.get("repertory").getAsInt());
            row.put("warnrepertory", spec.get("warnrepertory").getAsInt());
            row.put("shelveflag", p.get("shelveflag").getAsInt());
            row.put("preSaleSchemeDetails", scheme(p, (String) c.get("preSaleSchemedetailId")));
            row.put("productDetail", req.withUrls(p));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Re-adds an order's lines: products is a JSON list of productId, selectedSpecifications, isLease, totalQuantity, leaseDays. */
    private Reply batchAddCart(Request req, State state) {
        Account a = state.user(req);
        JsonArray lines;
        try {
            lines = new JsonParser().parse(req.str("products")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("310005", "请选择商品");
        }
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject(), p = existing(state, l.get("productId").getAsString());
            for (JsonElement s : p.getAsJsonArray("productSpecs")) {
                JsonObject spec = s.getAsJsonObject();
                if (!spec.get("specification").getAsString().equals(l.get("selectedSpecifications").getAsString())) continue;
                int lease = l.get("isLease").getAsInt(), qty = l.get("totalQuantity").getAsInt();
                checkStock(state, id(spec, "specificationId"), qty);
                state.table(CART).add(0, Reply.map("userId", a.userId, "cartId", state.id(), "productId", id(p), "specificationId",
                        id(spec, "specificationId"), "totalQuantity", qty, "isLease", lease, "leaseDays", lease == 1 && l.has("leaseDays")
                                ? l.get("leaseDays").getAsInt() : 0, "delayedDeliveryDays", 1, "preSaleSchemedetailId", "0"));
            }
        }
        return Reply.ok("已加入购物车", null);
    }

    /** Checks and puts a cart line's product, spec, quantity, lease and delivery days from the request into row. */
    private static void cartLine(Request req, State state, Map<String, Object> row) {
        JsonObject p = existing(state, req.str("productId"));
        JsonObject spec = spec(p, req.str("specificationId"));
        if (spec == null) throw new Reply.Failure("310006", "请选择规格");
        if ("1".equals(p.get("shelveflag").getAsString())) throw new Reply.Failure("310007", "商品已下架");
        int qty = req.intParam("totalQuantity", 0), lease = req.intParam("isLease", 0), days = req.intParam("leaseDays", 0);
        if (qty <= 0) throw new Reply.Failure("310008", "请输入正确的数量");
        if (lease == 1) rentDays(p, days);
        checkStock(state, req.str("specificationId"), qty);
        String scheme = req.param("preSaleSchemedetailId") == null ? (String) row.getOrDefault("preSaleSchemedetailId", "0") : req.str("preSaleSchemedetailId");
        if (lease == 0 && !"0".equals(scheme) && scheme(p, scheme) == null) throw new Reply.Failure("310009", "请选择发货时间");
        row.putAll(Reply.map("productId", id(p), "specificationId", req.str("specificationId"), "totalQuantity", qty, "isLease", lease,
                "leaseDays", lease == 1 ? days : 0, "delayedDeliveryDays", Math.max(1, req.intParam("delayedDeliveryDays", 1)),
                "preSaleSchemedetailId", lease == 1 ? "0" : scheme));
    }

    private static Map<String, Object> cartRow(State state, Account a, String cartId) {
        for (Map<String, Object> c : AccountArea.mine(state, CART, a)) if (c.get("cartId").equals(cartId)) return c;
        throw new Reply.Failure("310010", "购物车商品不存在");
    }

    private static boolean same(Map<String, Object> a, Map<String, Object> b, String... keys) {
        for (String k : keys) if (!String.valueOf(a.get(k)).equals(String.valueOf(b.get(k)))) return false;
        return true;
    }

    private static Map<String, Object> collection(State state, Account a, String productId) {
        for (Map<String, Object> c : AccountArea.mine(state, COLLECTIONS, a)) if (c.get("productId").equals(productId)) return c;
        return null;
    }

    private static void collect(State state, Account a, JsonObject p, boolean add) {
        Map<String, Object> c = collection(state, a, id(p));
        if (add && c == null) state.table(COLLECTIONS).add(0, Reply.map("userId", a.userId, "productId", id(p), "createTime", System.currentTimeMillis()));
        if (!add && c != null) state.table(COLLECTIONS).remove(c);
    }

    private static List<Object> articles(Request req) {
        return links(SEED.getAsJsonArray("esotericas"), req);
    }

    /** Seed banners or articles with their pictures and link pages made URLs on this server, and their share fields. */
    private static List<Object> links(JsonArray items, Request req) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = req.withUrls(e).getAsJsonObject();
            o.addProperty("linkUrl", req.url(o.get("linkUrl").getAsString()));
            // what the article page shares
            o.addProperty("wxShareTitle", o.get("name").getAsString());
            o.addProperty("wxShareDesc", o.has("content") ? o.get("content").getAsString() : o.get("name").getAsString());
            o.addProperty("wxShareImgUrl", o.get("bannerUrl").getAsString());
            o.addProperty("wxShareUrl", o.get("linkUrl").getAsString());
            rows.add(o);
        }
        return rows;
    }

    // ---- products and prices (shared with MallOrderArea)

    static List<JsonObject> products(State state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("products")) rows.add(figures(state, e.getAsJsonObject()));
        return rows;
    }

    /** The product with its details, or null. */
    static JsonObject product(State state, String id) {
        for (JsonElement e : state.seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("tproductId").getAsString().equals(id)) return figures(state, e.getAsJsonObject());
        }
        return null;
    }

    static JsonObject existing(State state, String id) {
        JsonObject p = product(state, id);
        if (p == null) throw new Reply.Failure("310011", "商品不存在");
        return p;
    }

    /** The seed product with its seed details, live stock per spec, and prices and day rents at the current gold price. */
    private static JsonObject figures(State state, JsonObject seed) {
        JsonObject p = seed.deepCopy();
        for (Map.Entry<String, JsonElement> e : SEED.getAsJsonObject("productDetails").getAsJsonObject(id(p)).entrySet()) {
            p.add(e.getKey(), e.getValue().deepCopy());
        }
        Map<String, Integer> stock = state.ext(Data.class).stock;
        BigDecimal[] range = new BigDecimal[6];
        int total = 0;
        for (JsonElement s : p.getAsJsonArray("productSpecs")) {
            JsonObject spec = s.getAsJsonObject();
            int left = stock.computeIfAbsent(id(spec, "specificationId"), k -> spec.get("repertory").getAsInt());
            spec.addProperty("repertory", left);
            spec.addProperty("tproductId", id(p));
            total += left;
            widen(range, 0, price(state, p, spec, "transactionPriceFloatingValue"));
            widen(range, 2, price(state, p, spec, "marketFloatingValue"));
            for (JsonElement t : p.getAsJsonArray("tenancyYear")) {
                // The day's share of the replacement cost is largest at a tier's lower bound, as in RentCalcUtil.getDayFeeRange.
                for (String bound : new String[]{"tenancylower", "tenancyupper"}) {
                    int days = t.getAsJsonObject().get(bound).getAsInt();
                    widen(range, 4, rentFee(state, p, spec, days, 1).divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP));
                }
            }
        }
        p.addProperty("totleRepertory", total);
        p.addProperty("minPrice", range[0]);
        p.addProperty("maxPrice", range[1]);
        p.addProperty("minMarketPrice", range[2]);
        p.addProperty("maxMarketPrice", range[3]);
        p.remove("minDailyRental");
        p.remove("maxDailyRental");
        if (rentable(p) && range[4] != null) {
            p.addProperty("minDailyRental", range[4]);
            p.addProperty("maxDailyRental", range[5]);
        }
        return p;
    }

    private static void widen(BigDecimal[] range, int at, BigDecimal v) {
        if (range[at] == null || v.compareTo(range[at]) < 0) range[at] = v;
        if (range[at + 1] == null || v.compareTo(range[at + 1]) > 0) range[at + 1] = v;
    }

    /** The product for lists (JewelryListEntity): without its specs, tiers and page text. */
    static JsonObject card(JsonObject p) {
        JsonObject c = p.deepCopy();
        for (String k : new String[]{"productdetails", "productSpecs", "tenancyYear", "preSaleSchemeDetails"}) c.remove(k);
        return c;
    }

    static String id(JsonObject o) {
        return id(o, "tproductId");
    }

    static String id(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** rentallocation 0 means the product may be rented. */
    static boolean rentable(JsonObject p) {
        return p.get("rentallocation").getAsInt() == 0 && p.getAsJsonArray("tenancyYear").size() > 0;
    }

    static JsonObject spec(JsonObject p, String specId) {
        for (JsonElement s : p.getAsJsonArray("productSpecs")) {
            if (id(s.getAsJsonObject(), "specificationId").equals(specId)) return s.getAsJsonObject();
        }
        return null;
    }

    /** The pre-sale scheme with this id, or null. */
    static JsonObject scheme(JsonObject p, String schemeId) {
        for (JsonElement s : p.getAsJsonArray("preSaleSchemeDetails")) {
            if (id(s.getAsJsonObject(), "presaleschemedetailId").equals(schemeId)) return s.getAsJsonObject();
        }
        return null;
    }

    /** Grams of a spec such as "10g". */
    static BigDecimal grams(JsonObject spec) {
        String s = spec.get("specification").getAsString();
        return new BigDecimal(s.substring(0, s.length() - 1));
    }

    /** Piece price as the app works it out: priceset 0 is (gold price + the spec's float) × grams, otherwise the float itself. */
    static BigDecimal price(State state, JsonObject p, JsonObject spec, String floatKey) {
        BigDecimal f = spec.get(floatKey).getAsBigDecimal();
        BigDecimal v = p.get("priceset").getAsInt() == 0 ? state.goldPrice.add(f).multiply(grams(spec)) : f;
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** The rent tier holding these days, or null. */
    static JsonObject tier(JsonObject p, int days) {
        for (JsonElement t : p.getAsJsonArray("tenancyYear")) {
            JsonObject o = t.getAsJsonObject();
            if (days >= o.get("tenancylower").getAsInt() && days <= o.get("tenancyupper").getAsInt()) return o;
        }
        return null;
    }

    /** Checks the product may be rented for these days and returns their tier. */
    static JsonObject rentDays(JsonObject p, int days) {
        if (!rentable(p)) throw new Reply.Failure("310012", "该商品不支持租赁");
        JsonObject t = tier(p, days);
        if (t == null) throw new Reply.Failure("310013", "租期超出可租范围");
        return t;
    }

    /** Rent for count pieces: (tier rate % × price × days / 365 + replacement cost) × count, as RentCalcUtil. */
    static BigDecimal rentFee(State state, JsonObject p, JsonObject spec, int days, int count) {
        JsonObject t = rentDays(p, days);
        BigDecimal cost = spec.get("replacementcostval").getAsBigDecimal();
        if (p.get("priceset").getAsInt() == 0) cost = cost.multiply(grams(spec));
        BigDecimal rent = t.get("tenancyyear").getAsBigDecimal().movePointLeft(2).multiply(price(state, p, spec, "transactionPriceFloatingValue"))
                .multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 6, RoundingMode.HALF_UP);
        return rent.add(cost).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP);
    }

    static void checkStock(State state, String specId, int count) {
        int left = state.ext(Data.class).stock.getOrDefault(specId, 0);
        if (count > left) throw new Reply.Failure("310014", "库存不足，当前库存" + left + "件");
    }

    /** Takes (or with a negative count puts back) stock of a spec that product() has listed. */
    static void take(State state, String specId, int count) {
        state.ext(Data.class).stock.merge(specId, -count, Integer::sum);
    }

    /** The non-empty ids of a comma-separated list. */
    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    /** A JSON reply not in the envelope form (kuaidi100, uploads, msg replies). */
    static Reply json(Object body) {
        return Reply.raw("application/json;charset=UTF-8", StandInServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject load() {
        try (Reader in = new InputStreamReader(MallArea.class.getResourceAsStream("/seed-mall.json"), StandardCharsets.UTF_8)) {
            return StandInServer.GSON.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed-mall.json not on the class path", e);
        }
    }
}
