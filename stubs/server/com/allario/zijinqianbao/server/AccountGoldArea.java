// Stand-in for the platform's gold-account paths: buy and sell gold, fixed-term and steady holdings, interest, store deposit and take-out.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.allario.zijinqianbao.server.AccountArea.SEED;
import static com.allario.zijinqianbao.server.AccountArea.cash;
import static com.allario.zijinqianbao.server.AccountArea.cfg;
import static com.allario.zijinqianbao.server.AccountArea.message;
import static com.allario.zijinqianbao.server.AccountArea.mine;

public class AccountGoldArea implements Area {

    /** Rows: userId, tradeType (seed goldTypes), recordRemark, createTime, proTradeNumber, tradePrice; newest first. */
    public static final String GOLD = "goldDetail";
    /**
     * Fixed-term gold (part of Account.gold while isExpire is 0): userId, AccountRegularEntity's fields, settledTo (interest
     * paid up to, ms) and an optional invoice map (InvoiceRspEntity's fields).
     */
    public static final String REGULAR = "regularGold";
    /** Steady products bought: userId, AccountSteadyEntity's fields, paidBack, optional invoice map. */
    public static final String STEADY = "steadyOrder";
    /** Interest paid: userId, proFinanceType, proSettleAmount (cash), proSettleGold (grams), proSettleDate; newest first. */
    public static final String PROFIT = "goldProfit";
    /** Store deposit bookings (kind "storage") and gold take-outs (kind "withdraw"): userId, AppointRecordEntity's fields, weight. */
    public static final String APPOINTS = "goldAppoint";

    static final long DAY = 86400000L;

