// Stand-in for the platform's gold-product paths: fixed-term, steady and new-member products, their orders and payment from the wallet.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.allario.zijinqianbao.server.AccountArea.SEED;

public class ProductArea implements Area {

    /** Kinds of order: a fixed-term product (its proFinanceType 1-3), a steady product, the new-member product. */
    static final int STEADY = 4, EXCLUSIVE = 5;
    /** The app's 5-minute order countdown and a little slack. */
    private static final long ORDER_MILLIS = 330000L;

    public static class Data {
        /** Orders waiting for payment by trade id: tradeId, userId, kind, productId, name, rate, deadline, grams, price, total, created. */
        public final Map<String, Map<String, Object>> trades = new HashMap<>();
        /** Users who bought the new-member product (once each). */
        public final Set<String> exclusiveBought = new HashSet<>();
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("gold/info/getTnoviceExclusiveGold.do", (req, state) -> Reply.ok(Reply.map("tnoviceExclusiveGold", SEED.get("exclusive"))));
        routes.put("gold/exclusiveDetailOrUser.do", (req, state) -> {
            Account a = state.optUser(req);
            JsonObject p = SEED.getAsJsonObject("exclusive");
            if (!p.get("noviceExclusiveGoldId").getAsString().equals(req.str("noviceExclusiveGoldId"))) return Reply.fail("200060", "产品不存在");
            boolean bought = a != null && state.ext(Data.class).exclusiveBought.contains(a.userId);
            return Reply.ok(Reply.map("tnoviceExclusiveGold", p, "userCashAccount", cash(a),
                    "canBeCastGrammage", bought ? 0 : p.get("restrictiongrammage").getAsInt()));
        });
        routes.put("gold/periodicGoldList.do", (req, state) -> Reply.ok(Reply.map("productFinances", SEED.get("regularProducts"),
                "userCashAccount", cash(state.optUser(req)))));
        routes.put("gold/info/productsList.do", (req, state) -> Reply.ok(Reply.map("productsList", SEED.get("regularProducts"),
                "bannerList", SEED.get("notices"))));
        routes.put("gold/productDetail.do", (req, state) -> {
            JsonObject p = product(state, 3, req.str("productId"));
            return Reply.ok(Reply.map("productFinance", p, "userCashAccount", cash(state.optUser(req)),
                    "canBeCastGrammage", p.get("proFinanceMaxNumber").getAsInt()));
        });
        routes.put("gold/steadyGoldList.do", (req, state) -> Reply.ok(Reply.map("productFinances", steadyList(state),
                "userCashAccount", cash(state.optUser(req)))));
        routes.put("gold/info/steadyList.do", (req, state) -> Reply.ok(Reply.page(steadyList(state), req)));
        routes.put("gold/solidDetail.do", (req, state) -> Reply.ok(product(state, STEADY, req.str("productInformationId"))));
        routes.put("gold/solidDetailOrUser.do", (req, state) -> Reply.ok(Reply.map("tproductInformation",
                product(state, STEADY, req.str("productInformationId")), "userCashAccount", cash(state.optUser(req)))));

        routes.put("gold/buyProductVerify.do", (req, state) -> order(req, state, 3));
        routes.put("gold/buySolidProducts.do", (req, state) -> order(req, state, STEADY));
        routes.put("gold/buyExclusiveProducts.do", (req, state) -> order(req, state, EXCLUSIVE));
        routes.put("gold/buyOrderDetailInit.do", this::orderDetail);
        routes.put("gold/buySolidOrderDetailInit.do", this::orderDetail);
        routes.put("gold/buyExclusiveOrderDetailInit.do", this::orderDetail);
        routes.put("gold/payOrder.do", this::pay);
        routes.put("gold/solidPayOrder.do", this::pay);
        routes.put("gold/exclusivePayOrder.do", this::pay);
    }

