// Stand-in for the platform's user paths: log in (phone or WeChat), register, SMS codes, user info, login password.
package com.allario.zijinqianbao.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserArea implements Area {

    /** Phones whose SMS code passed user/pwd/findPwdVerify.do and may reset the password once. */
    public static class Data {
        public final Set<String> resetAllowed = new HashSet<>();
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("loginAndRegister/login.do", this::login);
        routes.put("loginAndRegister/register.do", this::register);
        routes.put("loginAndRegister/weixinLogin.do", this::weixinLogin);
        routes.put("loginAndRegister/weixinConnect.do", this::weixinConnect);
        routes.put("loginAndRegister/getUserHuanXinLoginStatus.do", this::chatStatus);
        routes.put("info/sendSms.do", this::sendSms);
        routes.put("info/sendSmsWeixin.do", this::sendSmsWeixin);
        routes.put("user/getUserInfo.do", (req, state) -> {
            Account a = state.user(req);
            AccountGoldArea.settle(state, a);
            Map<String, Object> d = info(a);
            // the mall "mine" page: total assets (cash, gold at today's price, steady products) and unused coupons
            d.put("userTotalAssets", a.cash.add(a.gold.add(a.floatingGold).multiply(state.goldPrice)).add(a.solidProducts).setScale(2, RoundingMode.HALF_UP));
            d.put("userGift", AccountArea.usableCoupons(state, a, BigDecimal.valueOf(Long.MAX_VALUE)).size());
            return Reply.ok(d);
        });
        routes.put("user/pwd/findPwdVerify.do", this::findPwdVerify);
        routes.put("user/pwd/resetLoginPwd.do", this::resetLoginPwd);
        routes.put("user/modifyLoginPwd.do", this::modifyLoginPwd);
    }

    /**
     * What login and user/getUserInfo.do answer: the User fields (flat and as userInfo), the checks'
     * data (hasTradePwd, idNo, email, newUser, bankCard) and the account figures.
     */
    public static Map<String, Object> info(Account a) {
        Map<String, Object> d = a.userInfo();
        d.put("userInfo", a.userInfo());
        if (a.bankCard != null) d.put("bankCard", a.bankCardInfo());
        d.put("interestType", a.yesterdayGoldInterest.compareTo(a.yesterdayAmountInterest) > 0 ? 1 : 0);
        d.put("yesterdayAmountInterest", a.yesterdayAmountInterest);
        d.put("yesterdayGoldInterest", a.yesterdayGoldInterest);
        d.put("userCashAccount", a.cash);
        d.put("userGoldAccount", a.gold);
        d.put("totalGoldBean", a.goldBeans);
        d.put("totalSilverBean", a.silverBeans);
        d.put("totalFloatingGold", a.floatingGold);
        d.put("totalSolidproducts", a.solidProducts);
        d.put("marmotTotal", a.marmots);
        d.put("kimmyTotal", a.kimmy);
        d.put("goldOreTotal", a.ore);
        return d;
    }

    private static String phone(Request req, String name) {
        String phone = req.str(name).trim();
        if (!phone.matches("1\\d{10}")) throw new Reply.Failure("200012", "请输入正确的手机号");
        return phone;
    }

    private static void checkSms(State state, String phone, String code) {
        if (!state.useSms(phone, code)) throw new Reply.Failure("200004", "验证码错误或已失效");
    }

    private static Reply session(State state, Account a, String description) {
        state.login(a);
        return Reply.ok(description, info(a));
    }

    private Reply login(Request req, State state) {
        Account a = state.account(req.str("loginName").trim());
        if (a == null || !a.password.equalsIgnoreCase(req.str("password"))) {
            return Reply.fail("200002", "用户名或密码错误");
        }
        return session(state, a, "登录成功");
    }

    private Reply register(Request req, State state) {
        String phone = phone(req, "phone");
        if (state.account(phone) != null) return Reply.fail("200019", "该手机号已注册");
        if (req.str("password").isEmpty()) return Reply.fail("200005", "密码不能为空");
        String referrer = req.str("referrer").trim();
        if (!referrer.isEmpty() && state.account(referrer) == null) return Reply.fail("200023", "邀请人不存在");
        checkSms(state, phone, req.param("smsCode"));
        Account a = state.addUser(phone, req.str("password"));
        a.referrer = referrer.isEmpty() ? null : referrer;
        return Reply.ok("注册成功", null);
    }

    /** With a valid token (Settings' 关联微信) the WeChat id is linked to that user; otherwise a WeChat login. */
    private Reply weixinLogin(Request req, State state) {
        String code = req.str("wechatCode");
        Account me = state.optUser(req);
        if (me != null) {
            link(state, me, req);
            return Reply.ok("关联成功", info(me));
        }
        for (Account a : state.accounts()) {
            if (!code.isEmpty() && code.equals(a.wechatCode)) {
                a.wechatName = req.str("wechatName");
                return session(state, a, "登录成功");
            }
        }
        return Reply.fail("200010", "该微信尚未绑定手机号");
    }

    /** Binds a WeChat id to a phone: an existing account keeps its password, a new one is registered. */
    private Reply weixinConnect(Request req, State state) {
        String phone = phone(req, "loginName");
        if (req.str("wechatCode").isEmpty()) return Reply.fail("200051", "微信授权信息缺失");
        Account a = state.account(phone);
        if (a == null && req.str("password").isEmpty()) return Reply.fail("200005", "密码不能为空");
        checkSms(state, phone, req.param("verifyCode"));
        if (a == null) a = state.addUser(phone, req.str("password"));
        link(state, a, req);
        return session(state, a, "绑定成功");
    }

    /** The request's WeChat id moves to the account from any other. */
    private static void link(State state, Account a, Request req) {
        for (Account other : state.accounts()) {
            if (req.str("wechatCode").equals(other.wechatCode)) other.wechatCode = null;
        }
        a.wechatCode = req.str("wechatCode");
        a.wechatName = req.str("wechatName");
    }

    /** Each of the comma-separated chat users: true while that user holds a session. */
    private Reply chatStatus(Request req, State state) {
        Map<String, Object> online = Reply.map();
        for (String name : req.str("usernames").split(",")) {
            if (name.isEmpty()) continue;
            Account a = state.account(name.trim());
            online.put(name.trim(), a != null && a.token != null);
        }
        return Reply.ok(online);
    }

    /** registerOrNot=true: a code to register a new phone; false or not sent: a code for an existing account. */
    private Reply sendSms(Request req, State state) {
        String phone = phone(req, "phone");
        boolean register = "true".equals(req.param("registerOrNot"));
        if (register && state.account(phone) != null) return Reply.fail("200019", "该手机号已注册");
        if (!register && state.account(phone) == null) return Reply.fail("200022", "该手机号未注册");
        state.sendSms(phone);
        return Reply.ok("短信验证码发送成功", null);
    }

    /** The code is sent either way; 200019 tells the app the phone already has an account. */
    private Reply sendSmsWeixin(Request req, State state) {
        String phone = phone(req, "phone");
        state.sendSms(phone);
        if (state.account(phone) != null) return Reply.fail("200019", "该手机号已注册，验证码已发送，验证后直接绑定");
        return Reply.ok("短信验证码发送成功", null);
    }

    private Reply findPwdVerify(Request req, State state) {
        String phone = phone(req, "phone");
        if (state.account(phone) == null) return Reply.fail("200022", "该手机号未注册");
        checkSms(state, phone, req.param("smsCode"));
        state.ext(Data.class).resetAllowed.add(phone);
        return Reply.ok("验证成功", null);
    }

    private Reply resetLoginPwd(Request req, State state) {
        String phone = req.str("phone");
        Account a = state.account(phone);
        if (a == null || !state.ext(Data.class).resetAllowed.contains(phone)) {
            return Reply.fail("200004", "请先验证手机号");
        }
        if (req.str("password").isEmpty()) return Reply.fail("200005", "密码不能为空");
        state.ext(Data.class).resetAllowed.remove(phone);
        a.password = req.str("password");
        state.logout(a);
        return Reply.ok("密码重置成功", null);
    }

    private Reply modifyLoginPwd(Request req, State state) {
        Account a = state.user(req);
        if (!a.password.equalsIgnoreCase(req.str("originPwd"))) return Reply.fail("200007", "原登录密码错误");
        if (req.str("newPwd").isEmpty()) return Reply.fail("200005", "密码不能为空");
        if (a.password.equalsIgnoreCase(req.str("newPwd"))) return Reply.fail("200070", "新密码不能与原密码相同");
        a.password = req.str("newPwd");
        state.logout(a);
        return Reply.ok("登录密码修改成功", null);
    }
}
