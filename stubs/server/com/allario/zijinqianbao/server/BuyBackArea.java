// Stand-in for the platform's buy-back paths (tab 回收): booking by express or at a store, the parcel number, the test
// result, selling at a locked price, sending the gold back, records.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.allario.zijinqianbao.server.MallOrderArea.num;

public class BuyBackArea implements Area {

    /**
     * Rows: userId, recoveryorderId, orderNo, closed (true once finished or cancelled), type (1 express, 2 store), status
     * (6 booked, 5 signed for and being tested, 7 tested, waiting for the user, 8 selling, 9 done, 3 cancelled, 10 sending
     * back asked, 4 sent back), createTime, arrivalTime, transactionAddress, senderName/Phone/Addr, goldPhoto, storeId,
     * expressCode, expressNo, expressTime, reservationWeight, redPoint ("1" shows the tab's dot until the user opens the order), remainingWeight,
     * buyBackWeight, arrivalAmount, lockPrice/lockTime/lockId. The platform's test (set by tests with status 7) puts
     * au9999Weight, realWeight, realPurity, checkPhotos and checkTime; unconfirmed results count as confirmed after the
     * seed's confirmHours. In creation order.
     */
    public static final String ORDERS = "buyBackOrder";
    /**
     * Sales: userId, recoverytradingorderId, recoveryOrderNo, recoveredWeight, tradingGoldPrice, commissionFee, createTime, type
     * 1 (sold: arrivalAmount, status 1 reviewing, 2 paid to the card after reviewDays) or 2 (into the current gold account:
     * goldDeduction, arrivalWeight, status 2).
     */
    public static final String TRADES = "buyBackTrade";