    /** Checks the amount against the product's limits and opens an order at the current price. */
    private Reply order(Request req, State state, int kind) {
        Account a = state.user(req);
        if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
        if (a.tradePwd == null) return Reply.fail("200011", "尚未设置交易密码，请先去设置");
        JsonObject p = product(state, kind, req.str(kind == 3 ? "productId" : "productInformationId"));
        BigDecimal grams = AccountGoldArea.grams(req, "weight");
        if (kind == STEADY) {
            BigDecimal left = p.get("grammage").getAsBigDecimal().subtract(p.get("hasraisedGrammage").getAsBigDecimal());
            BigDecimal least = p.get("castGrammage").getAsBigDecimal().min(left); // a remainder below the minimum is sold whole
            if (grams.compareTo(least) < 0) return Reply.fail("200061", "起投克重为" + least.stripTrailingZeros().toPlainString() + "克");
            if (grams.compareTo(left.min(p.get("restrictionGrammage").getAsBigDecimal())) > 0) {
                return Reply.fail("200061", "剩余购买克重为" + left.min(p.get("restrictionGrammage").getAsBigDecimal()).stripTrailingZeros().toPlainString() + "克");
            }
        } else if (kind == EXCLUSIVE) {
            if (state.ext(Data.class).exclusiveBought.contains(a.userId)) return Reply.fail("200062", "专享金产品仅能购买一次");
            if (grams.compareTo(p.get("castgrammage").getAsBigDecimal()) < 0 || grams.compareTo(p.get("restrictiongrammage").getAsBigDecimal()) > 0) {
                return Reply.fail("200061", "限购克重为" + p.get("castgrammage") + "~" + p.get("restrictiongrammage") + "克");
            }
        } else if (grams.compareTo(p.get("proFinanceMinNumber").getAsBigDecimal()) < 0 || grams.compareTo(p.get("proFinanceMaxNumber").getAsBigDecimal()) > 0) {
            return Reply.fail("200061", "购买克重须在" + p.get("proFinanceMinNumber") + "~" + p.get("proFinanceMaxNumber") + "克之间");
        }
        BigDecimal price = state.goldPrice.setScale(2, RoundingMode.HALF_UP);
        String tradeId = AccountArea.newOrderNo(state);
        state.ext(Data.class).trades.put(tradeId, Reply.map("tradeId", tradeId, "userId", a.userId, "kind", kind == 3 ? p.get("proFinanceType").getAsInt() : kind,
                "productId", id(p), "name", name(p), "rate", rate(p), "deadline", deadline(p), "grams", grams, "price", price,
                "total", grams.multiply(price).setScale(2, RoundingMode.UP), "created", System.currentTimeMillis()));
        return Reply.ok(Reply.map("tradeId", tradeId));
    }

    private Reply orderDetail(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> t = trade(state, a, req.str("orderId"));
        int kind = (Integer) t.get("kind");
        int coupons = kind == 3 || kind == STEADY ? AccountArea.usableCoupons(state, a, (BigDecimal) t.get("total")).size() : 0;
        Map<String, Object> d = Reply.map("productTrade", tradeEntity(t), "userFunds", Reply.map("available", a.cash),
                "userGiftList", Reply.map("data", Reply.map("recordCount", coupons)));
        JsonObject p = product(state, kind <= 3 ? 3 : kind, (String) t.get("productId"));
        d.put(kind == STEADY ? "tproductInformation" : kind == EXCLUSIVE ? "tnoviceExclusiveGold" : "productFinance", p);
        return Reply.ok(d);
    }

