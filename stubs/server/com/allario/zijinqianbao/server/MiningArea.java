// Stand-in for the platform's mining-game paths (tab 挖矿): config, balances, first gift, daily sign-in, feeding,
// digging, gold rice (金米) and ore (矿石) ledgers and purchases, earn-rice tasks, exchanging ore for a product.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiningArea implements Area {

    /** Rows: userId, remark, createTime (ms), number (signed), type 1赠送 2购买 3消耗 4分享; newest first. */
    public static final String KIMMY = "kimmyDetail";
    /** Rows: userId, remark, createTime ("yyyy-MM-dd HH:mm:ss"), value (signed), type 1采矿 2兑换 3发红包 4收红包 5充值. */
    public static final String ORE = "goldOreDetail";
    /** Ore exchange orders: userId, orderNo, productId, number, freight, processCost, amount, ore, status (0 unpaid, 1 paid), address once paid. */
    public static final String ORDERS = "oreExchangeOrder";
    /** Cash ledger type for spending in the game (no seed cashTypes entry; shown under 全部). */
    static final String CASH_GAME = "8";

    /** seed-mining.json: mines, ore products, ore recharge, tasks, sharing. */
    static final JsonObject SEED = load("seed-mining.json");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One user's sign-in run: a run has up to 7 days in a row (the seed's signAwards). */
    public static class Sign {
        public LocalDate first;
        public LocalDate last;
        public int count;
    }

    public static class Game {
        /** Users who took the first-time gift. */
        public final Set<String> gifted = new HashSet<>();
        public final Map<String, Sign> signs = new HashMap<>();
        /** Digs left per user (one per feed). */
        public final Map<String, Integer> digs = new HashMap<>();
        /** Ores found and not claimed yet, per user: id → grams. */
        public final Map<String, Map<String, Integer>> found = new HashMap<>();
        /** Ore claimed in all, per user (the ranking). */
        public final Map<String, Integer> mined = new HashMap<>();
        /** Users who fetched share content; their next fetch follows a share. */
        public final Set<String> sharing = new HashSet<>();
        /** Day a user last got the share reward. */
        public final Map<String, LocalDate> shared = new HashMap<>();
        /** Claimed tasks: userId + ":" + task id (+ ":" + day for daily ones). */
        public final Set<String> tasks = new HashSet<>();

        /** The user's run as of today: a missed day or a finished run starts a new one. */
        public Sign sign(Account a, State state) {
            Sign s = signs.computeIfAbsent(a.userId, k -> new Sign());
            LocalDate today = LocalDate.now();
            boolean broken = s.last == null || s.last.isBefore(today.minusDays(1));
            boolean done = s.count >= state.seed.getAsJsonArray("signAwards").size() && !today.equals(s.last);
            if (broken || done) {
                s.count = 0;
                s.last = null;
                s.first = today;
            }
            return s;
        }
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("game/getBaseConfig.do", (req, state) -> Reply.ok(state.seed.get("miningConfig")));
        routes.put("game/userAcconut.do", (req, state) -> {
            Account a = state.user(req);
            CardArea.expire(state);
            return Reply.ok(Reply.map("kimmyTotal", a.kimmy, "goldOreTotal", a.ore, "marmotTotal", a.marmots));
        });
        routes.put("game/checkFirstReceive.do", (req, state) ->
                Reply.ok(!state.ext(Game.class).gifted.contains(state.user(req).userId)));
        routes.put("game/receiveMarmotAndKimmy.do", this::gift);
        routes.put("game/getSignStatus.do", this::signStatus);
        routes.put("game/sign.do", this::sign);
        routes.put("game/feedMarmot.do", this::feed);
        routes.put("game/getExcavationsNumber.do", (req, state) -> Reply.ok(Reply.map("kimmyFeedNumber", config(state, "kimmyFeedNumber"),
                "excavationsTimes", state.ext(Game.class).digs.getOrDefault(state.user(req).userId, 0))));
        routes.put("game/startMining.do", this::dig);
        routes.put("game/takeMining.do", this::take);
        routes.put("game/getMiningAreaEstablishments.do", (req, state) -> Reply.ok(SEED.get("mines")));
        routes.put("game/shareEarnKimmy.do", this::share);
        routes.put("game/userKimmyDetail.do", (req, state) ->
                Reply.ok(Reply.page(AccountArea.mine(state, KIMMY, state.user(req)), req)));
        routes.put("game/userGoldOreDetail.do", (req, state) ->
                Reply.ok(Reply.page(AccountArea.mine(state, ORE, state.user(req)), req)));
        routes.put("game/buyKimmyBalancePay.do", this::buyKimmy);
        Handler other = routes.get("wechat/pay/commonWeChatOrder.do");
        routes.put("wechat/pay/commonWeChatOrder.do", (req, state) -> "kimmy".equals(req.param("payType")) ? kimmyOrder(req, state)
                : other != null ? other.handle(req, state) : Reply.fail("300002", "不支持的支付类型"));
        routes.put("user/searchKimmyMission.do", this::tasks);
        routes.put("user/rewardKimmyByMission.do", this::reward);
        routes.put("game/getAllGoldMineralProduct.do", (req, state) -> Reply.ok(req.withUrls(SEED.get("products"))));
        routes.put("game/createExchangeOrder.do", this::order);
        routes.put("game/buyGoldoreBalancePay.do", this::payOrder);
        routes.put("game/redundantPay.do", this::payOrder);
        routes.put("goldOre/redEnvelopes/getGoldOreRechargeBaseConfig.do", (req, state) -> Reply.ok(SEED.get("oreRecharge")));
        routes.put("goldOre/redEnvelopes/recharge.do", this::buyOre);
        routes.put("wechat/pay/goldOreOrder.do", this::buyOre);
    }

    // ---- gift and sign-in

    private Reply gift(Request req, State state) {
        Account a = state.user(req);
        if (!state.ext(Game.class).gifted.add(a.userId)) return Reply.fail("390010", "您已领取过新手礼包");
        int rice = config(state, "kimmyFirstGiveNumber"), marmots = config(state, "marmotFirstGiveNumber");
        a.marmots += marmots;
        kimmy(state, a, 1, "新手礼包", rice);
        return Reply.ok("领取成功，获得土拨鼠x" + marmots + "、金米x" + rice, null);
    }

    private Reply signStatus(Request req, State state) {
        Sign s = state.ext(Game.class).sign(state.user(req), state);
        List<Object> awards = new ArrayList<>();
        int day = 1;
        for (JsonElement n : state.seed.getAsJsonArray("signAwards")) {
            awards.add(Reply.map("day", day++, "number", n));
        }
        return Reply.ok(Reply.map("todaySign", LocalDate.now().equals(s.last), "continueNum", s.count,
                "firstSignTime", s.first.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "awards", awards));
    }

    private Reply sign(Request req, State state) {
        Account a = state.user(req);
        Sign s = state.ext(Game.class).sign(a, state);
        if (LocalDate.now().equals(s.last)) return Reply.fail("390011", "今天已经签到过了");
        int rice = state.seed.getAsJsonArray("signAwards").get(s.count).getAsInt();
        s.count++;
        s.last = LocalDate.now();
        kimmy(state, a, 1, "第" + s.count + "天签到", rice);
        return Reply.ok("签到成功，获得" + rice + "粒金米", null);
    }

    // ---- feeding and digging

    /** A feed costs kimmyFeedNumber rice and gives one dig. */
    private Reply feed(Request req, State state) {
        Account a = state.user(req);
        int need = config(state, "kimmyFeedNumber");
        if (a.kimmy < need) return Reply.fail("390012", "投食一次最少" + need + "粒金米，数量不足");
        kimmy(state, a, 3, "喂养土拨鼠", -need);
        state.ext(Game.class).digs.merge(a.userId, 1, Integer::sum);
        return Reply.ok("喂食成功", null);
    }

    /** A dig finds 1 to 3 ores of 1 to oreFormationMin grams each, to be claimed one by one. */
    private Reply dig(Request req, State state) {
        Account a = state.user(req);
        Game g = state.ext(Game.class);
        Map<String, Integer> found = g.found.computeIfAbsent(a.userId, k -> new HashMap<>());
        if (!found.isEmpty()) return Reply.fail("390013", "您还有待领取的矿石，请先点击领取矿石");
        if (g.digs.getOrDefault(a.userId, 0) <= 0) return Reply.fail("390014", "土拨鼠饿了，请先投食");
        g.digs.merge(a.userId, -1, Integer::sum);
        List<Object> ores = new ArrayList<>();
        for (int i = 1 + RANDOM.nextInt(3); i > 0; i--) {
            String id = state.id();
            int grams = 1 + RANDOM.nextInt(Math.max(config(state, "oreFormationMin"), 1));
            found.put(id, grams);
            ores.add(Reply.map("id", id, "value", grams));
        }
        return Reply.ok(ores);
    }

    private Reply take(Request req, State state) {
        Account a = state.user(req);
        Game g = state.ext(Game.class);
        Integer grams = g.found.getOrDefault(a.userId, new HashMap<>()).remove(req.str("id"));
        if (grams == null) return Reply.fail("390015", "矿石不存在或已领取");
        ore(state, a, 1, "挖矿获得", grams);
        int total = g.mined.merge(a.userId, grams, Integer::sum), ranking = 1;
        for (int other : g.mined.values()) {
            if (other > total) ranking++;
        }
        return Reply.ok("领取成功，获得" + grams + "g矿石", Reply.map("totalNumber", total, "ranking", ranking));
    }

    // ---- sharing and tasks

    /**
     * The app asks for the share content, then (ShareDialog, shareStyle "1") calls again after sharing:
     * that second call pays the day's share reward.
     */
    private Reply share(Request req, State state) {
        Account a = state.user(req);
        Game g = state.ext(Game.class);
        JsonObject s = SEED.getAsJsonObject("share");
        Map<String, Object> content = Reply.map("title", s.get("title").getAsString(), "subtitle", s.get("subtitle").getAsString(),
                "url", req.url(s.get("url").getAsString()), "sharelogo", req.url(s.get("sharelogo").getAsString()));
        if (g.sharing.add(a.userId)) return Reply.ok("获取分享内容成功", content);
        g.sharing.remove(a.userId);
        if (LocalDate.now().equals(g.shared.get(a.userId))) return Reply.ok("今日分享奖励已领取", content);
        g.shared.put(a.userId, LocalDate.now());
        kimmy(state, a, 4, "分享奖励", s.get("kimmy").getAsInt());
        return Reply.ok("分享成功，获得" + s.get("kimmy").getAsInt() + "粒金米", content);
    }

    private Reply tasks(Request req, State state) {
        Account a = state.user(req);
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("missions")) {
            JsonObject m = e.getAsJsonObject();
            String status = state.ext(Game.class).tasks.contains(taskKey(a, m)) ? "2" : done(state, a, m) ? "1" : "0";
            rows.add(Reply.map("kimmyMissionId", m.get("kimmyMissionId").getAsString(), "name", m.get("name").getAsString(),
                    "kimmyValue", m.get("kimmyValue").getAsInt(), "isDaily", "1", "status", status));
        }
        return Reply.ok(rows);
    }

    /** The app takes code 390002 ("用户已领取") as the claim having gone through. */
    private Reply reward(Request req, State state) {
        Account a = state.user(req);
        for (JsonElement e : SEED.getAsJsonArray("missions")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("kimmyMissionId").getAsString().equals(req.str("kimmyMissionId"))) continue;
            if (!state.ext(Game.class).tasks.contains(taskKey(a, m))) {
                if (!done(state, a, m)) return Reply.fail("390003", "任务未完成");
                state.ext(Game.class).tasks.add(taskKey(a, m));
                kimmy(state, a, 1, m.get("name").getAsString() + "奖励", m.get("kimmyValue").getAsInt());
            }
            return Reply.fail("390002", "用户已领取");
        }
        return Reply.fail("390004", "任务不存在");
    }

    private static String taskKey(Account a, JsonObject m) {
        return a.userId + ":" + m.get("kimmyMissionId").getAsString() + (m.get("daily").getAsBoolean() ? ":" + LocalDate.now() : "");
    }

    /** Tasks the stand-in can see done: 2 shared today, 3 invited a friend, 5 bound a bank card. */
    private static boolean done(State state, Account a, JsonObject m) {
        switch (m.get("kimmyMissionId").getAsString()) {
            case "2":
                return LocalDate.now().equals(state.ext(Game.class).shared.get(a.userId));
            case "3":
                for (Account f : state.accounts()) {
                    if (a.phone.equals(f.referrer)) return true;
                }
                return false;
            case "5":
                return a.bankCard != null;
            default:
                return false;
        }
    }

    // ---- buying gold rice and ore

    private Reply buyKimmy(Request req, State state) {
        Account a = state.user(req);
        if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
        int number = count(req, "number");
        BigDecimal pay = kimmyPrice(state).multiply(BigDecimal.valueOf(number));
        state.checkTradePwd(a, req.param("tradePwd"));
        if (pay.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足");
        AccountArea.cash(state, a, CASH_GAME, "购买金米" + number + "粒", pay.negate());
        kimmy(state, a, 2, "购买金米", number);
        return Reply.ok("金米购买成功", null);
    }

    private Reply kimmyOrder(Request req, State state) {
        Account a = state.user(req);
        int number;
        try {
            number = new BigDecimal(req.str("weight").trim()).setScale(0, RoundingMode.HALF_UP).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            number = 0;
        }
        if (number <= 0) return Reply.fail("200043", "请选择充值金米数额");
        int n = number;
        return Reply.ok(wechat(state, kimmyPrice(state).multiply(BigDecimal.valueOf(n)), () -> kimmy(state, a, 2, "微信购买金米", n)));
    }

    /** Wallet (recharge.do, with trade password) or WeChat (goldOreOrder.do) purchase of ore at the seed price. */
    private Reply buyOre(Request req, State state) {
        Account a = state.user(req);
        boolean byWechat = req.path.startsWith("wechat/");
        int grams = count(req, byWechat ? "rechargeAmount" : "amount"), bonus = 0;
        for (JsonElement e : SEED.getAsJsonObject("oreRecharge").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("rechargeGramWeight").getAsInt() == grams) bonus = e.getAsJsonObject().get("givingGramWeight").getAsInt();
        }
        BigDecimal pay = SEED.getAsJsonObject("oreRecharge").get("goldorePrice").getAsBigDecimal().multiply(BigDecimal.valueOf(grams));
        int total = grams + bonus;
        String remark = "充值矿石" + grams + "g" + (bonus > 0 ? "（送" + bonus + "g）" : "");
        if (byWechat) return Reply.ok(wechat(state, pay, () -> ore(state, a, 5, remark, total)));
        if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
        state.checkTradePwd(a, req.param("tradePwd"));
        if (pay.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足");
        AccountArea.cash(state, a, CASH_GAME, remark, pay.negate());
        ore(state, a, 5, remark, total);
        return Reply.ok("矿石充值成功", null);
    }

    // ---- exchanging ore for a product

    private Reply order(Request req, State state) {
        Account a = state.user(req);
        JsonObject p = product(req.str("productId"));
        int count = count(req, "count");
        int need = p.get("exchangeNumber").getAsInt() * count;
        if (a.ore.compareTo(BigDecimal.valueOf(need)) < 0) return Reply.fail("390020", "矿石不足，兑换需要" + need + "g矿石");
        BigDecimal freight = p.get("freight").getAsBigDecimal(), process = p.get("amount").getAsBigDecimal().multiply(BigDecimal.valueOf(count));
        Map<String, Object> o = Reply.map("orderNo", AccountArea.newOrderNo(state), "number", count, "freight", freight,
                "processCost", process, "amount", freight.add(process));
        Map<String, Object> row = Reply.map("userId", a.userId, "productId", p.get("goldmineralproductId").getAsString(),
                "productName", p.get("productName").getAsString(), "ore", need, "status", 0);
        row.putAll(o);
        state.table(ORDERS).add(0, row);
        return Reply.ok(Reply.map("mineralProduct", req.withUrls(p), "order", o));
    }

    /** buyGoldoreBalancePay.do pays from the wallet (trade password); redundantPay.do by WeChat (unpaid until a test pays). */
    private Reply payOrder(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> o = null;
        for (Map<String, Object> r : AccountArea.mine(state, ORDERS, a)) {
            if (r.get("orderNo").equals(req.str("orderNo"))) o = r;
        }
        if (o == null) return Reply.fail("390021", "订单不存在");
        if (!Integer.valueOf(0).equals(o.get("status"))) return Reply.fail("390022", "订单已支付");
        Map<String, Object> address = null;
        for (Map<String, Object> r : AccountArea.mine(state, AccountArea.ADDRESSES, a)) {
            if (r.get("addrid").equals(req.str("addressId"))) address = r;
        }
        if (address == null) return Reply.fail("200040", "请选择收货地址");
        int need = (Integer) o.get("ore");
        if (a.ore.compareTo(BigDecimal.valueOf(need)) < 0) return Reply.fail("390020", "矿石不足，兑换需要" + need + "g矿石");
        BigDecimal pay = (BigDecimal) o.get("amount");
        Map<String, Object> order = o, addr = address;
        Runnable paid = () -> {
            if (!Integer.valueOf(0).equals(order.get("status"))) return;
            order.put("status", 1);
            order.put("address", addr);
            ore(state, a, 2, "兑换" + order.get("productName") + "x" + order.get("number"), -need);
            AccountArea.message(state, a, "您用" + need + "g矿石兑换的" + order.get("productName") + "已下单，加工完成后将寄往"
                    + addr.get("provincename") + addr.get("cityname") + addr.get("detailaddr") + "。");
        };
        if (req.path.endsWith("redundantPay.do")) return Reply.ok(wechat(state, pay, paid));
        if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
        state.checkTradePwd(a, req.param("tradePwd"));
        if (pay.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足");
        if (pay.signum() > 0) AccountArea.cash(state, a, CASH_GAME, "矿石兑换" + o.get("productName") + "加工费及运费", pay.negate());
        paid.run();
        return Reply.ok("兑换成功，商品加工完成后将尽快寄出", null);
    }

    private static JsonObject product(String id) {
        for (JsonElement e : SEED.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("goldmineralproductId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Reply.Failure("390023", "商品不存在");
    }

    // ---- shared helpers (also used by CardArea)

    /** Moves gold rice (positive in, negative out) and records it in the rice ledger. */
    static void kimmy(State state, Account a, int type, String remark, int number) {
        a.kimmy += number;
        state.table(KIMMY).add(0, Reply.map("userId", a.userId, "remark", remark, "createTime", System.currentTimeMillis(),
                "number", number, "type", type));
    }

    /** Moves ore in whole grams (positive in, negative out) and records it in the ore ledger. */
    static void ore(State state, Account a, int type, String remark, int grams) {
        a.ore = a.ore.add(BigDecimal.valueOf(grams));
        state.table(ORE).add(0, Reply.map("userId", a.userId, "remark", remark, "value", grams, "type", type,
                "createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }

    /** A WeChat Pay order for the amount, as the app's PayReq reads it; onPaid runs when a test pays it. */
    static Map<String, Object> wechat(State state, BigDecimal pay, Runnable onPaid) {
        String orderNo = AccountArea.newOrderNo(state);
        state.payment(orderNo, onPaid);
        JsonObject c = AccountArea.SEED.getAsJsonObject("config");
        Map<String, Object> pr = Reply.map("appid", c.get("wechatAppId").getAsString(), "partnerid", c.get("wechatPartnerId").getAsString(),
                "prepayid", "wx" + orderNo, "noncestr", state.id(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : pr.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        pr.put("sign", State.md5(signed + "amount=" + pay.setScale(2, RoundingMode.UP).toPlainString()).toUpperCase());
        pr.put("orderNo", orderNo);
        return pr;
    }

    /** A whole number above zero. */
    static int count(Request req, String name) {
        try {
            int n = Integer.parseInt(req.str(name).trim());
            if (n > 0) return n;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Reply.Failure("200043", "请输入正确的数量");
    }

    private static int config(State state, String key) {
        return state.seed.getAsJsonObject("miningConfig").get(key).getAsInt();
    }

    private static BigDecimal kimmyPrice(State state) {
        return state.seed.getAsJsonObject("miningConfig").get("kimmyPrice").getAsBigDecimal();
    }

    static JsonObject load(String name) {
        try (Reader in = new InputStreamReader(MiningArea.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)) {
            return StandInServer.GSON.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(name + " not on the class path", e);
        }
    }
}