    private static final String BASE = "mall/buyBack/order/";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put(BASE + "searchRecoveryConfig.do", (req, state) -> {
            JsonObject c = state.seed.getAsJsonObject("recoveryConfig").deepCopy();
            c.add("premiumFee", fees().get("premiumFee"));
            c.add("freightFee", fees().get("freightFee"));
            return Reply.ok(c);
        });
        routes.put(BASE + "searchRecoveryPoundage.do", (req, state) ->
                Reply.ok(Reply.map("zjhksxf", fees().get("zjhksxf"), "fzjhgsxf", fees().get("fzjhgsxf"))));
        routes.put(BASE + "searchLastUndoneRecovery.do", (req, state) -> {
            Account a = state.user(req);
            List<Map<String, Object>> orders = state.table(ORDERS);
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> o = orders.get(i);
                // The app opens the process page with this as the order id.
                if (a.userId.equals(o.get("userId")) && !Boolean.TRUE.equals(o.get("closed"))) return Reply.ok(o.get("recoveryorderId"));
            }
            return Reply.ok("");
        });
        routes.put(BASE + "haveRedPoint.do", (req, state) -> {
            int dot = 0;
            for (Map<String, Object> o : AccountArea.mine(state, ORDERS, state.user(req))) if ("1".equals(o.get("redPoint"))) dot = 1;
            return Reply.ok(Reply.map("redPoint", dot));
        });
        routes.put(BASE + "isAuthentication.do", (req, state) -> {
            Account a = state.user(req);
            return Reply.ok(Reply.map("idDentity", a.realname != null ? 1 : 0, "verifedCode", a.bankCard != null ? 1 : 0));
        });
        // The real-name step an express buy-back asks for before its booking (AuthenticationStepTwoFragment).
        routes.put(BASE + "authentication.do", (req, state) -> {
            Account a = state.user(req);
            String name = req.str("realName").trim(), idNo = req.str("idNo").trim().toUpperCase();
            if (name.isEmpty()) return Reply.fail("330024", "请输入姓名");
            if (!idNo.matches("\\d{17}[\\dX]")) return Reply.fail("330025", "身份证号码不合法");
            if (a.realname != null && !(name.equals(a.realname) && idNo.equals(a.idNo))) return Reply.fail("330026", "您已实名认证，不能更改");
            a.realname = name;
            a.idNo = idNo;
            return Reply.ok("实名认证成功", null);
        });
        routes.put(BASE + "addressFilter.do", (req, state) -> {
            state.user(req);
            String refused = refused(req.str("senderAddr"));
            return Reply.ok(refused == null ? Reply.map("filter_result", 1) : Reply.map("filter_result", 3, "returnMessage", refused));
        });
        routes.put(BASE + "confirmRecoveryOrder.do", this::book);
        routes.put(BASE + "updateRecoveryOrder.do", this::update);
        routes.put(BASE + "cancleRecoveryOrder.do", (req, state) -> {
            cancel(order(state, state.user(req), req.str("recoveryorderId")));
            return Reply.ok("订单已取消", null);
        });
        routes.put(BASE + "searchRecoveryOrderDetails.do", (req, state) -> {
            Map<String, Object> o = order(state, state.user(req), req.str("recoveryorderId"));
            o.put("redPoint", "0");
            return Reply.ok(view(o));
        });
        routes.put(BASE + "searchRecoveryOrder.do", (req, state) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : AccountArea.mine(state, ORDERS, state.user(req))) {
                refresh(state, o);
                rows.add(0, view(o));
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put(BASE + "searchRecoveryRemainingGolds.do", (req, state) -> {
            BigDecimal left = BigDecimal.ZERO;
            for (Map<String, Object> o : AccountArea.mine(state, ORDERS, state.user(req))) {
                refresh(state, o);
                if (num(o.get("status")).intValue() == 8) left = left.add(num(o.get("remainingWeight")));
            }
            return Reply.ok(left);
        });
        routes.put(BASE + "lockTradingPrice.do", (req, state) -> Reply.ok(lock(state, req)));
        routes.put(BASE + "createTradingOrder.do", (req, state) -> Reply.ok(Reply.map("recoverytradingorder", lock(state, req),
                "zjhksxf", fees().get("zjhksxf"), "fzjhgsxf", fees().get("fzjhgsxf"))));
        routes.put(BASE + "executiveBuyBack.do", this::sell);
        routes.put(BASE + "searchBuyBackRecords.do", (req, state) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> t : AccountArea.mine(state, TRADES, state.user(req))) {
                if (!t.get("recoveryOrderNo").equals(req.str("recoveryOrderNo")) || req.intParam("type", 0) > 0 && req.intParam("type", 0) != num(t.get("type")).intValue()) continue;
                if (num(t.get("status")).intValue() == 1 && System.currentTimeMillis() >= num(t.get("createTime")).longValue()
                        + fees().get("reviewDays").getAsLong() * MallOrderArea.DAY) t.put("status", 2);
                Map<String, Object> v = new HashMap<>(t);
                v.remove("userId");
                rows.add(v);
            }
            return Reply.ok(Reply.page(rows, req));
        });

        // BuyBackExpressFragment and CardEditFragment read the picture's address from a top-level "url".
        routes.putIfAbsent("aliyun/uplopadImage.do", (req, state) -> {
            state.user(req);
            Request.Upload file = req.files.get("file");
            if (file == null || file.bytes.length == 0) return Reply.fail("330001", "请选择图片");
            String url = Images.keep(req, state, file);
            return MallArea.json(Reply.map("code", Reply.OK, "description", "上传成功", "url", url, "data", url));
        });
        // The same path pays for other things (payType) in other areas: those registered before this one keep them.
        Handler other = routes.get("wechat/pay/commonWeChatOrder.do");
        routes.put("wechat/pay/commonWeChatOrder.do", (req, state) -> {
            if (!"returnGoods".equals(req.param("payType"))) {
                return other != null ? other.handle(req, state) : Reply.fail("330002", "不支持的支付类型");
            }
            Account a = state.user(req);
            Map<String, Object> o = order(state, a, req.str("id"));
            BigDecimal insured = insured(req, "price");
            returnable(o);
            String payNo = AccountArea.newOrderNo(state);
            state.payment(payNo, () -> {
                if (returnable(o, false)) sendBack(o, insured);
                else AccountArea.cash(state, a, "5", "回收退货未受理，微信支付退回", returnFee(insured));
            });
            return Reply.ok(MallOrderArea.prepay(payNo));
        });
    }

    private static JsonObject fees() {
        return MallArea.SEED.getAsJsonObject("buyBack");
    }

    /** "1" the receiving side, "2" the sending side is out of the carrier's reach, "3" other; null when the parcel can be picked up. */
    private static String refused(String addr) {
        if (addr.trim().isEmpty()) return "3";
        for (JsonElement e : fees().getAsJsonArray("expressRefused")) if (addr.contains(e.getAsString())) return "2";
        return null;
    }

    /**
     * type 1: senderName, senderPhone, senderAddr, goldPhoto (comma URLs), arrivalTime (pick-up), or expressCode, expressNo,
     * fileIds, reservationWeight, goldChannel (already sent); type 2: storeId, arrivalTime (visit).
     */
    private Reply book(Request req, State state) {
        Account a = state.user(req);
        int type = req.intParam("type", 0);
        Long at = MallOrderArea.time(req.param("arrivalTime"));
        long now = System.currentTimeMillis();
        Map<String, Object> o = Reply.map("userId", a.userId, "recoveryorderId", state.id(), "orderNo", "HS" + AccountArea.newOrderNo(state),
                "closed", false, "type", type, "status", 6, "createTime", now, "redPoint", "0", "userName", a.realname, "phone", a.phone,
                "goldChannel", 1, "remainingWeight", BigDecimal.ZERO, "buyBackWeight", BigDecimal.ZERO, "arrivalAmount", BigDecimal.ZERO);
        if (type == 1 && !req.str("expressNo").trim().isEmpty()) {
            // BuyBackOrderFragment: the user has sent the parcel and gives its number, the weight and a picture.
            if (MallArea.ids(req.str("fileIds")).isEmpty()) return Reply.fail("330005", "请至少上传1张图片");
            at = now;
            o.putAll(Reply.map("expressCode", req.str("expressCode"), "expressNo", req.str("expressNo").trim(), "expressTime", now,
                    "goldPhoto", req.str("fileIds"), "goldChannel", req.intParam("goldChannel", 1),
                    "reservationWeight", AccountArea.positive(req, "reservationWeight", "请输入克重")));
        } else if (type == 1) {
            if (req.str("senderName").trim().isEmpty() || req.str("senderPhone").trim().isEmpty()) return Reply.fail("330003", "请添加寄件人信息");
            if (refused(req.str("senderAddr")) != null) return Reply.fail("330004", "当前所选地址不可收派");
            if (MallArea.ids(req.str("goldPhoto")).isEmpty()) return Reply.fail("330005", "请至少上传1张图片");
            o.putAll(Reply.map("senderName", req.str("senderName").trim(), "senderPhone", req.str("senderPhone").trim(),
                    "senderAddr", req.str("senderAddr").trim(), "transactionAddress", req.str("senderAddr").trim(), "goldPhoto", req.str("goldPhoto")));
        } else if (type == 2) {
            JsonObject store = MallOrderArea.store(req.str("storeId"));
            if (store == null) return Reply.fail("330006", "请选择门店");
            workday(at);
            o.putAll(Reply.map("storeId", req.str("storeId"), "transactionAddress",
                    store.get("storeName").getAsString() + " " + store.get("storeAddress").getAsString()));
        } else {
            return Reply.fail("330007", "请选择回收方式");
        }
        if (at == null || at < now) return Reply.fail("330008", "请选择时间");
        o.put("arrivalTime", at);
        state.table(ORDERS).add(o);
        return Reply.ok("预约成功", Reply.map("recoveryorderId", o.get("recoveryorderId"), "orderNo", o.get("orderNo")));
    }

    private static void workday(Long at) {
        if (at == null) return;
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault());
        if (t.getDayOfWeek() == DayOfWeek.SATURDAY || t.getDayOfWeek() == DayOfWeek.SUNDAY) throw new Reply.Failure("330009", "选择日期不能为周末");
        if (t.getHour() < 9 || t.getHour() >= 18) throw new Reply.Failure("330010", "请选择09:00-18:00之间的时间");
    }

    /** operate UA (new visit time), CL (cancel), UE (parcel number), CR (accept the test result), RT (send the gold back, paid from cash). */
    private Reply update(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> o = order(state, a, req.str("recoveryorderId"));
        int status = num(o.get("status")).intValue(), type = num(o.get("type")).intValue();
        Map<String, Object> data = Reply.map("recoveryorderId", o.get("recoveryorderId"), "orderNo", o.get("orderNo"));
        switch (req.str("operate")) {
            case "UA":
                if (type != 2 || status != 6) return Reply.fail("330011", "当前订单不能修改预约");
                Long at = MallOrderArea.time(req.param("arrivalTime"));
                if (at == null || at < System.currentTimeMillis()) return Reply.fail("330008", "请选择时间");
                workday(at);
                o.put("arrivalTime", at);
                return Reply.ok("修改预约成功", data);
            case "CL":
                cancel(o);
                return Reply.ok("订单已取消", data);
            case "UE":
                if (type != 1 || status != 6) return Reply.fail("330012", "当前订单不能修改快递单号");
                if (req.str("expressNo").trim().isEmpty()) return Reply.fail("330013", "请输入快递单号");
                o.put("expressNo", req.str("expressNo").trim());
                o.put("expressTime", System.currentTimeMillis());
                return Reply.ok("快递单号提交成功", data);
            case "CR":
                if (status != 7) return Reply.fail("330014", "当前订单不能确认检测结果");
                confirm(o);
                return Reply.ok("检测结果已确认", data);
            case "RT":
                BigDecimal insured = insured(req, "insured");
                returnable(o);
                state.checkTradePwd(a, req.param("tradePwd"));
                BigDecimal fee = returnFee(insured);
                if (fee.compareTo(a.cash) > 0) return Reply.fail("330015", "可用余额不足");
                AccountArea.cash(state, a, "5", "回收退货运费及保价费", fee.negate());
                sendBack(o, insured);
                return Reply.ok("退货申请已提交", data);
            default:
                return Reply.fail("330016", "操作类型错误");
        }
    }

    private static void cancel(Map<String, Object> o) {
        if (num(o.get("status")).intValue() != 6) throw new Reply.Failure("330017", "平台已收货，订单不能取消");
        o.putAll(Reply.map("status", 3, "closed", true, "cancelRemark", "用户取消"));
    }

    private static void confirm(Map<String, Object> o) {
        o.putAll(Reply.map("status", 8, "remainingWeight", num(o.get("au9999Weight")), "buyBackWeight", BigDecimal.ZERO));
    }

    private static BigDecimal insured(Request req, String name) {
        return AccountArea.positive(req, name, "请输入保价费");
    }

    /** Freight plus the seed's premium % of the insured value. */
    private static BigDecimal returnFee(BigDecimal insured) {
        return insured.multiply(fees().get("premiumFee").getAsBigDecimal()).movePointLeft(2).add(fees().get("freightFee").getAsBigDecimal())
                .setScale(2, RoundingMode.HALF_UP);
    }

    private static void returnable(Map<String, Object> o) {
        returnable(o, true);
    }

    /** Gold may be sent back once tested and before any of it is sold. */
    private static boolean returnable(Map<String, Object> o, boolean refuse) {
        int s = num(o.get("status")).intValue();
        boolean ok = (s == 7 || s == 8) && num(o.get("buyBackWeight")).signum() == 0;
        if (!ok && refuse) throw new Reply.Failure("330018", "当前订单不能申请退货");
        return ok;
    }

    private static void sendBack(Map<String, Object> o, BigDecimal insured) {
        o.putAll(Reply.map("status", 10, "closed", true, "insured", insured, "remainingWeight", BigDecimal.ZERO));
    }

    /** Locks today's gold price for the order's sale for the seed's lockSeconds; a payout card is needed. */
    private static Map<String, Object> lock(State state, Request req) {
        Account a = state.user(req);
        Map<String, Object> o = order(state, a, req.str("recoveryorderId"));
        if (num(o.get("status")).intValue() != 8 || num(o.get("remainingWeight")).signum() <= 0) throw new Reply.Failure("330019", "当前订单不能卖金");
        if (a.bankCard == null) throw new Reply.Failure("330020", "请先提供收款账号");
        o.putAll(Reply.map("lockId", state.id(), "lockPrice", state.goldPrice, "lockTime", System.currentTimeMillis()));
        return Reply.map("recoverytradingorderId", o.get("lockId"), "tradingGoldPrice", state.goldPrice);
    }

    /**
     * Sells reservationWeight grams at the locked price less the fee per gram (by goldChannel 1/2 when sent, else the
     * poundage): the money goes to the bank card after review. With mode "2" (TransferAccountFragment) the grams go
     * into the current gold account at once, the fee paid in gold at the locked price.
     */
    private Reply sell(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> o = order(state, a, req.str("recoveryorderId"));
        BigDecimal left = num(o.get("remainingWeight"));
        if (num(o.get("status")).intValue() != 8) return Reply.fail("330019", "当前订单不能卖金");
        if (o.get("lockTime") == null || System.currentTimeMillis() > num(o.get("lockTime")).longValue() + fees().get("lockSeconds").getAsLong() * 1000) {
            return Reply.fail("330021", "锁定金价已失效，请重新提交");
        }
        BigDecimal grams = AccountArea.positive(req, "reservationWeight", "请输入回收克重");
        if (grams.compareTo(left) > 0) return Reply.fail("330022", "当前最大可回购" + left.stripTrailingZeros().toPlainString() + "克");
        String channel = req.str("goldChannel");
        JsonElement perGram = channel.equals("1") ? fees().get("zjhksxf") : channel.equals("2") ? fees().get("fzjhgsxf")
                : state.seed.getAsJsonObject("recoveryConfig").get("poundage");
        BigDecimal price = num(o.get("lockPrice")), fee = grams.multiply(perGram.getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP), amount = BigDecimal.ZERO;
        Map<String, Object> t = Reply.map("userId", a.userId, "recoverytradingorderId", o.get("lockId"), "recoveryOrderNo", o.get("orderNo"),
                "recoveredWeight", grams, "tradingGoldPrice", price, "commissionFee", fee, "status", 1,
                "createTime", System.currentTimeMillis(), "type", 1, "userRealName", a.realname, "phone", a.phone);
        if ("2".equals(req.param("mode"))) {
            BigDecimal paid = fee.divide(price, 4, RoundingMode.HALF_UP), in = grams.subtract(paid);
            a.gold = a.gold.add(in);
            AccountGoldArea.record(state, a, "5", "回收转入流动金", in, price);
            t.putAll(Reply.map("type", 2, "status", 2, "goldDeduction", paid, "arrivalWeight", in, "tradeNumber", in, "currentNumber", a.gold));
        } else {
            amount = grams.multiply(price).setScale(2, RoundingMode.HALF_UP).subtract(fee);
            t.put("arrivalAmount", amount);
        }
        state.table(TRADES).add(0, t);
        o.putAll(Reply.map("remainingWeight", left.subtract(grams), "buyBackWeight", num(o.get("buyBackWeight")).add(grams),
                "arrivalAmount", num(o.get("arrivalAmount")).add(amount), "lockTime", null));
        if (left.compareTo(grams) == 0) o.putAll(Reply.map("status", 9, "closed", true, "transactionTime", System.currentTimeMillis()));
        Map<String, Object> v = new HashMap<>(t);
        v.remove("userId");
        return Reply.ok("卖金申请已提交，等待审核", v);
    }

    private static Map<String, Object> order(State state, Account a, String id) {
        for (Map<String, Object> o : AccountArea.mine(state, ORDERS, a)) {
            if (o.get("recoveryorderId").equals(id)) {
                refresh(state, o);
                return o;
            }
        }
        throw new Reply.Failure("330023", "回收订单不存在");
    }

    /** A test result not confirmed in time counts as confirmed. */
    private static void refresh(State state, Map<String, Object> o) {
        if (num(o.get("status")).intValue() == 7 && o.get("checkTime") != null && deadline(o) <= System.currentTimeMillis()) confirm(o);
    }

    private static long deadline(Map<String, Object> o) {
        return num(o.get("checkTime")).longValue() + fees().get("confirmHours").getAsLong() * MallOrderArea.HOUR;
    }

    /** The order as BuyBackProcessEntity and BuyBackRecordEntity read it. */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = new HashMap<>(o);
        v.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(o.get("createTime")).longValue())));
        boolean counting = num(o.get("status")).intValue() == 7 && o.get("checkTime") != null;
        v.put("checkCountdown", String.valueOf(counting ? Math.max(0, deadline(o) - System.currentTimeMillis()) : 0));
        return v;
    }
}
