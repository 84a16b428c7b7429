// Stand-in for the platform's account paths (tab 我): cash, bank card, security, addresses, coupons, messages, invites, pages.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountArea implements Area {

    /** Rows: userId, typeId (seed cashTypes), remark, createTime, moneyInOut; newest first. */
    public static final String CASH = "cashDetail";
    /** Rows: userId, orderNo, amount, status, createTime: withdrawals waiting for the bank (their sum is frozen). */
    public static final String WITHDRAWALS = "cashWithdrawal";
    /** Rows: userId and AddressEntity's fields. */
    public static final String ADDRESSES = "userAddress";
    /** Rows: userId and CouponsEntity's fields. */
    public static final String COUPONS = "userCoupon";
    public static final String REDEEMS = "redeemRecord";
    /** Rows: userId and UserMsgEntity's fields. */
    public static final String MESSAGES = "userMsg";
    /** Rows: userId (the inviter) and RewardRecordEntity's fields. */
    public static final String AWARDS = "inviteAward";

    /** seed-account.json: fees, types, areas, stores, texts. */
    static final JsonObject SEED = load();

    public static class Data {
        /** Pending card bindings and recharges by order number. */
        public final Map<String, Map<String, Object>> orders = new HashMap<>();
        public final Set<String> tradeResetAllowed = new HashSet<>();
        public final Set<String> phoneVerified = new HashSet<>();
        long seq;
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("pay/initRechargeInfo.do", (req, state) -> {
            Map<String, Object> card = usableCard(state.user(req));
            return Reply.ok(Reply.map("bankCode", card.get("bankCode"), "agreementNo", card.get("agreementNo"), "bankNo", masked(card)));
        });
        routes.put("pay/rechargeSendSms.do", this::rechargeSms);
        routes.put("pay/rechargeConfirm.do", this::rechargeConfirm);
        routes.put("pay/withdrawInit.do", this::withdrawInit);
        routes.put("pay/withdrawal.do", this::withdraw);
        routes.put("user/getTUserFunds.do", (req, state) -> {
            Account a = state.user(req);
            AccountGoldArea.settle(state, a); // interest due is paid before the balance is shown
            BigDecimal freeze = BigDecimal.ZERO;
            for (Map<String, Object> w : mine(state, WITHDRAWALS, a)) freeze = freeze.add((BigDecimal) w.get("amount"));
            return Reply.ok(Reply.map("balance", a.cash.add(freeze), "available", a.cash, "freeze", freeze));
        });
        routes.put("user/info/transactionTypeList.do", (req, state) -> Reply.ok(SEED.get("cashTypes")));
        routes.put("user/cashDetailList.do", (req, state) -> {
            String type = req.str("typeId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : mine(state, CASH, state.user(req))) {
                if (type.isEmpty() || "0".equals(type) || type.equals(r.get("typeId"))) rows.add(r);
            }
            return Reply.ok(Reply.page(rows, req));
        });

        routes.put("user/bindsCardSms.do", this::bindCardSms);
        routes.put("user/bindsCard.do", this::bindCard);
        routes.put("user/userBankCard.do", (req, state) -> {
            Account a = state.user(req);
            return a.bankCard == null ? Reply.fail("000009", "尚未绑定银行卡") : Reply.ok(a.bankCardInfo());
        });
        routes.put("user/applyUnbindCard.do", (req, state) -> {
            Account a = state.user(req);
            if (a.bankCard == null || !req.str("bankCardId").equals(a.bankCard.get("bankcardid"))) return Reply.fail("200020", "银行卡不存在");
            if (!Integer.valueOf(1).equals(a.bankCard.get("cardStatus"))) return Reply.fail("200021", "该银行卡已在处理中");
            a.bankCard.put("cardStatus", 3);
            message(state, a, "您的银行卡解绑申请已提交，客服将尽快为您处理。");
            return Reply.ok("解绑申请已提交", null);
        });

        routes.put("info/sendMail.do", (req, state) -> {
            state.user(req);
            String email = email(req);
            for (Account other : state.accounts()) {
                if (email.equalsIgnoreCase(other.email)) return Reply.fail("200024", "该邮箱已被绑定");
            }
            state.sendSms(email);
            return Reply.ok("验证码已发送至邮箱", null);
        });
        routes.put("user/pinlessEmail.do", (req, state) -> {
            Account a = state.user(req);
            String email = email(req);
            if (!state.useSms(email, req.param("smsCode"))) return Reply.fail("200004", "验证码错误或已失效");
            a.email = email;
            return Reply.ok("邮箱绑定成功", null);
        });
        routes.put("user/validationPhone.do", (req, state) -> {
            Account a = state.user(req);
            if (!a.phone.equals(req.str("phone")) || !state.useSms(a.phone, req.param("smsCode"))) {
                return Reply.fail("200004", "验证码错误或已失效");
            }
            state.ext(Data.class).phoneVerified.add(a.userId);
            return Reply.ok("验证成功", null);
        });
        routes.put("user/updatePhone.do", this::updatePhone);
        routes.put("user/setTradePwd.do", (req, state) -> {
            Account a = state.user(req);
            if (a.tradePwd != null) return Reply.fail("200017", "交易密码已设置");
            a.tradePwd = tradePwd(req, "password");
            return Reply.ok("交易密码设置成功", null);
        });
        routes.put("user/findTradePwdVerifySms.do", (req, state) -> {
            Account a = state.user(req);
            if (a.realname == null) return Reply.fail("200013", "尚未实名认证");
            if (!a.realname.equals(Crypto.decode(req.param("realName"))) || !a.idNo.equalsIgnoreCase(Crypto.decode(req.param("idNo")))) {
                return Reply.fail("200015", "姓名或身份证号不正确");
            }
            if (!a.phone.equals(req.str("phone")) || !state.useSms(a.phone, req.param("smsCode"))) {
                return Reply.fail("200004", "验证码错误或已失效");
            }
            state.ext(Data.class).tradeResetAllowed.add(a.userId);
            return Reply.ok("验证成功", null);
        });
        routes.put("user/resetTradePwd.do", (req, state) -> {
            Account a = state.user(req);
            if (!state.ext(Data.class).tradeResetAllowed.contains(a.userId)) return Reply.fail("200004", "请先完成身份验证");
            a.tradePwd = tradePwd(req, "password");
            state.ext(Data.class).tradeResetAllowed.remove(a.userId);
            return Reply.ok("交易密码重置成功", null);
        });
        routes.put("user/modifyTradePwd.do", (req, state) -> {
            Account a = state.user(req);
            state.checkTradePwd(a, req.param("originPwd"));
            a.tradePwd = tradePwd(req, "newPwd");
            return Reply.ok("交易密码修改成功", null);
        });
        routes.put("user/removeConnect.do", (req, state) -> {
            Account a = state.user(req);
            if (a.wechatCode == null) return Reply.fail("200025", "尚未关联微信");
            a.wechatCode = null;
            a.wechatName = null;
            return Reply.ok("已解除微信关联", UserArea.info(a));
        });

        routes.put("user/userAddressList.do", (req, state) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : mine(state, ADDRESSES, state.user(req))) rows.add(Integer.valueOf(1).equals(r.get("isdefault")) ? 0 : rows.size(), r);
            return Reply.ok(rows);
        });
        routes.put("user/info/addAddressInit.do", (req, state) -> Reply.ok(SEED.get("areas")));
        routes.put("user/addAddress.do", this::saveAddress);
        routes.put("user/modifyAddress.do", this::saveAddress);
        routes.put("user/deleteAddress.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> row = address(state, a, req.str("addrid"));
            state.table(ADDRESSES).remove(row);
            List<Map<String, Object>> rest = mine(state, ADDRESSES, a);
            if (Integer.valueOf(1).equals(row.get("isdefault")) && !rest.isEmpty()) rest.get(0).put("isdefault", 1);
            return Reply.ok("删除成功", null);
        });

        routes.put("user/userCouponsList.do", (req, state) -> {
            Account a = state.user(req);
            if (req.param("orderId") != null) {
                BigDecimal total = ProductArea.total(state, req.str("orderId"));
                if (total == null) return Reply.fail("200066", "订单不存在或已失效");
                return Reply.ok(Reply.page(usableCoupons(state, a, total), req));
            }
            int status = req.intParam("couponStatus", 0);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : mine(state, COUPONS, a)) {
                boolean used = Integer.valueOf(1).equals(c.get("isused")), over = !used && (Long) c.get("validtimeend") < now;
                if (status == (used ? 1 : over ? 2 : 0)) rows.add(c);
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("user/redeemCodeConvert.do", this::redeem);
        routes.put("user/userRedeemCodeList.do", (req, state) -> Reply.ok(Reply.page(mine(state, REDEEMS, state.user(req)), req)));

        routes.put("info/siteNotice.do", (req, state) -> Reply.ok(Reply.page(list(SEED.getAsJsonArray("notices")), req)));
        routes.put("user/userMsgList.do", (req, state) -> Reply.ok(Reply.page(mine(state, MESSAGES, state.user(req)), req)));
        routes.put("user/userMsgRead.do", (req, state) -> {
            for (Map<String, Object> m : mine(state, MESSAGES, state.user(req))) {
                if (m.get("msgRemindId").equals(req.str("messageId"))) {
                    m.put("stateId", 1);
                    return Reply.ok(null);
                }
            }
            return Reply.fail("200026", "消息不存在");
        });

        routes.put("user/userInviteAwardInit.do", (req, state) -> {
            Account a = state.user(req);
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> r : mine(state, AWARDS, a)) sum = sum.add((BigDecimal) r.get("moneyInOut"));
            return Reply.ok(Reply.map("inviteAwardAmount", sum, "inviteCount", friends(state, a).size()));
        });
        routes.put("user/userInviteAwardList.do", (req, state) -> Reply.ok(Reply.page(mine(state, AWARDS, state.user(req)), req)));
        routes.put("user/userInviteList.do", (req, state) -> Reply.ok(Reply.page(friends(state, state.user(req)), req)));
        routes.put("user/appUserInviteCode.do", (req, state) -> {
            Account a = state.user(req);
            return Reply.raw("image/png", Images.qr(req.url("app/share/newActivityGift.do?spreadCode=" + a.spreadcode)));
        });
        routes.put("share/newActivityGift.do", (req, state) -> html("邀请有礼",
                "<p>好友邀请您加入紫金钱包，注册时填写邀请码 <b>" + req.str("spreadCode") + "</b>，买金即可为好友赢取奖励。</p>"));
        routes.put("share/inviteRuleDetail.do", (req, state) -> {
            Account a = state.optUser(req);
            return html("邀请规则", "<p>好友通过您的邀请注册并买金，您可获得买金金额" + SEED.getAsJsonObject("config").get("inviteAwardRate").getAsBigDecimal()
                    .movePointRight(2).stripTrailingZeros().toPlainString() + "%的现金奖励。</p>"
                    + (a == null ? "" : "<p>您的邀请码：" + a.spreadcode + "，已邀请" + friends(state, a).size() + "人。</p>"));
        });

        for (Map.Entry<String, JsonElement> page : SEED.getAsJsonObject("pages").entrySet()) {
            routes.put(page.getKey(), (req, state) -> Reply.ok(page.getValue()));
        }
        routes.put("info/investQuestion.do", (req, state) -> Reply.ok(SEED.get("questions")));
        routes.put("shop/getArticleByKey.do", (req, state) -> {
            JsonElement list = SEED.getAsJsonObject("help").get(req.str("typeKey"));
            return Reply.ok(Reply.map("list", list == null ? new JsonArray() : list));
        });
        routes.put("shop/getArticleBySeoKey.do", (req, state) -> {
            JsonElement article = SEED.getAsJsonObject("seoArticles").get(req.str("seoKey"));
            return article == null ? Reply.fail("200043", "文章不存在") : Reply.ok(article);
        });
        routes.put("turntable/turntablePage.do", (req, state) -> html("天天领赏", SEED.get("turntable").getAsString()));
        routes.put("shop/getAdvertisement.do", (req, state) -> {
            JsonElement ad = SEED.getAsJsonObject("ads").get(req.str("adTypeKey"));
            return Reply.ok(ad == null ? "" : req.withUrls(ad));
        });
        routes.put("shop/activityCenter.do", (req, state) -> {
            String today = LocalDate.now().toString();
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : SEED.getAsJsonArray("activities")) {
                String start = e.getAsJsonObject().get("startDate").getAsString(), end = e.getAsJsonObject().get("endDate").getAsString();
                if (start.compareTo(today) <= 0 && (end.isEmpty() || end.compareTo(today) >= 0)) rows.add(req.withUrls(e));
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("info/imageUpload.do", (req, state) -> {
            state.user(req);
            Request.Upload file = req.files.get("file");
            if (file == null || file.bytes.length == 0) return Reply.fail("200027", "请选择图片");
            return Reply.ok("上传成功", Images.keep(req, state, file));
        });
    }

    // ---- cash

    private Reply rechargeSms(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> card = usableCard(a);
        if (!req.str("agreementNo").equals(card.get("agreementNo"))) return Reply.fail("200028", "银行卡协议号不正确");
        BigDecimal amount = positive(req, "amount", "请输入正确的充值金额").setScale(2, RoundingMode.HALF_UP);
        String[] limits = bank(state, (String) card.get("bankCode"));
        if (limits == null || !"1".equals(limits[2])) return Reply.fail("200029", "暂不支持该银行充值");
        if (amount.compareTo(new BigDecimal(limits[0])) > 0) return Reply.fail("200029", "超过单笔限额" + limits[0] + "元");
        String orderNo = newOrderNo(state), sessionToken = state.id(), phone = (String) card.get("mobileNo");
        state.ext(Data.class).orders.put(orderNo, Reply.map("userId", a.userId, "amount", amount, "phone", phone,
                "sessionToken", sessionToken, "confirmed", false));
        state.sendSms(phone);
        return Reply.ok("短信验证码发送成功", Reply.map("orderNo", orderNo, "sessionToken", sessionToken));
    }

    /** Once the code is right the bank payment is started; it answers unpaid until a test pays it. */
    private Reply rechargeConfirm(Request req, State state) {
        Account a = state.user(req);
        String orderNo = req.str("orderNo");
        Map<String, Object> o = state.ext(Data.class).orders.get(orderNo);
        if (o == null || !a.userId.equals(o.get("userId")) || !o.get("sessionToken").equals(req.param("sessionToken"))) {
            return Reply.fail("200030", "充值订单不存在");
        }
        if (state.isPaid(orderNo)) return Reply.ok("充值成功", null);
        if (!Boolean.TRUE.equals(o.get("confirmed"))) {
            if (!state.useSms((String) o.get("phone"), req.param("validateCode"))) return Reply.fail("200004", "验证码错误或已失效");
            o.put("confirmed", true);
            BigDecimal amount = (BigDecimal) o.get("amount");
            state.payment(orderNo, () -> {
                cash(state, a, "1", "充值", amount);
                message(state, a, "您充值的" + amount.toPlainString() + "元已到账。");
            });
        }
        return Reply.fail("300001", "银行扣款尚未完成，请稍后查看充值记录");
    }

    private Reply withdrawInit(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> card = usableCard(a);
        JsonObject c = SEED.getAsJsonObject("config");
        return Reply.ok(Reply.map("bankCode", card.get("bankCode"), "bankName", card.get("remark"), "bankNo", masked(card),
                "available", a.cash, "balance", a.cash, "withdrawMin", c.get("withdrawMin"), "handlingChargeFee", c.get("handlingChargeFee"),
                "handlingChargeMode", c.get("handlingChargeMode"), "handlingChargeWay", c.get("handlingChargeWay")));
    }

    private Reply withdraw(Request req, State state) {
        Account a = state.user(req);
        usableCard(a);
        BigDecimal amount = positive(req, "withdrawAmt", "请输入正确的提现金额").setScale(2, RoundingMode.HALF_UP);
        state.checkTradePwd(a, req.param("tradePwd"));
        BigDecimal min = cfg("withdrawMin");
        if (amount.compareTo(min) < 0) return Reply.fail("200031", "最小提现金额为" + min.setScale(2, RoundingMode.HALF_UP) + "元");
        if (amount.compareTo(a.cash) > 0) return Reply.fail("200032", "可提现余额不足");
        if (!state.useSms(a.phone, req.param("smsCode"))) return Reply.fail("200004", "验证码错误或已失效");
        BigDecimal fee = "USER".equals(SEED.getAsJsonObject("config").get("handlingChargeMode").getAsString()) ? cfg("handlingChargeFee") : BigDecimal.ZERO;
        cash(state, a, "2", "提现（手续费" + fee.setScale(2, RoundingMode.HALF_UP) + "元）", amount.negate());
        state.table(WITHDRAWALS).add(0, Reply.map("userId", a.userId, "orderNo", newOrderNo(state), "amount", amount, "status", "审核中",
                "createTime", System.currentTimeMillis()));
        message(state, a, "您的" + amount.toPlainString() + "元提现申请已提交，预计1-2个工作日到账。");
        return Reply.ok("提现申请已提交", null);
    }

    // ---- bank card and real name

    private Reply bindCardSms(Request req, State state) {
        Account a = state.user(req);
        String name = req.str("realName").trim(), idNo = req.str("idNo").trim().toUpperCase();
        String bankCode = req.str("bankCode"), cardNo = req.str("bankCodeNo").replace(" ", ""), mobile = req.str("mobileNo").trim();
        if (name.isEmpty()) return Reply.fail("200033", "请输入姓名");
        if (!idNo.matches("\\d{17}[\\dX]|\\d{15}")) return Reply.fail("200033", "身份证号码不合法");
        if (bank(state, bankCode) == null) return Reply.fail("200033", "请选择银行");
        if (!cardNo.matches("\\d{12,19}")) return Reply.fail("200033", "请输入正确的银行卡号");
        if (!mobile.matches("1\\d{10}")) return Reply.fail("200033", "请输入正确的手机号码");
        if (a.realname != null && (!a.realname.equals(name) || !a.idNo.equalsIgnoreCase(idNo))) {
            return Reply.fail("200015", "姓名或身份证号与实名信息不一致");
        }
        if (a.bankCard != null && !Integer.valueOf(4).equals(a.bankCard.get("cardStatus"))) return Reply.fail("200016", "已绑定银行卡");
        String orderNo = newOrderNo(state);
        state.ext(Data.class).orders.put(orderNo, Reply.map("userId", a.userId, "realName", name, "idNo", idNo, "bankCode", bankCode,
                "cardNo", cardNo, "phone", mobile));
        state.sendSms(mobile);
        return Reply.ok("短信验证码发送成功", Reply.map("orderNo", orderNo));
    }

    private Reply bindCard(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> o = state.ext(Data.class).orders.get(req.str("sourceOrderNo"));
        if (o == null || !a.userId.equals(o.get("userId")) || !o.containsKey("cardNo")) return Reply.fail("200034", "请先获取验证码");
        if (!state.useSms((String) o.get("phone"), req.param("validateCode"))) return Reply.fail("200004", "验证码错误或已失效");
        state.ext(Data.class).orders.remove(req.str("sourceOrderNo"));
        a.realname = (String) o.get("realName");
        a.idNo = (String) o.get("idNo");
        String bankCode = (String) o.get("bankCode");
        a.bankCard = Reply.map("cardid", o.get("cardNo"), "bankcardid", state.id(), "bankCode", bankCode, "remark", bankName(state, bankCode),
                "cardStatus", 1, "createtime", System.currentTimeMillis(), "mobileNo", o.get("phone"), "agreementNo", newOrderNo(state));
        if (req.param("displayRealName") != null) {
            int show = "1".equals(req.param("displayRealName")) ? 1 : 0;
            for (Map<String, Object> c : state.table(CardArea.CARDS)) {
                if (a.userId.equals(c.get("userId"))) c.put("displayRealName", show);
            }
        }
        message(state, a, "您已成功绑定" + bankName(state, bankCode) + "银行卡，实名认证完成。");
        return Reply.ok("绑卡成功", null);
    }

    /** The bound card when it can pay; otherwise the refusal the app shows before sending to BindsCardFragment. */
    static Map<String, Object> usableCard(Account a) {
        if (a.realname == null) throw new Reply.Failure("200013", "尚未实名认证，请先去认证");
        if (a.bankCard == null || Integer.valueOf(4).equals(a.bankCard.get("cardStatus"))) throw new Reply.Failure("200014", "尚未绑卡，请先去绑卡");
        if (!Integer.valueOf(1).equals(a.bankCard.get("cardStatus"))) throw new Reply.Failure("200018", "银行卡不可用，请联系客服");
        return a.bankCard;
    }

    private static String masked(Map<String, Object> card) {
        String no = (String) card.get("cardid");
        return no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4);
    }

    /** The bank's limits from the B2C_QK_BANK dictionary: single, day, enabled ("1"); null when unknown. */
    private static String[] bank(State state, String code) {
        for (JsonElement e : state.seed.getAsJsonObject("dicts").getAsJsonArray("B2C_QK_BANK")) {
            if (e.getAsJsonObject().get("itemValue").getAsString().equals(code)) return e.getAsJsonObject().get("descp").getAsString().split(",");
        }
        return null;
    }

    private static String bankName(State state, String code) {
        for (JsonElement e : state.seed.getAsJsonObject("dicts").getAsJsonArray("B2C_QK_BANK")) {
            if (e.getAsJsonObject().get("itemValue").getAsString().equals(code)) return e.getAsJsonObject().get("itemName").getAsString();
        }
        return code;
    }

    // ---- security

    /** After the old phone's code (user/validationPhone.do), moves the account to the new phone and ends its session. */
    private Reply updatePhone(Request req, State state) {
        Account a = state.user(req);
        if (!state.ext(Data.class).phoneVerified.contains(a.userId)) return Reply.fail("200035", "请先验证原手机号");
        String phone = req.str("phone").trim();
        if (!phone.matches("1\\d{10}")) return Reply.fail("200012", "请输入正确的手机号");
        if (state.account(phone) != null) return Reply.fail("200019", "该手机号已注册");
        if (!state.useSms(phone, req.param("smsCode"))) return Reply.fail("200004", "验证码错误或已失效");
        state.ext(Data.class).phoneVerified.remove(a.userId);
        state.changePhone(a, phone);
        state.logout(a);
        return Reply.ok("手机号修改成功", null);
    }

    private static String tradePwd(Request req, String name) {
        String plain = Crypto.decode(req.param(name));
        if (plain == null || !plain.matches("\\S{6,20}")) throw new Reply.Failure("200037", "交易密码须为6-20位字符");
        return plain;
    }

    private static String email(Request req) {
        String email = Crypto.decode(req.param("email"));
        if (email == null || !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new Reply.Failure("200038", "请输入合法的邮箱格式");
        return email;
    }

    // ---- addresses

    private Reply saveAddress(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> row = req.path.endsWith("modifyAddress.do") ? address(state, a, req.str("addrid")) : null;
        JsonObject province = area(req.str("province"), 1, 0), city = area(req.str("city"), 2, province == null ? -1 : province.get("areaId").getAsInt());
        if (req.str("consignee").trim().isEmpty()) return Reply.fail("200039", "收货人姓名不能为空");
        if (!req.str("mobile").matches("1\\d{10}")) return Reply.fail("200039", "请输入合法的联系电话");
        if (city == null) return Reply.fail("200039", "请选择所在地区");
        if (!req.str("postcode").matches("\\d{6}")) return Reply.fail("200039", "请输入正确的邮政编码");
        if (req.str("detailaddr").trim().length() < 5) return Reply.fail("200039", "详细地址不少于5个字");
        List<Map<String, Object>> mine = mine(state, ADDRESSES, a);
        boolean isDefault = "1".equals(req.param("isdefault")) || mine.isEmpty() || mine.size() == 1 && row != null;
        if (isDefault) for (Map<String, Object> r : mine) r.put("isdefault", 0);
        if (row == null) {
            row = Reply.map("userId", a.userId, "addrid", state.id());
            state.table(ADDRESSES).add(row);
        }
        row.putAll(Reply.map("consignee", req.str("consignee").trim(), "mobile", req.str("mobile"), "phone", req.str("mobile"),
                "province", province.get("areaId").getAsInt(), "provincename", province.get("areaName").getAsString(),
                "city", city.get("areaId").getAsInt(), "cityname", city.get("areaName").getAsString(), "postcode", req.str("postcode"),
                "detailaddr", req.str("detailaddr").trim(), "isdefault", isDefault ? 1 : row.getOrDefault("isdefault", 0)));
        return Reply.ok("操作成功", null);
    }

    private static Map<String, Object> address(State state, Account a, String addrid) {
        for (Map<String, Object> r : mine(state, ADDRESSES, a)) {
            if (r.get("addrid").equals(addrid)) return r;
        }
        throw new Reply.Failure("200040", "地址不存在");
    }

    /** The seed area with this id, level and parent (parent ignored when 0), or null. */
    static JsonObject area(String id, int level, int parent) {
        for (JsonElement e : SEED.getAsJsonArray("areas")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("areaId").getAsString().equals(id) && o.get("nodeLevel").getAsInt() == level
                    && (parent == 0 || o.get("parentId").getAsInt() == parent)) return o;
        }
        return null;
    }

    // ---- coupons, redeem codes, invitations

    private Reply redeem(Request req, State state) {
        Account a = state.user(req);
        String code = req.str("redeemCode").trim();
        for (JsonElement e : SEED.getAsJsonArray("redeemCodes")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("code").getAsString().equalsIgnoreCase(code)) continue;
            for (Map<String, Object> r : mine(state, REDEEMS, a)) {
                if (g.get("code").getAsString().equals(r.get("redeem_code"))) return Reply.fail("200041", "该兑换码已兑换过");
            }
            long now = System.currentTimeMillis();
            state.table(COUPONS).add(0, Reply.map("userId", a.userId, "usergiftid", state.id(), "giftid", g.get("code").getAsString(),
                    "giftName", g.get("giftName").getAsString(), "giftDesc", g.get("giftDesc").getAsString(), "mininvest", g.get("mininvest").getAsString(),
                    "giftvalue", g.get("giftvalue").getAsString(), "giftamount", g.get("giftamount").getAsInt(), "giftType", g.get("giftType").getAsInt(),
                    "validtimebegin", now, "validtimeend", now + g.get("days").getAsLong() * AccountGoldArea.DAY, "isused", 0, "isvalid", 1,
                    "delivertype", 2, "getchannel", 2));
            state.table(REDEEMS).add(0, Reply.map("userId", a.userId, "batch_name", g.get("batch_name").getAsString(),
                    "redeem_code", g.get("code").getAsString(), "redeem_time", now, "giftName", g.get("giftName").getAsString()));
            message(state, a, "兑换码兑换成功，" + g.get("giftName").getAsString() + "已放入您的优惠券。");
            return Reply.ok("兑换成功", null);
        }
        return Reply.fail("200042", "兑换码不存在或已失效");
    }

    /** The user's unused, unexpired coupons whose minimum investment the total reaches. */
    static List<Map<String, Object>> usableCoupons(State state, Account a, BigDecimal total) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : mine(state, COUPONS, a)) {
            if (Integer.valueOf(0).equals(c.get("isused")) && (Long) c.get("validtimeend") >= System.currentTimeMillis()
                    && new BigDecimal((String) c.get("mininvest")).compareTo(total) <= 0) rows.add(c);
        }
        return rows;
    }

    /** Users who registered with this user's phone as referrer, as FriendsEntity reads them. */
    private static List<Map<String, Object>> friends(State state, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account f : state.accounts()) {
            if (a.phone.equals(f.referrer)) rows.add(0, Reply.map("loginname", f.phone, "realname", Crypto.encode(f.realname), "registertime", f.registertime));
        }
        return rows;
    }

    /** Pays the buyer's inviter the seed's share of a gold purchase in cash. */
    static void award(State state, Account buyer, BigDecimal grams, BigDecimal paid, String product) {
        Account inviter = state.account(buyer.referrer);
        BigDecimal reward = paid.multiply(cfg("inviteAwardRate")).setScale(2, RoundingMode.DOWN);
        if (inviter == null || reward.signum() <= 0) return;
        cash(state, inviter, "7", "邀请奖励", reward);
        state.table(AWARDS).add(0, Reply.map("userId", inviter.userId, "createTime", System.currentTimeMillis(), "loginname", buyer.phone,
                "moneyInOut", reward, "proFinanceName", product, "tradeNumber", grams));
    }

    // ---- shared helpers (also used by AccountGoldArea)

    /** Moves cash (positive in, negative out) and records it in the cash ledger. */
    public static void cash(State state, Account a, String typeId, String remark, BigDecimal amount) {
        a.cash = a.cash.add(amount);
        state.table(CASH).add(0, Reply.map("userId", a.userId, "typeId", typeId, "remark", remark,
                "createTime", System.currentTimeMillis(), "moneyInOut", amount));
    }

    /** A message to the user (my messages). */
    public static void message(State state, Account a, String content) {
        state.table(MESSAGES).add(0, Reply.map("userId", a.userId, "msgRemindId", state.id(), "sendTime", System.currentTimeMillis(),
                "content", content, "stateId", 0));
    }

    /** The user's rows of a table (the list order kept). */
    static List<Map<String, Object>> mine(State state, String table, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : state.table(table)) {
            if (a.userId.equals(r.get("userId"))) rows.add(r);
        }
        return rows;
    }

    static BigDecimal positive(Request req, String name, String refusal) {
        try {
            BigDecimal v = new BigDecimal(req.str(name).trim());
            if (v.signum() > 0) return v;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Reply.Failure("200043", refusal);
    }

    static BigDecimal cfg(String key) {
        return SEED.getAsJsonObject("config").get(key).getAsBigDecimal();
    }

    /** A new order number: date, time and a running count. */
    static String newOrderNo(State state) {
        return String.format("%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$04d", System.currentTimeMillis(), ++state.ext(Data.class).seq % 10000);
    }

    static List<Object> list(JsonArray array) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : array) rows.add(e);
        return rows;
    }

    /** The next days as the app's time pickers show them. */
    static List<String> days(int count) {
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= count; i++) days.add(LocalDate.now(ZoneId.systemDefault()).plusDays(i).toString());
        return days;
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return Reply.raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject load() {
        try (Reader in = new InputStreamReader(AccountArea.class.getResourceAsStream("/seed-account.json"), StandardCharsets.UTF_8)) {
            return StandInServer.GSON.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed-account.json not on the class path", e);
        }
    }
}