    public static class Data {
        /** Buy price locked per user: {price, time locked}. */
        public final Map<String, Object[]> locks = new HashMap<>();
        /** Sale orders by order id. */
        public final Map<String, Map<String, Object>> sales = new HashMap<>();
        /** 0 interest in cash, 1 in gold. */
        public final Map<String, Integer> interestType = new HashMap<>();
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("user/userGoldInfo.do", (req, state) -> {
            Account a = settled(req, state);
            BigDecimal fixed = fixed(state, a), frozen = frozen(state, a);
            return Reply.ok(Reply.map("userGoldTotal", a.gold, "userGoldFreeze", frozen, "userGoldCurrent", usable(state, a), "userGoldFixed", fixed));
        });
        routes.put("user/info/goldTradeType.do", (req, state) -> Reply.ok(SEED.get("goldTypes")));
        routes.put("user/goldDetailList.do", (req, state) -> {
            String type = req.str("tradeType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : mine(state, GOLD, state.user(req))) {
                if (type.isEmpty() || "0".equals(type) || type.equals(r.get("tradeType"))) rows.add(r);
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("user/userGoldCurrentInfo.do", (req, state) -> {
            Account a = settled(req, state);
            return Reply.ok(Reply.map("currentWeight", a.gold.subtract(fixed(state, a)), "currentGoldUsable", usable(state, a),
                    "currentGoldFreeze", frozen(state, a), "accumulateCurrentGoldInterest", interest(state, a, 1, "proSettleGold"),
                    "accumulateCurrentCashInterest", interest(state, a, 1, "proSettleAmount")));
        });
        routes.put("user/userGoldRegularInfo.do", (req, state) -> {
            Account a = settled(req, state);
            return Reply.ok(Reply.map("regularWeight", fixed(state, a), "accumulateRegularGoldInterest", interest(state, a, 2, "proSettleGold"),
                    "accumulateRegularCashInterest", interest(state, a, 2, "proSettleAmount")));
        });
        routes.put("user/userGoldRegularList.do", (req, state) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : mine(state, REGULAR, settled(req, state))) {
                if (req.str("isExpire").equals(String.valueOf(r.get("isExpire")))) rows.add(r);
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("user/steadyProductInfo.do", (req, state) -> {
            Account a = settled(req, state);
            BigDecimal earned = BigDecimal.ZERO, toYield = BigDecimal.ZERO, received = BigDecimal.ZERO, receiving = BigDecimal.ZERO;
            for (Map<String, Object> r : mine(state, STEADY, a)) {
                BigDecimal profit = (BigDecimal) r.get("expectedEarnings"), principal = (BigDecimal) r.get("tradeTotalPayment");
                if (phase(r) == 6) {
                    earned = earned.add(profit);
                    received = received.add(principal);
                } else {
                    toYield = toYield.add(profit);
                    receiving = receiving.add(principal);
                }
            }
            return Reply.ok(Reply.map("individualGrossIncome", earned.add(toYield), "incomeEarned", earned, "toYield", toYield,
                    "receivedPrincipal", received, "receivingPrincipal", receiving));
        });
        routes.put("user/steadyProductList.do", (req, state) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : mine(state, STEADY, settled(req, state))) {
                if (phase(r) != req.intParam("state", 0)) continue;
                Map<String, Object> row = new HashMap<>(r);
                row.put("state", phase(r)); // the tab it is listed under, as the detail screen reads it
                rows.add(row);
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("user/productInvoiceInfo.do", (req, state) -> {
            Account a = state.user(req);
            List<Map<String, Object>> rows = req.param("orderNo") != null ? mine(state, STEADY, a) : mine(state, REGULAR, a);
            for (Map<String, Object> o : mine(state, MallOrderArea.ORDERS, a)) {
                MallOrderArea.refresh(state, o); // an order due to ship ships now, its invoice issued
                rows.add(o);
            }
            for (Map<String, Object> r : rows) {
                String id = req.param("orderNo") != null ? req.str("orderNo") : req.str("tradeId");
                if (!id.equals(r.get("orderNo")) && !id.equals(r.get("tradeId")) && !id.equals(r.get("orderId"))) continue;
                if (!(r.get("invoice") instanceof Map)) break;
                Map<String, Object> invoice = Reply.map();
                invoice.putAll((Map<String, Object>) r.get("invoice"));
                if (invoice.get("url") != null) invoice.put("url", req.url((String) invoice.get("url")));
                return Reply.ok(invoice);
            }
            return Reply.fail("200050", "该订单暂无发票信息");
        });

        routes.put("user/userCashList.do", (req, state) -> profits(req, state, "proSettleAmount", "moneySum"));
        routes.put("user/userGoldList.do", (req, state) -> profits(req, state, "proSettleGold", "goldSum"));
        routes.put("user/interestTypeInit.do", (req, state) -> Reply.ok(interestType(state, state.user(req))));
        routes.put("user/modifyInterestType.do", (req, state) -> {
            Account a = state.user(req);
            state.ext(Data.class).interestType.put(a.userId, 1 - interestType(state, a));
            return Reply.ok("计息方式修改成功", null);
        });

        routes.put("goldPowder/lockGoldPrice.do", (req, state) -> {
            Account a = state.user(req);
            BigDecimal price = state.goldPrice.setScale(2, RoundingMode.HALF_UP);
            state.ext(Data.class).locks.put(a.userId, new Object[]{price, System.currentTimeMillis()});
            return Reply.ok(price.toPlainString());
        });
        routes.put("gold/recharge.do", (req, state) -> {
            Account a = state.user(req);
            if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
            BigDecimal grams = grams(req, "amount"), price = price(state, a), pay = grams.multiply(price).setScale(2, RoundingMode.UP);
            state.checkTradePwd(a, req.param("tradePwd"));
            if (pay.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足");
            cash(state, a, "3", "黄金充值" + grams.toPlainString() + "克", pay.negate());
            buy(state, a, grams, price, pay, "黄金充值");
            return Reply.ok("黄金充值成功", null);
        });
        routes.put("wechat/pay/goldOrder.do", (req, state) -> {
            Account a = state.user(req);
            BigDecimal grams = grams(req, "rechargeAmount"), price = price(state, a), pay = grams.multiply(price).setScale(2, RoundingMode.UP);
            String orderNo = AccountArea.newOrderNo(state);
            state.payment(orderNo, () -> buy(state, a, grams, price, pay, "微信支付买金"));
            Map<String, Object> pr = Reply.map("appid", SEED.getAsJsonObject("config").get("wechatAppId").getAsString(),
                    "partnerid", SEED.getAsJsonObject("config").get("wechatPartnerId").getAsString(), "prepayid", "wx" + orderNo,
                    "noncestr", state.id(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : pr.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            pr.put("sign", State.md5(signed.toString()).toUpperCase());
            pr.put("orderNo", orderNo);
            return Reply.ok(pr);
        });

        routes.put("gold/saleGoldInit.do", (req, state) -> Reply.ok(Reply.map("tuserGoldFund", usable(state, settled(req, state)),
                "sellGoldFactore", cfg("sellGoldFactore"), "lowestFee", cfg("saleLowestFee"))));
        routes.put("gold/saleGoldVerify.do", this::saleVerify);
        routes.put("gold/saleGoldOrderDetail.do", (req, state) -> Reply.ok(sale(req, state, state.user(req))));
        routes.put("gold/saleGold.do", this::sell);
        routes.put("gold/goldTypeConvert.do", this::toRegular);

        routes.put("gold/appointStorageGoldInit.do", (req, state) -> {
            Account a = state.user(req);
            if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
            return Reply.ok(Reply.map("areaList", SEED.get("areas"), "shopList", SEED.get("stores"), "timeList", AccountArea.days(7),
                    "idNo", Crypto.encode(a.idNo)));
        });
        routes.put("gold/appointStorageGold.do", this::appointStorage);
        routes.put("gold/appointmentStorageGoldList.do", (req, state) -> Reply.ok(Reply.page(appoints(state, state.user(req), "storage"), req)));
        routes.put("gold/info/storeList.do", (req, state) -> Reply.ok(Reply.page(AccountArea.list(SEED.getAsJsonArray("stores")), req)));
        routes.put("gold/storeWithdrawGold.do", (req, state) -> Reply.ok(Reply.map("orderTimeList", AccountArea.days(7),
                "tuserGoldFund", Reply.map("userGoldCurrent", usable(state, settled(req, state))),
                "withDrawGoldRate", cfg("withDrawGoldRate"), "lowestFee", cfg("withdrawLowestFee"))));
        routes.put("gold/expressWithdrawGoldInit.do", (req, state) -> Reply.ok(Reply.map("areaList", SEED.get("areas"),
                "tuserGoldFund", Reply.map("userGoldCurrent", usable(state, settled(req, state))), "expressFee", cfg("expressFee"),
                "withDrawGoldRate", cfg("withDrawGoldRate"), "insuranceFee", cfg("insuranceFee"), "lowestFee", cfg("withdrawLowestFee"))));
        routes.put("gold/storeWithdrawVerify.do", (req, state) -> {
            Account a = settled(req, state);
            Map<String, Object> t = takeOut(req, state, a, false);
            if (req.str("receiverName").trim().isEmpty()) return Reply.fail("200045", "请输入收件人姓名");
            if (!req.str("phone").matches("1\\d{10}")) return Reply.fail("200045", "请输入合法的收件人电话");
            return Reply.ok(Reply.map("StoreWithdrawVerifyReq", Reply.map("weight", t.get("weight"), "remark", req.str("remark"),
                    "number", t.get("number"), "isOnlineTrade", 0, "phone", req.str("phone"), "receiverName", req.str("receiverName").trim(),
                    "withdrawTime", req.str("withdrawTime"), "storeId", req.str("storeId")),
                    "tuserFunds", Reply.map("available", a.cash), "tradeNumber", t.get("grams"), "commission", t.get("fee")));
        });
        routes.put("gold/expressWithdrawGoldVerify.do", (req, state) -> {
            Account a = settled(req, state);
            Map<String, Object> t = takeOut(req, state, a, true);
            return Reply.ok(Reply.map("expressWithdrawVerify", Reply.map("weight", t.get("weight"), "remark", req.str("remark"),
                    "number", t.get("number"), "isOnlineTrade", 1, "phone", req.str("phone"), "receiverName", req.str("receiverName").trim(),
                    "tradeOrderTime", req.str("tradeOrderTime"), "addrDetail", req.str("addrDetail").trim(), "telephone", req.str("telephone"),
                    "provinceId", req.str("provinceId"), "cityId", req.str("cityId"), "invoice", req.str("invoice").trim()),
                    "tuserFunds", Reply.map("available", a.cash), "tradeNumber", t.get("grams"), "commission", t.get("fee")));
        });
        routes.put("gold/storeWithdraw.do", (req, state) -> takeOutOrder(req, state, false));
        routes.put("gold/withdrawGoldOrder.do", (req, state) -> takeOutOrder(req, state, true));
        routes.put("gold/appointmentWithdrawalGoldList.do", (req, state) -> Reply.ok(Reply.page(appoints(state, state.user(req), "withdraw"), req)));
    }

    // ---- buying and selling

    /** Gold bought and paid for: into the gold account, the ledger, the inviter's award and a message. */
    private static void buy(State state, Account a, BigDecimal grams, BigDecimal price, BigDecimal paid, String how) {
        a.gold = a.gold.add(grams);
        record(state, a, "1", how, grams, price);
        AccountArea.award(state, a, grams, paid, how);
        message(state, a, "您已成功买入" + grams.toPlainString() + "克黄金，支付" + paid.toPlainString() + "元。");
    }

    /** The price the user locked within the seed's priceLockSeconds, else the current one. */
    private static BigDecimal price(State state, Account a) {
        Object[] lock = state.ext(Data.class).locks.get(a.userId);
        if (lock != null && System.currentTimeMillis() - (Long) lock[1] <= cfg("priceLockSeconds").longValue() * 1000) return (BigDecimal) lock[0];
        return state.goldPrice.setScale(2, RoundingMode.HALF_UP);
    }

    private Reply saleVerify(Request req, State state) {
        Account a = settled(req, state);
        BigDecimal grams = grams(req, "weight");
        if (grams.compareTo(usable(state, a)) > 0) return Reply.fail("200046", "账户总克重不足");
        BigDecimal price = state.goldPrice.setScale(2, RoundingMode.HALF_UP), total = grams.multiply(price).setScale(2, RoundingMode.DOWN);
        BigDecimal fee = cfg("saleLowestFee").max(total.multiply(cfg("sellGoldFactore"))).setScale(2, RoundingMode.UP);
        if (fee.compareTo(total) >= 0) return Reply.fail("200047", "卖出金额不足以支付手续费");
        String id = AccountArea.newOrderNo(state);
        state.ext(Data.class).sales.put(id, Reply.map("userId", a.userId, "tradeId", id, "orderNo", id, "tradeName", "卖金",
                "tradeType", 2, "tradeStatus", 1, "tradePrice", price, "goldPrice", price, "tradeNumber", grams, "tradeTotalPayment", total,
                "tradePayfee", fee, "tradePayment", total.subtract(fee), "tradeCreateTime", System.currentTimeMillis()));
        return Reply.ok(id);
    }

    private static Map<String, Object> sale(Request req, State state, Account a) {
        Map<String, Object> o = state.ext(Data.class).sales.get(req.str("orderId"));
        if (o == null || !a.userId.equals(o.get("userId"))) throw new Reply.Failure("200048", "订单不存在");
        return o;
    }

    private Reply sell(Request req, State state) {
        Account a = settled(req, state);
        Map<String, Object> o = sale(req, state, a);
        if (!Integer.valueOf(1).equals(o.get("tradeStatus"))) return Reply.fail("200049", "订单已处理");
        if (System.currentTimeMillis() - (Long) o.get("tradeCreateTime") > (cfg("saleOrderSeconds").longValue() + 10) * 1000) {
            o.put("tradeStatus", 3);
            return Reply.fail("200051", "订单已超时，请重新下单");
        }
        state.checkTradePwd(a, req.param("tradePwd"));
        BigDecimal grams = (BigDecimal) o.get("tradeNumber"), payment = (BigDecimal) o.get("tradePayment");
        if (grams.compareTo(usable(state, a)) > 0) return Reply.fail("200046", "账户总克重不足");
        a.gold = a.gold.subtract(grams);
        record(state, a, "2", "卖金", grams, (BigDecimal) o.get("tradePrice"));
        cash(state, a, "4", "卖金" + grams.toPlainString() + "克（手续费" + o.get("tradePayfee") + "元）", payment);
        o.put("tradeStatus", 9);
        message(state, a, "您已成功卖出" + grams.toPlainString() + "克黄金，" + payment.toPlainString() + "元已转入可用余额。");
        return Reply.ok("卖金成功", null);
    }

    private Reply toRegular(Request req, State state) {
        Account a = settled(req, state);
        JsonObject product = null;
        for (JsonElement e : SEED.getAsJsonArray("regularProducts")) {
            if (e.getAsJsonObject().get("proFinanceId").getAsString().equals(req.str("productId"))) product = e.getAsJsonObject();
        }
        if (product == null) return Reply.fail("200052", "请选择定期产品");
        BigDecimal grams = grams(req, "weight");
        state.checkTradePwd(a, req.param("tradePwd"));
        if (grams.compareTo(usable(state, a)) > 0) return Reply.fail("200053", "可转克重不足，请重新输入");
        long start = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String name = product.get("proFinanceName").getAsString();
        state.table(REGULAR).add(0, Reply.map("userId", a.userId, "tradeId", AccountArea.newOrderNo(state), "proFinanceId", req.str("productId"),
                "proFinanceName", name, "proPrice", state.goldPrice.setScale(2, RoundingMode.HALF_UP),
                "proFinanceRate", product.get("proFinanceRate").getAsBigDecimal(), "startInterestTime", start,
                "endInterestTime", start + product.get("proFinanceDeadline").getAsLong() * DAY, "proBuyTime", System.currentTimeMillis(),
                "proNumber", grams, "isComplete", 0, "isExpire", 0, "settledTo", start));
        record(state, a, "5", "活期转入" + name, grams, BigDecimal.ZERO);
        message(state, a, grams.toPlainString() + "克活期金已转入" + name + "，明日起计息。");
        return Reply.ok("活期转定期成功", null);
    }

    // ---- store deposit and gold take-out

    private Reply appointStorage(Request req, State state) {
        Account a = state.user(req);
        if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
        JsonObject province = AccountArea.area(req.str("provinceId"), 1, 0);
        if (province == null || AccountArea.area(req.str("cityId"), 2, province.get("areaId").getAsInt()) == null) {
            return Reply.fail("200054", "请选择省份城市");
        }
        JsonObject store = store(req.str("shopId"));
        if (store == null || !store.get("storeCityId").getAsString().equals(req.str("cityId"))) return Reply.fail("200054", "请选择门店");
        if (!AccountArea.days(7).contains(req.str("timeId"))) return Reply.fail("200054", "请选择预约时间");
        if (!req.str("phone").matches("1\\d{10}")) return Reply.fail("200054", "请输入合法的联系电话");
        BigDecimal grams = grams(req, "goldWeightMin");
        if (req.str("originDetail").trim().isEmpty()) return Reply.fail("200054", "请输入黄金来源");
        if (req.str("imgFlag").isEmpty()) return Reply.fail("200054", "请上传产品图片");
        state.table(APPOINTS).add(0, Reply.map("userId", a.userId, "kind", "storage", "orderNo", AccountArea.newOrderNo(state),
                "store_name", store.get("storeName").getAsString(), "tradeNumber", grams.toPlainString(), "weight", grams,
                "tradePayment", BigDecimal.ZERO, "tradeStatus", 1, "tradeTime", System.currentTimeMillis(), "appointTime", req.str("timeId"),
                "phone", req.str("phone"), "originDetail", req.str("originDetail").trim(), "imgFlag", req.str("imgFlag")));
        message(state, a, "您已预约" + req.str("timeId") + "到" + store.get("storeName").getAsString() + "存金" + grams.toPlainString() + "克。");
        return Reply.ok("预约成功", null);
    }

    /** Checks a take-out (spec, pieces, usable gold, store and day or delivery address) and works out grams and fee. */
    private static Map<String, Object> takeOut(Request req, State state, Account a, boolean express) {
        BigDecimal weight = grams(req, "weight");
        boolean spec = false;
        for (JsonElement s : SEED.getAsJsonObject("config").getAsJsonArray("goldSpecs")) spec |= s.getAsBigDecimal().compareTo(weight) == 0;
        if (!spec) throw new Reply.Failure("200055", "请选择提金规格");
        int number = req.intParam("number", 0);
        if (number <= 0) throw new Reply.Failure("200055", "请输入提金的数量");
        BigDecimal grams = weight.multiply(BigDecimal.valueOf(number));
        if (grams.compareTo(usable(state, a)) > 0) throw new Reply.Failure("200055", "可提黄金量不足，请重新输入");
        BigDecimal fee = cfg("withdrawLowestFee").max(grams.multiply(cfg("withDrawGoldRate"))).setScale(2, RoundingMode.UP);
        if (express) {
            if (req.str("receiverName").trim().isEmpty()) throw new Reply.Failure("200055", "请输入收件人姓名");
            if (!req.str("phone").matches("1\\d{10}")) throw new Reply.Failure("200055", "请输入合法的收件人电话");
            JsonObject province = AccountArea.area(req.str("provinceId"), 1, 0);
            if (province == null || AccountArea.area(req.str("cityId"), 2, province.get("areaId").getAsInt()) == null) {
                throw new Reply.Failure("200055", "请选择所在地区");
            }
            if (req.str("addrDetail").trim().isEmpty()) throw new Reply.Failure("200055", "请填写详细地址");
            if (req.str("invoice").trim().isEmpty()) throw new Reply.Failure("200055", "请输入发票抬头");
            fee = fee.add(cfg("expressFee")).add(cfg("insuranceFee"));
        } else {
            if (store(req.str("storeId")) == null) throw new Reply.Failure("200055", "门店不存在");
            String day = req.param("withdrawTime") != null ? req.str("withdrawTime") : req.str("tradeOrderTime");
            if (!AccountArea.days(7).contains(day)) throw new Reply.Failure("200055", "请选择预约时间");
        }
        return Reply.map("weight", weight, "number", number, "grams", grams, "fee", fee);
    }

    /** Places a take-out: the fee from the cash account (or at the store), the gold frozen until the platform hands it over. */
    private Reply takeOutOrder(Request req, State state, boolean express) {
        Account a = settled(req, state);
        Map<String, Object> t = takeOut(req, state, a, express);
        BigDecimal fee = (BigDecimal) t.get("fee"), grams = (BigDecimal) t.get("grams");
        boolean payNow = express || "1".equals(req.param("payType"));
        if (payNow) {
            state.checkTradePwd(a, req.param("tradePwd"));
            if (fee.compareTo(a.cash) > 0) return Reply.fail("200056", "账户可用余额不足");
            cash(state, a, "5", express ? "快递提金费用" : "门店提金手续费", fee.negate());
        }
        String where = express ? "快递提金" : store(req.str("storeId")).get("storeName").getAsString();
        state.table(APPOINTS).add(0, Reply.map("userId", a.userId, "kind", "withdraw", "orderNo", AccountArea.newOrderNo(state), "store_name", where,
                "tradeNumber", grams.toPlainString(), "weight", grams, "tradePayment", payNow ? fee : BigDecimal.ZERO, "tradeStatus", 1,
                "tradeTime", System.currentTimeMillis(), "remark", req.str("remark")));
        record(state, a, "4", (express ? "快递提金" : "门店提金") + "（待审核）", grams, BigDecimal.ZERO);
        message(state, a, "您的" + grams.toPlainString() + "克提金申请已提交（" + where + "），审核通过后为您办理。");
        return Reply.ok("提金申请成功", null);
    }

    private static JsonObject store(String id) {
        for (JsonElement e : SEED.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<Map<String, Object>> appoints(State state, Account a, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : mine(state, APPOINTS, a)) {
            if (kind.equals(r.get("kind"))) rows.add(r);
        }
        return rows;
    }

    // ---- balances and interest

    private static Account settled(Request req, State state) {
        Account a = state.user(req);
        settle(state, a);
        return a;
    }

    /**
     * Pays what fell due up to now: each whole day of a fixed-term holding earns rate/365 of its grams, in gold or cash
     * as the user chose; a holding past its end returns to current gold; a steady product past settlement pays back
     * principal and earnings. Then the account's fixed-term gold, steady principal and yesterday's interest are summed.
     */
    static void settle(State state, Account a) {
        long now = System.currentTimeMillis();
        boolean inGold = interestType(state, a) == 1;
        for (Map<String, Object> r : mine(state, REGULAR, a)) {
            if (Integer.valueOf(1).equals(r.get("isExpire"))) continue;
            long end = (Long) r.get("endInterestTime");
            BigDecimal daily = ((BigDecimal) r.get("proNumber")).multiply((BigDecimal) r.get("proFinanceRate"))
                    .divide(BigDecimal.valueOf(36500), 8, RoundingMode.DOWN);
            for (long day = (Long) r.get("settledTo"); day + DAY <= Math.min(now, end); day += DAY) {
                BigDecimal grams = inGold ? daily.setScale(4, RoundingMode.DOWN) : BigDecimal.ZERO;
                BigDecimal amount = inGold ? BigDecimal.ZERO : daily.multiply(state.goldPrice).setScale(2, RoundingMode.DOWN);
                String name = r.get("proFinanceName") + "收益";
                r.put("settledTo", day + DAY);
                if (grams.signum() == 0 && amount.signum() == 0) continue;
                if (inGold) {
                    a.gold = a.gold.add(grams);
                    record(state, a, "8", name, grams, BigDecimal.ZERO);
                } else {
                    cash(state, a, "6", name, amount);
                }
                state.table(PROFIT).add(0, Reply.map("userId", a.userId, "proFinanceType", 2, "proSettleAmount", amount, "proSettleGold", grams,
                        "proSettleDate", date(day)));
            }
            if (now >= end) {
                r.put("isExpire", 1);
                r.put("isComplete", 1);
                record(state, a, "6", r.get("proFinanceName") + "到期转回活期", (BigDecimal) r.get("proNumber"), BigDecimal.ZERO);
                message(state, a, r.get("proFinanceName") + "已到期，" + r.get("proNumber") + "克黄金已转回活期金。");
            }
        }
        for (Map<String, Object> r : mine(state, STEADY, a)) {
            if (phase(r) != 6 || Boolean.TRUE.equals(r.get("paidBack"))) continue;
            r.put("paidBack", true);
            cash(state, a, "6", r.get("productInformationName") + "到期回款",
                    ((BigDecimal) r.get("tradeTotalPayment")).add((BigDecimal) r.get("expectedEarnings")));
        }
        a.floatingGold = fixed(state, a);
        a.solidProducts = BigDecimal.ZERO;
        for (Map<String, Object> r : mine(state, STEADY, a)) {
            if (!Boolean.TRUE.equals(r.get("paidBack"))) a.solidProducts = a.solidProducts.add((BigDecimal) r.get("tradeTotalPayment"));
        }
        String yesterday = LocalDate.now().minusDays(1).toString();
        a.yesterdayGoldInterest = BigDecimal.ZERO;
        a.yesterdayAmountInterest = BigDecimal.ZERO;
        for (Map<String, Object> p : mine(state, PROFIT, a)) {
            if (!yesterday.equals(p.get("proSettleDate"))) continue;
            a.yesterdayGoldInterest = a.yesterdayGoldInterest.add((BigDecimal) p.get("proSettleGold"));
            a.yesterdayAmountInterest = a.yesterdayAmountInterest.add((BigDecimal) p.get("proSettleAmount"));
        }
    }

    /** The interest of each day (all holdings summed), newest first, and the total. */
    private static Reply profits(Request req, State state, String field, String sumKey) {
        Account a = settled(req, state);
        Map<String, Map<String, Object>> days = new TreeMap<>(Comparator.reverseOrder());
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> p : mine(state, PROFIT, a)) {
            BigDecimal v = (BigDecimal) p.get(field);
            if (v.signum() <= 0) continue;
            sum = sum.add(v);
            days.computeIfAbsent((String) p.get("proSettleDate"), d -> Reply.map("proFinanceType", p.get("proFinanceType"), field, BigDecimal.ZERO,
                    "proSettleDate", d)).merge(field, v, (x, y) -> ((BigDecimal) x).add((BigDecimal) y));
        }
        List<Map<String, Object>> rows = new ArrayList<>(days.values());
        return Reply.ok(Reply.map(sumKey, sum, "sumRespList", rows.subList(0, Math.min(rows.size(), req.intParam("pageSize", 30)))));
    }

    private static BigDecimal interest(State state, Account a, int type, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> p : mine(state, PROFIT, a)) {
            if (Integer.valueOf(type).equals(p.get("proFinanceType"))) sum = sum.add((BigDecimal) p.get(field));
        }
        return sum;
    }

    static int interestType(State state, Account a) {
        return state.ext(Data.class).interestType.getOrDefault(a.userId, 0);
    }

    /** A steady product's list tab: 4 raising (before earnings start), 5 earning, 6 ended. */
    private static int phase(Map<String, Object> r) {
        long now = System.currentTimeMillis();
        return now < (Long) r.get("earningsStarting") ? 4 : now < (Long) r.get("settlementDate") ? 5 : 6;
    }

    static BigDecimal fixed(State state, Account a) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> r : mine(state, REGULAR, a)) {
            if (Integer.valueOf(0).equals(r.get("isExpire"))) sum = sum.add((BigDecimal) r.get("proNumber"));
        }
        return sum;
    }

    /** Grams held by take-outs still waiting for review. */
    static BigDecimal frozen(State state, Account a) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> r : appoints(state, a, "withdraw")) {
            if (Integer.valueOf(1).equals(r.get("tradeStatus"))) sum = sum.add((BigDecimal) r.get("weight"));
        }
        return sum;
    }

    /** Current gold that may be sold, moved or taken out. */
    public static BigDecimal usable(State state, Account a) {
        return a.gold.subtract(fixed(state, a)).subtract(frozen(state, a));
    }

    /** Records a gold movement in the ledger (the caller changes Account.gold where grams move). */
    public static void record(State state, Account a, String type, String remark, BigDecimal grams, BigDecimal price) {
        state.table(GOLD).add(0, Reply.map("userId", a.userId, "tradeType", type, "recordRemark", remark,
                "createTime", System.currentTimeMillis(), "proTradeNumber", grams, "tradePrice", price));
    }

    static BigDecimal grams(Request req, String name) {
        BigDecimal g = AccountArea.positive(req, name, "请输入正确的克重");
        if (g.stripTrailingZeros().scale() > 4) throw new Reply.Failure("200057", "克重最多保留4位小数");
        return g.setScale(4, RoundingMode.UNNECESSARY);
    }

    private static String date(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }
}
