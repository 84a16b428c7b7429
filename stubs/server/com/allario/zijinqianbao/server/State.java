// Stand-in for the platform's server: everything it keeps, in memory, from stubs/server-data/seed.json on.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users by phone, sessions, SMS codes, payments, the gold price, and room for each area:
 * {@link #ext} (one object per class) and {@link #table} (named lists of rows).
 * Handlers run under this object's lock; tests calling in while the app runs should lock it too.
 */
public final class State {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Seed data (products, stores, config...); areas read it, tests may change it. */
    public final JsonObject seed;
    /** Current gold price, yuan per gram. */
    public BigDecimal goldPrice;
    final String base;

    private final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Runnable> payments = new HashMap<>();
    private final Map<String, Boolean> paid = new HashMap<>();
    private final Map<Class<?>, Object> exts = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    State(String base) {
        this.base = base;
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = StandInServer.GSON.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not on the class path", e);
        }
        goldPrice = seed.get("goldPrice").getAsBigDecimal();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = addUser(u.get("phone").getAsString(), md5(u.get("password").getAsString()));
            if (u.has("online") && u.get("online").getAsBoolean()) login(a);
        }
    }

    // ---- users and sessions

    public Account account(String phone) {
        return phone == null ? null : users.get(phone);
    }

    public List<Account> accounts() {
        return new ArrayList<>(users.values());
    }

    /** Registers a user; password as the app sends it (MD5 hex, see {@link #md5}). */
    public Account addUser(String phone, String password) {
        Account a = new Account(id(), phone, password);
        a.spreadcode = Long.toString(Math.abs(RANDOM.nextLong()) % 2176782336L, 36).toUpperCase();
        users.put(phone, a);
        return a;
    }

    /** Moves the user to a new phone (their login name); users they invited keep them as referrer. */
    public void changePhone(Account a, String phone) {
        users.remove(a.phone);
        for (Account f : users.values()) {
            if (a.phone.equals(f.referrer)) f.referrer = phone;
        }
        a.phone = phone;
        users.put(phone, a);
    }

    /** Opens a new session for the user (the previous token stops working) and returns its token. */
    public String login(Account a) {
        if (a.token != null) sessions.remove(a.token);
        a.token = id();
        sessions.put(a.token, a);
        a.lastlogintime = System.currentTimeMillis();
        a.logincount++;
        return a.token;
    }

    public void logout(Account a) {
        if (a.token != null) sessions.remove(a.token);
        a.token = null;
    }

    /** The user of the request's token, or null. */
    public Account optUser(Request req) {
        String token = req.token();
        return token == null ? null : sessions.get(token);
    }

    /** The user of the request's token; without one the handler answers 200001. */
    public Account user(Request req) {
        Account a = optUser(req);
        if (a == null) throw new Reply.Failure("200001", "登录已失效，请重新登录");
        return a;
    }

    /** Checks a trade password the app sent encoded with CyptoUtils. */
    public void checkTradePwd(Account a, String encoded) {
        if (a.tradePwd == null) throw new Reply.Failure("200011", "尚未设置交易密码");
        if (!a.tradePwd.equals(Crypto.decode(encoded))) throw new Reply.Failure("200006", "交易密码错误");
    }

    // ---- SMS codes

    /** "Sends" a new random 6-digit code to the phone and keeps it. */
    public String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one sent to the phone; it is then used up. */
    public boolean useSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- payments by WeChat Pay or bank card: unpaid until a test pays them

    /** Records an unpaid payment; onPaid runs when a test marks it paid. */
    public void payment(String orderNo, Runnable onPaid) {
        payments.put(orderNo, onPaid);
        paid.put(orderNo, false);
    }

    public synchronized boolean isPaid(String orderNo) {
        return Boolean.TRUE.equals(paid.get(orderNo));
    }

    /** For tests only: the user paid orderNo (WeChat Pay or bank card). */
    public synchronized void setPaid(String orderNo) {
        if (isPaid(orderNo)) return;
        paid.put(orderNo, true);
        Runnable r = payments.get(orderNo);
        if (r != null) r.run();
    }

    // ---- room for areas

    /** The one instance of an area's data class (public no-argument constructor), made on first use. */
    public <T> T ext(Class<T> type) {
        return type.cast(exts.computeIfAbsent(type, t -> {
            try {
                return t.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** A named list of rows, made on first use. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** A new unique id (32 hex digits). */
    public String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String md5(String plain) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
