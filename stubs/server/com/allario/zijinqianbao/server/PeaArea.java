// Stand-in for the platform's bean and reservation paths: gold and silver beans, bean tasks and red envelopes, gold-bar reservations and their expiry, the price chart, headlines, the old home page.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PeaArea implements Area {

    /** Rows: userId, createtime, goldBeanInOut, goldBeanCurrent, remark; newest first. */
    public static final String BEANS = "goldBeanRecord";
    /** Rows: userId, createtime, silverBeanInOut, silverBeanCurrent, remark; newest first. */
    public static final String SILVER = "silverBeanRecord";
    /** Rows: userId (the sender) and RedEnvelopeEntity's fields. */
    public static final String ENVELOPES = "goldBeanEnvelope";
    /** Rows: userId and a reservation's bullionorder and bullionorderDetails fields, plus expiryOperation and invoice. */
    public static final String RESERVES = "bullionOrder";

    static final JsonObject SEED = load();
    private static final long DAY = 86400000L, PAY_MILLIS = 330000L;
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String[] ORDER = {"bullionorderId", "bullionorderNo", "bullionorderName", "bullionorderMobile", "bullionorderType",
            "bullionorderDeadline", "bullionorderWeight", "bullionorderNum", "bullionorderOrderGoldprice", "bullionorderNowGoldprice",
            "bullionorderRate", "bullionorderOrderPayment", "bullionorderRealPayment", "bullionorderState", "bullionordeExpiryOperation",
            "bullionordeCreateTime", "bullionordePaymentTime"};
    private static final String[] DETAIL = {"bullionorderDetailsId", "bullionId", "bullionorderNo", "bullionorderStartDate",
            "bullionorderExpirationDate", "bullionorderExpiryGoldenEggs", "bullionorderGoldenEggs", "bullionorderBuyBackGoldprice",
            "bullionorderBuyBackPayment", "bullionorderCoupon", "bullionorderDeliveryStore", "bullionorderRemarks", "expressCode"};

    public static class Data {
        /** Claimed bean tasks: userId, then task id and the day it was claimed. */
        public final Map<String, Map<String, LocalDate>> claims = new HashMap<>();
        /** Today's gold price as the chart saw it, by time. */
        public final TreeMap<Long, BigDecimal> samples = new TreeMap<>();
        long orderNo = 100000000L;
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("user/silverbeanDetail.do", (req, state) -> {
            Account a = state.user(req);
            int converted = 0;
            for (Map<String, Object> r : AccountArea.mine(state, SILVER, a)) converted -= Math.min(0, (Integer) r.get("silverBeanInOut"));
            // Silver beans only leave by conversion, so all received is the balance plus what was converted.
            return Reply.ok(Reply.map("silverBeanBalance", a.silverBeans, "silverBeanReceived", a.silverBeans + converted, "silverBeanConverted", converted));
        });
        routes.put("user/silverbeanRecords.do", (req, state) -> Reply.ok(Reply.page(AccountArea.mine(state, SILVER, state.user(req)), req)));
        routes.put("user/silverBeansConvertGoldBeans.do", (req, state) -> {
            Account a = state.user(req);
            int gold = a.silverBeans / 100;
            if (gold == 0) return Reply.fail("390003", "银豆不足100，无法兑换");
            silver(state, a, -100 * gold, "兑换金豆");
            beans(state, a, gold, "银豆兑换");
            return Reply.ok("成功将" + 100 * gold + "银豆兑换为" + gold + "金豆", gold);
        });

        routes.put("user/goldbeanDetail.do", (req, state) -> Reply.ok(beanAccount(state, state.user(req))));
        routes.put("user/goldbeanRecords.do", (req, state) -> Reply.ok(Reply.page(AccountArea.mine(state, BEANS, state.user(req)), req)));
        routes.put("user/goldbeanRecharge.do", this::recharge);
        routes.put("user/searchGoldBeanMission.do", (req, state) -> {
            Account a = state.user(req);
            List<Object> tasks = new ArrayList<>();
            for (JsonElement e : SEED.getAsJsonArray("missions")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("status", String.valueOf(status(state, a, m)));
                tasks.add(m);
            }
            return Reply.ok(tasks);
        });
        routes.put("user/rewardGoldBeanByMission.do", this::reward);
        routes.put("goldBean/redEnvelopes/verifyGoldBeanNum.do", (req, state) -> {
            Account a = state.user(req);
            int need = req.intParam("needGoldBeans", 0);
            if (need <= 0) return Reply.fail("390004", "请输入金豆数量");
            if (need <= a.goldBeans) return coded("390001", "金豆余额充足", null);
            return coded("390000", "金豆余额不足", Reply.map("value", SEED.get("beanPrice").getAsString()));
        });
        routes.put("goldBean/redEnvelopes/comfirmSendRedEnvelopes.do", this::send);
        routes.put("goldBean/redEnvelopes/searchRedEnvelopesRecording.do", this::envelopes);

        routes.put("gold/info/reserve.do", (req, state) -> Reply.ok(Reply.map("tbBullion", req.withUrls(SEED.get("bullions")),
                "goldBeanAcquisition", SEED.get("beanRules"), "userProtocol", protocol(), "repurchaseAgreement", SEED.get("repurchaseAgreement"))));
        routes.put("mall/bullion/order/buyBullions.do", this::reserve);
        routes.put("mall/bullion/order/bullionOrderDetail.do", (req, state) -> detail(req, state, "bullionorderNo"));
        routes.put("mall/bullion/order/expireOrderDetail.do", (req, state) -> detail(req, state, "bullionorderId"));
        routes.put("mall/bullion/order/payBullionsOrder.do", this::pay);
        routes.put("mall/bullion/order/queryMyBullionOrderInfos.do", (req, state) -> {
            Account a = state.user(req);
            settle(state);
            int tab = req.intParam("bullionorderState", 0);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : AccountArea.mine(state, RESERVES, a)) {
                int s = (Integer) o.get("bullionorderState");
                if (s >= 1 && (tab == 0 || tab == 1 && s == 1 || tab == 2 && s >= 2)) {
                    rows.add(Reply.map("bullionorder", view(o, ORDER), "bullionorderDetails", view(o, DETAIL)));
                }
            }
            Map<String, Object> d = Reply.page(rows, req);
            d.put("serverTime", System.currentTimeMillis());
            return Reply.ok(d);
        });
        routes.put("mall/bullion/order/orderExpireSet.do", this::expireSet);

        routes.put("platform/goldPriceTrend.do", this::trend);
        routes.put("platform/headlineArticle.do", (req, state) -> Reply.ok(Reply.page(AccountArea.list(req.withUrls(SEED.get("headlines")).getAsJsonArray()), req)));
        routes.put("shop/appIndex.do", (req, state) -> {
            JsonObject index = SEED.getAsJsonObject("index");
            List<JsonElement> all = new ArrayList<>(), rent = new ArrayList<>();
            for (JsonElement p : state.seed.getAsJsonArray("products")) {
                all.add(req.withUrls(p));
                if (p.getAsJsonObject().get("rentallocation").getAsInt() == 1) rent.add(req.withUrls(p));
            }
            return Reply.ok(Reply.map("banners", req.withUrls(index.get("banners")), "functions", req.withUrls(index.get("functions")),
                    "spread", index.get("spread"), "articles", AccountArea.SEED.get("notices"), "homeTopic", req.withUrls(state.seed.get("topic")),
                    "preList", all, "rentList", rent));
        });
    }

    // ---- beans

    /** Moves gold beans (positive in, negative out) and records it. */
    public static void beans(State state, Account a, int n, String remark) {
        a.goldBeans += n;
        state.table(BEANS).add(0, Reply.map("userId", a.userId, "createtime", System.currentTimeMillis(), "goldBeanInOut", n,
                "goldBeanCurrent", String.valueOf(a.goldBeans), "remark", remark));
    }

    /** Moves silver beans (positive in, negative out) and records it. */
    public static void silver(State state, Account a, int n, String remark) {
        a.silverBeans += n;
        state.table(SILVER).add(0, Reply.map("userId", a.userId, "createtime", System.currentTimeMillis(), "silverBeanInOut", n,
                "silverBeanCurrent", String.valueOf(a.silverBeans), "remark", remark));
    }

    /** Balance, beans still to come from running reservations, and all beans ever received. */
    private static Map<String, Object> beanAccount(State state, Account a) {
        settle(state);
        long received = 0, freeze = 0;
        for (Map<String, Object> r : AccountArea.mine(state, BEANS, a)) received += Math.max(0, (Integer) r.get("goldBeanInOut"));
        for (Map<String, Object> o : AccountArea.mine(state, RESERVES, a)) {
            if ((Integer) o.get("bullionorderState") == 1) freeze += (Long) o.get("bullionorderExpiryGoldenEggs");
        }
        return Reply.map("goldBeanBalance", a.goldBeans, "goldBeanFreeze", freeze, "goldBeanReceived", received);
    }

    /** Buys rechargeAmount beans with cash at the seed's bean price. */
    private Reply recharge(Request req, State state) {
        Account a = state.user(req);
        int n = req.intParam("rechargeAmount", 0);
        if (n <= 0) return Reply.fail("390006", "请输入正确的金豆数量");
        state.checkTradePwd(a, req.param("tradePwd"));
        BigDecimal cost = SEED.get("beanPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(n)).setScale(2, RoundingMode.UP);
        if (cost.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足，请充值");
        AccountArea.cash(state, a, "0", "充值" + n + "金豆", cost.negate());
        beans(state, a, n, "金豆充值");
        return Reply.ok("充值成功，获得" + n + "金豆", null);
    }

    /** 0 to do, 1 done and unclaimed, 2 claimed (daily tasks: today). */
    private static int status(State state, Account a, JsonObject m) {
        String id = m.get("goldbeanmissionId").getAsString();
        boolean daily = "1".equals(m.get("isDaily").getAsString());
        LocalDate claimed = state.ext(Data.class).claims.computeIfAbsent(a.userId, k -> new HashMap<>()).get(id);
        if (claimed != null && (!daily || claimed.equals(LocalDate.now()))) return 2;
        boolean done = false;
        switch (id) {
            case "3":
                for (Account f : state.accounts()) done |= a.phone.equals(f.referrer);
                break;
            case "5":
                done = a.bankCard != null;
                break;
            case "6":
                done = AgentArea.approved(state, a);
                break;
            case "7":
                for (Map<String, Object> o : AccountArea.mine(state, RESERVES, a)) {
                    Object paid = o.get("bullionordePaymentTime");
                    done |= paid != null && day((Long) paid).equals(LocalDate.now());
                }
                break;
            case "9":
                done = !AccountArea.mine(state, BuyBackArea.ORDERS, a).isEmpty();
                break;
            default:
        }
        return done ? 1 : 0;
    }

    private Reply reward(Request req, State state) {
        Account a = state.user(req);
        for (JsonElement e : SEED.getAsJsonArray("missions")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("goldbeanmissionId").getAsString().equals(req.str("goldbeanmissionId"))) continue;
            int s = status(state, a, m);
            if (s == 2) return Reply.fail("390002", "用户已领取");
            if (s == 0) return Reply.fail("390005", "任务未完成，再努努力");
            state.ext(Data.class).claims.get(a.userId).put(req.str("goldbeanmissionId"), LocalDate.now());
            beans(state, a, m.get("goldBeanValue").getAsInt(), "完成任务：" + m.get("name").getAsString());
            return Reply.ok("领取成功，获得" + m.get("goldBeanValue").getAsInt() + "金豆", null);
        }
        return Reply.fail("390007", "任务不存在");
    }

    /** A red envelope of beans: type 1 lucky (amount is the total), 2 fixed (amount is the total of equal shares). */
    private Reply send(Request req, State state) {
        Account a = state.user(req);
        int type = req.intParam("redEnvelopesType", 0), num = req.intParam("redEnvelopesNum", 0), amount = req.intParam("redEnvelopesAmount", 0);
        if (type != 1 && type != 2) return Reply.fail("390008", "红包类型错误");
        if (amount <= 0) return Reply.fail("390004", "请输入金豆数量");
        if (num <= 0) return Reply.fail("390008", "请输入人数");
        if (amount < num || type == 2 && amount % num != 0) return Reply.fail("390008", "单人最少1金豆");
        state.checkTradePwd(a, req.param("tradePwd"));
        if (amount > a.goldBeans) return Reply.fail("390000", "金豆余额不足");
        String id = state.id();
        beans(state, a, -amount, "发金豆红包");
        state.table(ENVELOPES).add(0, Reply.map("userId", a.userId, "goldbeanredenvelopesId", id, "createtime", System.currentTimeMillis(),
                "redEnvelopesType", type, "redEnvelopesNum", num, "redEnvelopesAmount", amount, "remainingAmount", amount,
                "returnedAmount", 0, "receiverNum", 0, "status", 2, "redEnvelopesDescription", req.str("redEnvelopesDescription"),
                "senderWechatname", a.wechatName, "senderFirstName", a.realname == null ? a.phone.substring(0, 3) + "****" + a.phone.substring(7)
                        : a.realname.substring(0, 1) + "**", "recording", new ArrayList<Map<String, Object>>()));
        return Reply.ok("红包已生成，快去分享吧", id);
    }

    /** mode 1: envelopes the user took a share of (receiverNum is the user's beans); 2: envelopes the user sent. */
    private Reply envelopes(Request req, State state) {
        Account a = state.user(req);
        settle(state);
        boolean sent = "2".equals(req.param("mode"));
        List<Map<String, Object>> rows = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> e : state.table(ENVELOPES)) {
            if (sent && a.userId.equals(e.get("userId"))) {
                rows.add(e);
                total += (Integer) e.get("redEnvelopesAmount");
            }
            if (sent) continue;
            for (Object r : (List<?>) e.get("recording")) {
                Map<?, ?> share = (Map<?, ?>) r;
                if (!a.userId.equals(share.get("receiverId"))) continue;
                Map<String, Object> row = Reply.map();
                row.putAll(e);
                row.put("receiverNum", Integer.valueOf((String) share.get("receiverAmount")));
                row.put("createtime", share.get("createtime"));
                rows.add(row);
                total += (Integer) row.get("receiverNum");
            }
        }
        Map<String, Object> d = Reply.page(rows, req);
        d.put(sent ? "sendTimes" : "receiveTimes", rows.size());
        d.put("goldBeanTotal", total);
        return Reply.ok(d);
    }

    // ---- gold-bar reservations

    /** Opens an unpaid order: type 1 locks the price (buy-back fee paid now), 2 locks the weight. */
    private Reply reserve(Request req, State state) {
        Account a = state.user(req);
        if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
        JsonObject b = bullion(req.str("bullionId"));
        JsonObject wp = null, term = null;
        for (JsonElement e : b.getAsJsonArray("tbBullionWeightPrices")) {
            if (e.getAsJsonObject().get("bullionWeightPriceId").getAsString().equals(req.str("bullionWeightPriceId"))) wp = e.getAsJsonObject();
        }
        if (wp == null) return Reply.fail("390020", "请选择金条克重");
        BigDecimal weight = wp.get("supportGramWeight").getAsBigDecimal();
        if (!req.str("bullionorderWeight").matches("\\d+(\\.\\d+)?") || weight.compareTo(new BigDecimal(req.str("bullionorderWeight"))) != 0) {
            return Reply.fail("390020", "请选择金条克重");
        }
        int type = req.intParam("bullionorderType", 0), days = req.intParam("bullionorderDeadline", 0), num = req.intParam("bullionorderNum", 0);
        boolean open = type == 1 && b.get("bullionLockPriceState").getAsInt() == 1 || type == 2 && b.get("bullionLockWeightState").getAsInt() == 1;
        for (JsonElement e : b.getAsJsonArray("tbBullionDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (open && d.get("type").getAsInt() == type && d.get("deadline").getAsInt() == days) term = d;
        }
        if (term == null) return Reply.fail("390021", "请选择预定类型和期限");
        if (num < 1) return Reply.fail("390022", "请输入正确的购买数量");
        BigDecimal price = state.goldPrice.add(wp.get("transactionPriceFloatingValue").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        BigDecimal goods = price.multiply(weight).multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal rate = term.get("interestRate").getAsBigDecimal();
        long eggs = goods.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 0, RoundingMode.HALF_UP).longValue();
        BigDecimal backFee = type == 1 ? cost(b, "bullionRepurchase", weight, num) : BigDecimal.ZERO;
        Map<String, Object> o = Reply.map("userId", a.userId, "bullionorderId", state.id(), "bullionorderNo", ++state.ext(Data.class).orderNo,
                "bullionId", b.get("bullionId").getAsString(), "bullionorderName", b.get("bullionName").getAsString(), "bullionorderMobile", a.phone,
                "bullionorderType", type, "bullionorderDeadline", days, "bullionorderWeight", weight, "bullionorderNum", num,
                "bullionorderOrderGoldprice", price, "bullionorderNowGoldprice", price, "bullionorderRate", rate,
                "bullionorderOrderPayment", goods.add(backFee), "bullionorderState", 0, "bullionordeExpiryOperation", 0,
                "bullionordeCreateTime", System.currentTimeMillis(), "bullionorderDetailsId", state.id(), "bullionorderExpiryGoldenEggs", eggs,
                "bullionorderGoldenEggs", 0L, "bullionorderCoupon", 0);
        state.table(RESERVES).add(0, o);
        return Reply.ok(view(o, ORDER));
    }

    /** The order with its bullion, the user's beans and cash, and what is set for its expiry. */
    private Reply detail(Request req, State state, String key) {
        Account a = state.user(req);
        settle(state);
        Map<String, Object> o = order(state, a, key, req.str(key));
        @SuppressWarnings("unchecked") Map<String, Object> op = (Map<String, Object>) o.get("expiryOperation");
        String place = op == null ? null : (String) op.get("addresId");
        Map<String, Object> addr = null;
        for (Map<String, Object> r : AccountArea.mine(state, AccountArea.ADDRESSES, a)) {
            boolean chosen = place != null && place.equals(r.get("addrid"));
            if (chosen || addr == null && Integer.valueOf(1).equals(r.get("isdefault"))) addr = r;
        }
        JsonObject store = place == null ? null : store(place);
        if (store != null) store.remove("storeId");
        return Reply.ok(Reply.map("bullionorder", view(o, ORDER), "orderDetails", view(o, DETAIL),
                "tbBullion", req.withUrls(bullion((String) o.get("bullionId"))), "userGoldBean", beanAccount(state, a),
                "userFunds", Reply.map("available", a.cash), "userProtocol", protocol(), "repurchaseAgreement", SEED.get("repurchaseAgreement"),
                "expiryOperation", op, "invoice", o.get("invoice"), "addr", addr, "store", store));
    }

    /** Pays within the order's 5 minutes: beans first when asked (100 beans = 1 yuan), the rest from cash. */
    private Reply pay(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> o = order(state, a, "bullionorderId", req.str("bullionorderId"));
        if ((Integer) o.get("bullionorderState") != 0) return Reply.fail("390023", "订单已支付或已失效");
        long now = System.currentTimeMillis();
        if (now - (Long) o.get("bullionordeCreateTime") > PAY_MILLIS) {
            o.put("bullionorderState", -1);
            return Reply.fail("390024", "订单支付超时，请重新下单");
        }
        state.checkTradePwd(a, req.param("tradePwd"));
        BigDecimal payment = (BigDecimal) o.get("bullionorderOrderPayment");
        int beans = "1".equals(req.param("useGoldBeans")) ? Math.min(a.goldBeans, payment.movePointRight(2).intValue()) : 0;
        BigDecimal cash = payment.subtract(BigDecimal.valueOf(beans, 2)).max(BigDecimal.ZERO);
        if (cash.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足，请充值");
        if (beans > 0) beans(state, a, -beans, "预定金条抵扣");
        AccountArea.cash(state, a, "3", "预定" + o.get("bullionorderName"), cash.negate());
        o.putAll(Reply.map("bullionorderState", 1, "bullionordePaymentTime", now, "bullionorderRealPayment", cash, "bullionorderGoldenEggs", (long) beans,
                "bullionorderStartDate", now, "bullionorderExpirationDate", now + (Integer) o.get("bullionorderDeadline") * DAY));
        if ((Integer) o.get("bullionorderType") == 1) o.put("bullionordeExpiryOperation", 1);
        return Reply.ok("支付成功", null);
    }

    /**
     * Sets what happens at expiry of a weight-locked order (1 buy-back, 2 express, 3 store pickup) until 3 days before it,
     * or after it while nothing is set. Its fee is paid with beans (goldenEggsFlag 1) and cash; a changed choice refunds the old fee.
     */
    private Reply expireSet(Request req, State state) {
        Account a = state.user(req);
        settle(state);
        Map<String, Object> o = order(state, a, "bullionorderId", req.str("bullionorderId"));
        int s = (Integer) o.get("bullionorderState"), op = req.intParam("expiryOperationType", 0);
        if ((Integer) o.get("bullionorderType") == 1) return Reply.fail("390025", "锁定金价订单到期由平台回购，无需设置");
        if (op < 1 || op > 3) return Reply.fail("390026", "请选择到期操作方式");
        long end = (Long) o.getOrDefault("bullionorderExpirationDate", 0L);
        if (!(s == 1 && System.currentTimeMillis() < day(end - 3 * DAY).plusDays(1).atStartOfDay(ZONE).toInstant().toEpochMilli() || s == 2)) {
            return Reply.fail("390027", "已超过可修改到期设置的时间");
        }
        Map<String, Object> eo = Reply.map("bullionorderId", o.get("bullionorderId"), "bullionorderNo", o.get("bullionorderNo"),
                "expiryOperationType", op, "goldenEggsFlag", req.intParam("goldenEggsFlag", 0));
        if (op == 2) {
            boolean found = false;
            for (Map<String, Object> r : AccountArea.mine(state, AccountArea.ADDRESSES, a)) found |= r.get("addrid").equals(req.str("addresId"));
            if (!found) return Reply.fail("390028", "请选择快递地址");
            eo.put("addresId", req.str("addresId"));
        } else if (op == 3) {
            JsonObject store = store(req.str("addresId"));
            if (store == null) return Reply.fail("390029", "请选择提货门店");
            LocalDateTime at;
            try {
                at = LocalDateTime.parse(req.str("appointmentTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            } catch (RuntimeException e) {
                return Reply.fail("390030", "请选择提货时间");
            }
            if (at.getDayOfWeek() == DayOfWeek.SATURDAY || at.getDayOfWeek() == DayOfWeek.SUNDAY) return Reply.fail("390030", "选择日期不能为周末");
            if (at.toLocalDate().isBefore(day(end))) return Reply.fail("390030", "提货时间不能早于到期日");
            eo.put("addresId", req.str("addresId"));
            eo.put("appointmentTime", String.valueOf(at.atZone(ZONE).toInstant().toEpochMilli()));
            o.put("bullionorderDeliveryStore", store.get("storeName").getAsString());
        }
        boolean invoice = "1".equals(req.param("makeFlag")) && op != 1;
        if (invoice && req.str("invoiceLookingUp").trim().isEmpty()) return Reply.fail("390031", "请输入发票抬头");
        state.checkTradePwd(a, req.param("tradePwd"));
        @SuppressWarnings("unchecked") Map<String, Object> prev = (Map<String, Object>) o.get("expiryOperation");
        int oldBeans = prev == null ? 0 : (Integer) prev.get("goldenEggs");
        BigDecimal oldCash = prev == null ? BigDecimal.ZERO : (BigDecimal) prev.get("cash");
        if (prev != null && (Integer) prev.get("expiryOperationType") == op) {
            eo.put("goldenEggs", oldBeans);
            eo.put("cash", oldCash);
        } else {
            BigDecimal fee = op == 1 ? cost(bullion((String) o.get("bullionId")), "bullionRepurchase", o)
                    : op == 3 ? cost(bullion((String) o.get("bullionId")), "bullionProcessingCost", o) : expressFee(o);
            int beans = (Integer) eo.get("goldenEggsFlag") == 1 ? Math.min(a.goldBeans + oldBeans, fee.movePointRight(2).intValue()) : 0;
            BigDecimal cash = fee.subtract(BigDecimal.valueOf(beans, 2)).max(BigDecimal.ZERO);
            if (cash.compareTo(a.cash.add(oldCash)) > 0) return Reply.fail("200044", "可用余额不足，请充值");
            if (oldBeans > 0) beans(state, a, oldBeans, "到期设置变更退回");
            if (oldCash.signum() > 0) AccountArea.cash(state, a, "5", "到期设置变更退回", oldCash);
            if (beans > 0) beans(state, a, -beans, "到期设置费用抵扣");
            if (cash.signum() > 0) AccountArea.cash(state, a, "5", "到期设置费用", cash.negate());
            eo.put("goldenEggs", beans);
            eo.put("cash", cash);
        }
        eo.put("payAmount", eo.get("cash"));
        o.put("invoice", invoice ? Reply.map("makeFlag", 1, "invoiceType", req.intParam("invoiceType", 1), "invoiceLookingUp",
                req.str("invoiceLookingUp").trim(), "taxNum", req.str("taxNum"), "content", req.str("content"), "invoiceStatus", 1) : null);
        o.put("bullionorderRemarks", req.str("message"));
        o.put("bullionordeExpiryOperation", op);
        o.put("expiryOperation", eo);
        if (s == 2) expire(state, a, o);
        return Reply.ok("到期设置成功", null);
    }

    /** Runs the expiry of every order due (beans paid, then its set operation) and returns envelopes left for a day. */
    static void settle(State state) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> o : state.table(RESERVES)) {
            if ((Integer) o.get("bullionorderState") != 1 || (Long) o.get("bullionorderExpirationDate") > now) continue;
            Account a = owner(state, o);
            beans(state, a, ((Long) o.get("bullionorderExpiryGoldenEggs")).intValue(), "预定到期奖励：" + o.get("bullionorderName"));
            expire(state, a, o);
        }
        for (Map<String, Object> e : state.table(ENVELOPES)) {
            int left = (Integer) e.get("remainingAmount");
            if ((Integer) e.get("status") != 2 || left == 0 || (Long) e.get("createtime") + DAY > now) continue;
            beans(state, owner(state, e), left, "红包过期退回");
            e.putAll(Reply.map("remainingAmount", 0, "returnedAmount", left, "status", 0));
        }
    }

    /** Expired order: 1 bought back into cash (locked price, or today's price less 0.5 yuan/g), 2 waits for dispatch, 3 for pickup, none waits for a choice. */
    private static void expire(State state, Account a, Map<String, Object> o) {
        int op = (Integer) o.get("bullionordeExpiryOperation");
        o.put("bullionorderState", op == 1 ? 3 : op == 2 ? 6 : op == 3 ? 4 : 2);
        if (op != 1) return;
        BigDecimal grams = ((BigDecimal) o.get("bullionorderWeight")).multiply(BigDecimal.valueOf((Integer) o.get("bullionorderNum")));
        BigDecimal price = (Integer) o.get("bullionorderType") == 1 ? (BigDecimal) o.get("bullionorderOrderGoldprice")
                : state.goldPrice.subtract(new BigDecimal("0.5")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal back = price.multiply(grams).setScale(2, RoundingMode.DOWN);
        o.put("bullionorderBuyBackGoldprice", price);
        o.put("bullionorderBuyBackPayment", back);
        AccountArea.cash(state, a, "4", "委托代回购：" + o.get("bullionorderName"), back);
    }

    /** A cost per piece (type 1) or per gram (else), e.g. prefix "bullionRepurchase" reads bullionRepurchaseType and ...Value. */
    private static BigDecimal cost(JsonObject b, String prefix, BigDecimal weight, int num) {
        BigDecimal v = b.get(prefix + "Value").getAsBigDecimal().multiply(BigDecimal.valueOf(num));
        return b.get(prefix + "Type").getAsInt() == 1 ? v : v.multiply(weight);
    }

    private static BigDecimal cost(JsonObject b, String prefix, Map<String, Object> o) {
        return cost(b, prefix, (BigDecimal) o.get("bullionorderWeight"), (Integer) o.get("bullionorderNum"));
    }

    /** Postage, insurance (bullionPremiums percent of the payment) and processing. */
    private static BigDecimal expressFee(Map<String, Object> o) {
        JsonObject b = bullion((String) o.get("bullionId"));
        return b.get("bullionExpressCost").getAsBigDecimal().add(cost(b, "bullionProcessingCost", o))
                .add(((BigDecimal) o.get("bullionorderOrderPayment")).multiply(b.get("bullionPremiums").getAsBigDecimal()).movePointLeft(2))
                .setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> order(State state, Account a, String key, String value) {
        for (Map<String, Object> o : AccountArea.mine(state, RESERVES, a)) {
            if (String.valueOf(o.get(key)).equals(value) && (Integer) o.get("bullionorderState") >= 0) return o;
        }
        throw new Reply.Failure("390032", "订单不存在");
    }

    private static Account owner(State state, Map<String, Object> row) {
        for (Account a : state.accounts()) {
            if (a.userId.equals(row.get("userId"))) return a;
        }
        throw new IllegalStateException("no user " + row.get("userId"));
    }

    private static JsonObject bullion(String id) {
        for (JsonElement e : SEED.getAsJsonArray("bullions")) {
            if (e.getAsJsonObject().get("bullionId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Reply.Failure("390033", "金条不存在");
    }

    /** A copy of the account seed's store with this id, or null. */
    private static JsonObject store(String id) {
        for (JsonElement e : AccountArea.SEED.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeId").getAsString().equals(id)) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    private static List<Object> protocol() {
        return Collections.singletonList(Reply.map("title", "紫金钱包用户服务协议",
                "content", AccountArea.SEED.getAsJsonObject("pages").get("info/userProtocol.do").getAsString()));
    }

    private static Map<String, Object> view(Map<String, Object> row, String[] keys) {
        Map<String, Object> m = Reply.map();
        for (String k : keys) {
            if (row.get(k) != null) m.put(k, row.get(k));
        }
        return m;
    }

    // ---- price chart

    /** Day: yesterday's close, then today's prices as seen here; week and month: daily closes ending with today's price. */
    private Reply trend(Request req, State state) {
        TreeMap<Long, BigDecimal> samples = state.ext(Data.class).samples;
        long now = System.currentTimeMillis(), midnight = LocalDate.now().atStartOfDay(ZONE).toInstant().toEpochMilli();
        BigDecimal price = state.goldPrice.setScale(2, RoundingMode.HALF_UP);
        samples.headMap(midnight).clear();
        if (samples.isEmpty() || samples.lastEntry().getValue().compareTo(price) != 0 || now - samples.lastKey() >= 60000) samples.put(now, price);
        JsonArray closes = SEED.getAsJsonArray("priceHistory");
        List<Object> points = new ArrayList<>();
        int type = req.intParam("trendType", 1);
        if (type == 1) {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
            points.add(Reply.map("date", f.format(Instant.ofEpochMilli(midnight).atZone(ZONE)), "value", closes.get(closes.size() - 1)));
            for (Map.Entry<Long, BigDecimal> s : samples.entrySet()) {
                points.add(Reply.map("date", f.format(Instant.ofEpochMilli(s.getKey()).atZone(ZONE)), "value", s.getValue()));
            }
        } else {
            for (int i = type == 2 ? 6 : 29; i >= 1; i--) {
                points.add(Reply.map("date", LocalDate.now().minusDays(i).toString(), "value", closes.get(closes.size() - i)));
            }
            points.add(Reply.map("date", LocalDate.now().toString(), "value", price));
        }
        return Reply.ok(points);
    }

    // ---- shared with AgentArea

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    /** A reply with a code other than 000000 that still carries data. */
    static Reply coded(String code, String description, Object data) {
        Map<String, Object> env = Reply.map("code", code, "description", description, "data", data);
        return Reply.raw("application/json;charset=UTF-8", StandInServer.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject load() {
        try (Reader in = new InputStreamReader(PeaArea.class.getResourceAsStream("/seed-pea.json"), StandardCharsets.UTF_8)) {
            return StandInServer.GSON.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed-pea.json not on the class path", e);
        }
    }
}
