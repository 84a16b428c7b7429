// Stand-in for the platform's server: one user and the balances every area shares.
package com.allario.zijinqianbao.server;

import java.math.BigDecimal;
import java.util.Map;

/** Values are kept plain; {@link #userInfo()} encodes what the app decodes with CyptoUtils. */
public final class Account {

    public final String userId;
    /** The login name; moved only by {@link State#changePhone}, which re-keys the user. */
    public String phone;
    /** The login password as the app sends it (MD5 hex). */
    public String password;
    public String token;
    public String wechatCode;
    public String wechatName;
    public String realname;
    public String idNo;
    public String email;
    public String gender;
    public int age;
    public String spreadcode;
    public String referrer;
    /** Plain trade password, null until set. */
    public String tradePwd;
    public boolean newUser = true;
    public long registertime = System.currentTimeMillis();
    public long lastlogintime;
    public int logincount;
    /** Bound bank card with plain values: cardid, bankcardid, bankCode, cardStatus, createtime...; null when none. */
    public Map<String, Object> bankCard;

    public BigDecimal cash = BigDecimal.ZERO;
    /** Current gold account, grams. */
    public BigDecimal gold = BigDecimal.ZERO;
    public BigDecimal floatingGold = BigDecimal.ZERO;
    public BigDecimal solidProducts = BigDecimal.ZERO;
    public BigDecimal yesterdayAmountInterest = BigDecimal.ZERO;
    public BigDecimal yesterdayGoldInterest = BigDecimal.ZERO;
    public BigDecimal ore = BigDecimal.ZERO;
    public int goldBeans;
    public int silverBeans;
    public int kimmy;
    public int marmots;

    Account(String userId, String phone, String password) {
        this.userId = userId;
        this.phone = phone;
        this.password = password;
    }

    /** The fields entity.User reads. */
    public Map<String, Object> userInfo() {
        return Reply.map("userId", userId, "loginname", phone, "loginpwd", password, "token", token,
                "realname", Crypto.encode(realname), "idNo", Crypto.encode(idNo), "email", Crypto.encode(email),
                "gender", gender, "age", age, "spreadcode", spreadcode, "wechatName", wechatName,
                "registertime", registertime, "lastlogintime", lastlogintime, "logincount", logincount,
                "isdel", 0, "isLockPayPassword", 0, "hasTradePwd", tradePwd != null, "newUser", newUser);
    }

    /** The bank card as BankCardEntity reads it (card number and name encoded), or null. */
    public Map<String, Object> bankCardInfo() {
        if (bankCard == null) return null;
        Map<String, Object> card = Reply.map();
        card.putAll(bankCard);
        card.put("cardid", Crypto.encode((String) bankCard.get("cardid")));
        card.put("realname", Crypto.encode(realname));
        return card;
    }
}