    /** Pays an order from the cash account (less a coupon): fixed-term gold, steady holding or new-member gold. */
    private Reply pay(Request req, State state) {
        Account a = state.user(req);
        String tradeId = req.str("orderId");
        Map<String, Object> t = trade(state, a, tradeId);
        int kind = (Integer) t.get("kind");
        if (System.currentTimeMillis() - (Long) t.get("created") > ORDER_MILLIS) {
            state.ext(Data.class).trades.remove(tradeId);
            return Reply.fail("200063", "订单已超时，请重新下单");
        }
        state.checkTradePwd(a, req.param("tradePwd"));
        BigDecimal total = (BigDecimal) t.get("total"), grams = (BigDecimal) t.get("grams"), pay = total;
        Map<String, Object> coupon = null;
        if (req.param("envelopId") != null) {
            for (Map<String, Object> c : AccountArea.usableCoupons(state, a, total)) {
                if (c.get("usergiftid").equals(req.param("envelopId")) && (kind == 3 || kind == STEADY)) coupon = c;
            }
            if (coupon == null) return Reply.fail("200064", "该红包不可用");
            pay = total.subtract(BigDecimal.valueOf((Integer) coupon.get("giftamount"))).max(BigDecimal.ZERO);
        }
        if (pay.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足，请充值");
        boolean makeInvoice = "1".equals(req.param("makeFlag"));
        if (makeInvoice && req.str("invoiceLookingUp").trim().isEmpty()) return Reply.fail("200065", "请输入发票抬头");
        state.ext(Data.class).trades.remove(tradeId);
        if (coupon != null) coupon.put("isused", 1);
        String name = (String) t.get("name");
        AccountArea.cash(state, a, "3", "买入" + name, pay.negate());
        long now = System.currentTimeMillis(), start = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = start + (Integer) t.get("deadline") * AccountGoldArea.DAY;
        BigDecimal rate = (BigDecimal) t.get("rate");
        Map<String, Object> invoice = makeInvoice ? invoice(req, state, tradeId, name, pay) : null;
        if (kind == STEADY) {
            state.table(AccountGoldArea.STEADY).add(0, Reply.map("userId", a.userId, "orderNo", tradeId, "productInformationId", t.get("productId"),
                    "productInformationName", name, "tradeTotalPayment", total, "proPrice", t.get("price"), "tradeTime", now, "proNumber", grams,
                    "expectedEarnings", total.multiply(rate).multiply(BigDecimal.valueOf((Integer) t.get("deadline")))
                            .divide(BigDecimal.valueOf(36500), 2, RoundingMode.DOWN),
                    "rate", rate, "deadline", t.get("deadline"), "state", 0, "earningsStarting", start, "settlementDate", end,
                    "paidBack", false, "invoice", invoice));
        } else {
            a.gold = a.gold.add(grams);
            AccountGoldArea.record(state, a, "1", "买入" + name, grams, (BigDecimal) t.get("price"));
            if (kind != 2) {
                state.table(AccountGoldArea.REGULAR).add(0, Reply.map("userId", a.userId, "tradeId", tradeId, "proFinanceId", t.get("productId"),
                        "proFinanceName", name, "proPrice", t.get("price"), "proFinanceRate", rate, "startInterestTime", start,
                        "endInterestTime", end, "proBuyTime", now, "proNumber", grams, "isComplete", 0, "isExpire", 0, "settledTo", start,
                        "invoice", invoice));
            }
            if (kind == EXCLUSIVE) state.ext(Data.class).exclusiveBought.add(a.userId);
        }
        AccountArea.award(state, a, grams, pay, name);
        AccountArea.message(state, a, "您已成功购买" + name + grams.toPlainString() + "克，支付" + pay.toPlainString() + "元。");
        AccountGoldArea.settle(state, a);
        return Reply.ok("支付成功", null);
    }

    /** Type 1 is an electronic invoice (a picture of the product and amount paid), otherwise a paper one sent by post. */
    private static Map<String, Object> invoice(Request req, State state, String tradeId, String product, BigDecimal amount) {
        Map<String, Object> inv = Reply.map("tradeId", tradeId, "orderNo", tradeId, "type", req.intParam("type", 1), "makeFlag", 1,
                "invoiceStatus", 1, "invoiceLookingUp", req.str("invoiceLookingUp").trim(), "taxNum", req.str("taxNum"), "content", req.str("content"));
        if (req.intParam("type", 1) == 1) inv.put("url", Images.invoice(state, inv, product, amount));
        else inv.put("remark", "纸质发票（抬头：" + inv.get("invoiceLookingUp") + "）将于开具后邮寄至您的默认收货地址");
        return inv;
    }

    private static Map<String, Object> trade(State state, Account a, String tradeId) {
        Map<String, Object> t = state.ext(Data.class).trades.get(tradeId);
        if (t == null || !a.userId.equals(t.get("userId"))) throw new Reply.Failure("200066", "订单不存在或已失效");
        return t;
    }

    /** An open order's total, or null. */
    static BigDecimal total(State state, String tradeId) {
        Map<String, Object> t = state.ext(Data.class).trades.get(tradeId);
        return t == null ? null : (BigDecimal) t.get("total");
    }

    private static Map<String, Object> tradeEntity(Map<String, Object> t) {
        return Reply.map("tradeId", t.get("tradeId"), "orderNo", t.get("tradeId"), "tradeName", t.get("name"), "tradeNumber", t.get("grams"),
                "goldPrice", t.get("price"), "tradePrice", t.get("price"), "tradeTotalPayment", t.get("total"), "tradePayment", t.get("total"),
                "tradePayfee", 0, "tradeProRate", t.get("rate"), "tradeProDeadline", t.get("deadline"), "tradeType", t.get("kind"),
                "tradeStatus", 1, "tradeCreateTime", t.get("created"), "proFinanceId", t.get("productId"));
    }

    /** The product of a kind (3 any fixed-term) with this id; steady ones with the grams raised so far. */
    private static JsonObject product(State state, int kind, String id) {
        Iterable<JsonElement> all = kind == STEADY ? steadyList(state) : kind == EXCLUSIVE ? java.util.Collections.singletonList(SEED.get("exclusive"))
                : SEED.getAsJsonArray("regularProducts");
        for (JsonElement e : all) {
            if (id(e.getAsJsonObject()).equals(id)) return e.getAsJsonObject();
        }
        throw new Reply.Failure("200060", "产品不存在");
    }

    private static List<JsonElement> steadyList(State state) {
        long start = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("steadyProducts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            BigDecimal raised = BigDecimal.ZERO;
            for (Map<String, Object> r : state.table(AccountGoldArea.STEADY)) {
                if (id(p).equals(r.get("productInformationId"))) raised = raised.add((BigDecimal) r.get("proNumber"));
            }
            p.addProperty("hasraisedGrammage", raised);
            p.addProperty("completedProgress", raised.multiply(BigDecimal.valueOf(100)).divide(p.get("grammage").getAsBigDecimal(), 2, RoundingMode.DOWN));
            p.addProperty("earningsStarting", start);
            list.add(p);
        }
        return list;
    }

    private static String id(JsonObject p) {
        for (String k : new String[]{"proFinanceId", "productInformationId", "noviceExclusiveGoldId"}) {
            if (p.has(k)) return p.get(k).getAsString();
        }
        return "";
    }

    private static String name(JsonObject p) {
        return (p.has("proFinanceName") ? p.get("proFinanceName") : p.has("productInformationName") ? p.get("productInformationName")
                : p.get("noviceExclusiveGoldName")).getAsString();
    }

    private static BigDecimal rate(JsonObject p) {
        return (p.has("proFinanceRate") ? p.get("proFinanceRate") : p.get("rate")).getAsBigDecimal();
    }

    private static int deadline(JsonObject p) {
        return (p.has("proFinanceDeadline") ? p.get("proFinanceDeadline") : p.get("deadline")).getAsInt();
    }

    private static BigDecimal cash(Account a) {
        return a == null ? BigDecimal.ZERO : a.cash;
    }
}
