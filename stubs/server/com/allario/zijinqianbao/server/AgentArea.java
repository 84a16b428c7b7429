// Stand-in for the platform's agent paths: applying (personal or company), the review, the dashboard and commissions on promoted users' purchases.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AgentArea implements Area {

    /** Rows: userId, mode ("1" personal, "2" company), agentConditionId, eligibleConditions, approvalStatus (0 review, 1 passed, 2 refused), deposit, refunded, createTime, approvedTime. */
    public static final String APPLICATIONS = "agentApplication";
    /** Rows: userId (the agent) and CommissionDetailEntity's fields. */
    public static final String COMMISSIONS = "agentCommission";
    private static final String[] COMPANY = {"companyName", "companyAddress", "contactNumber", "socialCreditCode", "corporateIdentityCardNumber",
            "corporateOpeningAccount", "corporateOpeningBranch", "idCardFront", "idCardBack", "businessLicense", "businessAccountOpeningPermit",
            "corporatePhoto", "corporateGeneralTaxpayerCertification"};

    public static class Data {
        /** Company details sent by enterpriseCertification.do, by userId. */
        public final Map<String, Map<String, String>> companies = new HashMap<>();
        /** Purchase rows of the cash ledger a commission was already paid on. */
        public final Set<Map<String, Object>> paid = Collections.newSetFromMap(new IdentityHashMap<>());
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("mall/agent/verifyAgent.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> app = application(state, a);
            if (app == null) return Reply.ok(Reply.map("role", "0"));
            settle(state, a, app);
            Map<String, Object> count = counts(state, a);
            count.put("deposit", app.get("deposit"));
            // MyAgentFragment: 0 no deposit, 1 paid and waiting to come back, 2 returned
            count.put("isRefundTheDeposit", Boolean.TRUE.equals(app.get("refunded")) ? "2" : ((BigDecimal) app.get("deposit")).signum() > 0 ? "1" : "0");
            int status = (Integer) app.get("approvalStatus");
            return Reply.ok(Reply.map("role", status == 1 ? "2" : "1", "approvalStatus", String.valueOf(status), "count", count,
                    "vipName", "2".equals(app.get("mode")) ? "企业代理" : "个人代理"));
        });
        routes.put("mall/agent/submitApplication.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> app = application(state, a);
            if (app != null) {
                return Reply.fail("200055", (Integer) app.get("approvalStatus") == 2 ? "您的代理申请未通过，请在申请结果页重新申请" : "您已提交代理申请，请勿重复申请");
            }
            JsonObject cond = condition("mode", req.str("mode"));
            Map<String, Object> data = Reply.map("condition", cond, "count", counts(state, a));
            if (a.realname == null || a.bankCard == null) return PeaArea.coded("2000078", "申请代理需先完成实名认证并绑定银行卡", data);
            return Reply.ok(data);
        });
        routes.put("mall/agent/enterpriseCertification.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, String> company = new HashMap<>();
            for (String k : COMPANY) {
                if (req.str(k).trim().isEmpty()) return Reply.fail("200058", "请完整填写企业认证资料");
                company.put(k, req.str(k).trim());
            }
            if (!company.get("contactNumber").matches("1\\d{10}")) return Reply.fail("200058", "请输入正确的手机号码");
            state.ext(Data.class).companies.put(a.userId, company);
            return Reply.ok("企业资料已提交，请选择申请条件", null);
        });
        routes.put("mall/agent/confirmApplication.do", (req, state) -> {
            Account a = state.user(req);
            JsonObject cond = open(state, a, req);
            Map<String, Object> c = counts(state, a);
            String e = req.str("eligibleConditions");
            boolean met = "2".equals(e) ? Integer.parseInt((String) c.get("promotionOfCustomers")) >= cond.get("promotionNumber").getAsInt()
                    : "1".equals(e) && new BigDecimal((String) c.get("cumulativeTransactionAmount")).compareTo(cond.get("transactionAmount").getAsBigDecimal()) >= 0;
            if (!met) return Reply.fail("200056", "尚未达到申请条件");
            apply(state, a, cond, e, BigDecimal.ZERO);
            return Reply.ok("申请已提交，请等待审核", null);
        });
        routes.put("mall/agent/payTheDeposit.do", (req, state) -> {
            Account a = state.user(req);
            JsonObject cond = open(state, a, req);
            state.checkTradePwd(a, req.param("tradePwd"));
            BigDecimal deposit = cond.get("securityDeposit").getAsBigDecimal();
            if (deposit.compareTo(a.cash) > 0) return Reply.fail("200044", "可用余额不足，请充值");
            AccountArea.cash(state, a, "0", "代理保障金", deposit.negate());
            apply(state, a, cond, "3", deposit);
            return Reply.ok("保障金缴纳成功，申请已提交，请等待审核", null);
        });
        routes.put("mall/agent/reApply.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> app = application(state, a);
            if (app == null || (Integer) app.get("approvalStatus") != 2) return Reply.fail("200057", "当前无需重新申请");
            state.table(APPLICATIONS).remove(app);
            return Reply.ok("可以重新申请代理", null);
        });
        routes.put("mall/agent/commissionDetails.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> app = application(state, a);
            if (app != null) settle(state, a, app);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : AccountArea.mine(state, COMMISSIONS, a)) {
                Map<String, Object> row = Reply.map();
                row.putAll(c);
                row.remove("userId");
                rows.add(row);
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("share/createQRCode.do", (req, state) -> {
            Account a = state.user(req);
            return Reply.raw("image/png", Images.qr(req.str("eurl") + "?spreadCode=" + a.spreadcode));
        });
    }

    /** For tests (the platform's staff review): passes or refuses the user's application; a refusal returns the deposit. */
    public static void review(State state, Account a, boolean pass) {
        Map<String, Object> app = application(state, a);
        if (app == null || (Integer) app.get("approvalStatus") != 0) return;
        app.put("approvalStatus", pass ? 1 : 2);
        app.put("approvedTime", System.currentTimeMillis());
        BigDecimal deposit = (BigDecimal) app.get("deposit");
        if (!pass && deposit.signum() > 0) {
            AccountArea.cash(state, a, "0", "代理保障金退回", deposit);
            app.put("refunded", true);
        }
    }

    static boolean approved(State state, Account a) {
        Map<String, Object> app = application(state, a);
        return app != null && (Integer) app.get("approvalStatus") == 1;
    }

    private static Map<String, Object> application(State state, Account a) {
        for (Map<String, Object> r : AccountArea.mine(state, APPLICATIONS, a)) return r;
        return null;
    }

    /** The condition for a new application of this request's agentConditionId; a company one needs its details first. */
    private static JsonObject open(State state, Account a, Request req) {
        if (application(state, a) != null) throw new Reply.Failure("200055", "您已提交代理申请，请勿重复申请");
        JsonObject cond = condition("agentConditionId", req.str("agentConditionId"));
        if ("2".equals(cond.get("mode").getAsString()) && !state.ext(Data.class).companies.containsKey(a.userId)) {
            throw new Reply.Failure("200058", "请先提交企业认证资料");
        }
        return cond;
    }

    private static void apply(State state, Account a, JsonObject cond, String eligible, BigDecimal deposit) {
        state.table(APPLICATIONS).add(Reply.map("userId", a.userId, "mode", cond.get("mode").getAsString(), "agentConditionId",
                cond.get("agentConditionId").getAsString(), "eligibleConditions", eligible, "approvalStatus", 0, "deposit", deposit,
                "refunded", false, "createTime", System.currentTimeMillis()));
    }

    private static JsonObject condition(String key, String value) {
        for (JsonElement e : PeaArea.SEED.getAsJsonObject("agent").getAsJsonArray("conditions")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new Reply.Failure("200059", "代理条件不存在");
    }

    /** Purchases (cash ledger type 3) of the user and of the users they promoted, and commissions earned. */
    private static Map<String, Object> counts(State state, Account a) {
        int orders = 0, promoted = 0, promotedOrders = 0;
        BigDecimal amount = BigDecimal.ZERO, promotedAmount = BigDecimal.ZERO, commission = BigDecimal.ZERO, today = BigDecimal.ZERO;
        for (Map<String, Object> r : purchases(state, a)) {
            orders++;
            amount = amount.subtract((BigDecimal) r.get("moneyInOut"));
        }
        for (Account f : state.accounts()) {
            if (!a.phone.equals(f.referrer)) continue;
            promoted++;
            for (Map<String, Object> r : purchases(state, f)) {
                promotedOrders++;
                promotedAmount = promotedAmount.subtract((BigDecimal) r.get("moneyInOut"));
            }
        }
        for (Map<String, Object> c : AccountArea.mine(state, COMMISSIONS, a)) {
            commission = commission.add((BigDecimal) c.get("moneyIn"));
            if (PeaArea.day((Long) c.get("createtime")).equals(LocalDate.now())) today = today.add((BigDecimal) c.get("moneyIn"));
        }
        return Reply.map("cumulativeOrderCount", String.valueOf(orders), "cumulativeTransactionAmount", amount.toPlainString(),
                "promotionOfCustomers", String.valueOf(promoted), "promotionOrderCount", String.valueOf(promotedOrders),
                "promotionTransactionAmount", promotedAmount.toPlainString(), "cumulativeCommission", commission.toPlainString(),
                "dailyCommission", today.toPlainString());
    }

    private static List<Map<String, Object>> purchases(State state, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : AccountArea.mine(state, AccountArea.CASH, a)) {
            if ("3".equals(r.get("typeId")) && ((BigDecimal) r.get("moneyInOut")).signum() < 0) rows.add(r);
        }
        return rows;
    }

    /**
     * A passed agent earns the seed's commission rate on each purchase promoted users make after the approval, paid to cash;
     * the deposit comes back once either condition is met.
     */
    private static void settle(State state, Account a, Map<String, Object> app) {
        if ((Integer) app.get("approvalStatus") != 1) return;
        BigDecimal rate = PeaArea.SEED.getAsJsonObject("agent").get("commissionRate").getAsBigDecimal();
        Set<Map<String, Object>> paid = state.ext(Data.class).paid;
        for (Account f : state.accounts()) {
            if (!a.phone.equals(f.referrer)) continue;
            for (Map<String, Object> r : purchases(state, f)) {
                BigDecimal spent = ((BigDecimal) r.get("moneyInOut")).negate(), money = spent.multiply(rate).setScale(2, RoundingMode.DOWN);
                if ((Long) r.get("createTime") < (Long) app.get("approvedTime") || !paid.add(r) || money.signum() == 0) continue;
                String detail = StandInServer.GSON.toJson(Collections.singletonList(Reply.map("tproductname", r.get("remark"),
                        "tproductspecification", f.phone.substring(0, 3) + "****" + f.phone.substring(7), "amount", 1, "unitPrice", spent,
                        "detailCommission", money, "type", 0, "productthumbnail", "")));
                state.table(COMMISSIONS).add(0, Reply.map("userId", a.userId, "commissionId", state.id(), "orderId", AccountArea.newOrderNo(state),
                        "createtime", r.get("createTime"), "moneyIn", money, "opSource", "推广用户消费", "detailsjson", detail));
                AccountArea.cash(state, a, "6", "代理佣金", money);
            }
        }
        JsonObject cond = condition("agentConditionId", (String) app.get("agentConditionId"));
        Map<String, Object> c = counts(state, a);
        boolean met = Integer.parseInt((String) c.get("promotionOfCustomers")) >= cond.get("promotionNumber").getAsInt()
                || new BigDecimal((String) c.get("cumulativeTransactionAmount")).compareTo(cond.get("transactionAmount").getAsBigDecimal()) >= 0;
        BigDecimal deposit = (BigDecimal) app.get("deposit");
        if (met && deposit.signum() > 0 && !Boolean.TRUE.equals(app.get("refunded"))) {
            AccountArea.cash(state, a, "0", "代理保障金退回", deposit);
            app.put("refunded", true);
        }
    }
}
