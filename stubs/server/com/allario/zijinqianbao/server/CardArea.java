// Stand-in for the platform's business-card paths (tab 名片): my cards, public cards and their review, collecting and
// exchanging cards, groups, card messages, the card's QR code, and gold or ore red envelopes sent with a card.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CardArea implements Area {

    /**
     * Rows: userId, cardId, displayRealName (0/1), the card's fields as the app sends them, modifyGoldNo ("1" once a gold
     * number is set), approveStatus (0 reviewing, 1 public, 2 refused, 3 not applied), approveDesc, applyTime.
     */
    public static final String CARDS = "businessCard";
    /** Rows: userId, groupId (int), groupName, members (List of maps: memberId, cardId, isExchange "0"/"1"); a user has at least 默认分组. */
    public static final String GROUPS = "businessCardGroup";
    /** Exchange requests: exchange_id, requestorCardId, recipientCardId, status (0 waiting, 1 exchanged), createTime. */
    public static final String EXCHANGES = "businessCardExchange";
    /** Card messages: userId (receiver), message, createTime, senderCardId, receiverCardId; newest first. */
    public static final String MESSAGES = "businessCardMessage";
    /**
     * Red envelopes sent with a card: userId, kind ("goldPowder" or "goldOre"), id, cardId, redEnvelopesNum,
     * redEnvelopesType and GoldPowderRecordEntity's fields (status 2 open, 1 expired and refunded, 0 all taken).
     */
    public static final String ENVELOPES = "cardRedEnvelope";
    /** Gold (金粉) moved by red envelopes: userId, createTime, remark, goldPowderInOut, type 2 refund / 5 sent. */
    public static final String POWDER = "goldPowderDetail";
    /** How many cards one user may hold (the stand-in's rule). */
    public static final int MAX_CARDS = 3;

    /** seed-card.json: industries, seed users' public cards, review delay, red-envelope rules. */
    static final JsonObject SEED = MiningArea.load("seed-card.json");

    public static class Data {
        public boolean seeded;
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("businessCard/myCards.do", (req, state) -> {
            Account a = state.user(req);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> c : rows(state)) {
                if (a.userId.equals(c.get("userId"))) mine.add(card(c, state));
            }
            return Reply.ok(Reply.map("businessCards", mine, "verifedCode", a.realname == null ? "0" : "1",
                    "businessCardCreationTap", mine.size() < MAX_CARDS ? "1" : "0"));
        });
        routes.put("businessCardGroup/list.do", (req, state) -> {
            Account a = state.user(req);
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> g : groups(state, a)) {
                List<Object> members = new ArrayList<>();
                for (Map<String, Object> m : members(g)) {
                    Map<String, Object> c = find(state, (String) m.get("cardId"));
                    if (c == null) continue;
                    Map<String, Object> row = card(c, state);
                    row.put("memberId", m.get("memberId"));
                    row.put("isExchange", m.get("isExchange"));
                    members.add(row);
                }
                groups.add(Reply.map("groupId", g.get("groupId"), "groupName", g.get("groupName"),
                        "groupNumber", members.size(), "member", members));
            }
            return Reply.ok(groups);
        });
        routes.put("businessCard/changeRealNameState.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> c = own(state, a, req.str("cardId"));
            if (a.realname == null) return Reply.fail("200013", "尚未实名认证");
            int show = "1".equals(req.param("displayRealName")) ? 1 : 0;
            c.put("displayRealName", show);
            return Reply.ok(show == 1 ? "已在名片上显示实名" : "已在名片上隐藏实名", null);
        });

        routes.put("businessCard/init.do", (req, state) ->
                Reply.ok(Reply.map("areas", AccountArea.SEED.get("areas"), "dictionaries", SEED.get("industries"))));
        routes.put("businessCard/create.do", this::create);
        routes.put("businessCard/update.do", (req, state) -> {
            fill(req, state, own(state, state.user(req), req.str("cardId")));
            return Reply.ok("保存成功", null);
        });
        routes.put("businessCard/delete.do", this::delete);
        routes.put("businessCard/obtainCardState.do", (req, state) -> {
            review(state);
            Map<String, Object> c = own(state, state.user(req), req.str("cardId"));
            return Reply.ok(Reply.map("approveStatus", c.get("approveStatus"), "approveDesc", c.get("approveDesc")));
        });
        routes.put("businessCard/applyAudit.do", this::apply);
        routes.put("businessCard/recallApplyAudit.do", this::recall);
        routes.put("businessCard/queryBusinessCardlist.do", this::browse);
        routes.put("businessCard/queryBusinessCardBuyId.do", this::detail);
        // chat names and pictures: asked at login before the token is kept, so no login is required
        routes.put("businessCard/queryHeadImgAndNickName.do", (req, state) -> {
            Account a = state.account(req.str("loginName"));
            if (a == null) return Reply.fail("200022", "用户不存在");
            rows(state); // the seed users' cards come first
            Map<String, Object> c = defaultCard(state, a);
            return Reply.ok(c == null ? Reply.map("nickName", a.wechatName == null ? a.phone : a.wechatName)
                    : Reply.map("nickName", c.get("nickName"), "headImg", image(state, c)));
        });
        routes.put("loginAndRegister/cardQRCode.do", (req, state) -> {
            if (find(state, req.str("cardId")) == null) return Reply.fail("380001", "名片不存在");
            return Reply.raw("image/png", Images.qr(SEED.get("cardPath").getAsString() + "?cardId=" + req.str("cardId")));
        });

        routes.put("businessCardGroup/save.do", (req, state) -> {
            Account a = state.user(req);
            addGroup(state, a, groupName(req, state, a));
            return Reply.ok("新建分组成功", null);
        });
        routes.put("businessCardGroup/rename.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> g = group(state, a, req.str("id"));
            g.put("groupName", groupName(req, state, a));
            return Reply.ok("修改成功", null);
        });
        routes.put("businessCardGroup/delete.do", (req, state) -> {
            state.table(GROUPS).remove(group(state, state.user(req), req.str("id")));
            return Reply.ok("删除成功", null);
        });
        routes.put("businessCardGroup/search.do", (req, state) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : members(group(state, state.user(req), req.str("id")))) {
                Map<String, Object> c = find(state, (String) m.get("cardId"));
                if (c == null) continue;
                list.add(Reply.map("memberId", m.get("memberId"), "cardId", c.get("cardId"), "headImg", image(state, c),
                        "nickName", c.get("nickName"), "gender", c.get("gender"), "company", c.get("company"),
                        "position", c.get("position"), "isExchange", m.get("isExchange")));
            }
            return Reply.ok(Reply.map("list", list, "recordCount", list.size()));
        });
        routes.put("businessCardGroup/updateGroup.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> to = group(state, a, req.str("newGroupId"));
            List<String> ids = ids(req, "memberIds");
            for (Map<String, Object> g : groups(state, a)) {
                if (g == to) continue;
                for (Map<String, Object> m : new ArrayList<>(members(g))) {
                    if (!ids.contains(m.get("memberId"))) continue;
                    members(g).remove(m);
                    members(to).add(m);
                }
            }
            return Reply.ok("移动成功", null);
        });
        routes.put("businessCardGroup/remove.do", (req, state) -> {
            List<String> ids = ids(req, "businessCardIds");
            for (Map<String, Object> g : groups(state, state.user(req))) {
                members(g).removeIf(m -> ids.contains(m.get("cardId")));
            }
            return Reply.ok("删除成功", null);
        });

        routes.put("businessCard/exchange/collection.do", this::collect);
        routes.put("businessCard/exchange/cancelCollection.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> m = member(state, a, req.str("cardId"));
            if (m == null || !"0".equals(m.get("isExchange"))) return Reply.fail("380010", "尚未收藏该名片");
            unlink(state, a, req.str("cardId"));
            return Reply.ok("已取消收藏", null);
        });
        routes.put("businessCard/exchange/applyExchange.do", this::applyExchange);
        routes.put("businessCard/exchange/myExchanges.do", this::exchanges);
        routes.put("businessCard/exchange/acceptExchange.do", this::accept);
        routes.put("businessCard/exchange/cancelExchange.do", this::cancelExchange);
        routes.put("businessCardMessage/read.do", (req, state) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : AccountArea.mine(state, MESSAGES, state.user(req))) {
                rows.add(Reply.map("message", m.get("message"), "createTime", m.get("createTime"),
                        "senderCard", cardOrNull(state, m.get("senderCardId")), "receiverCard", cardOrNull(state, m.get("receiverCardId"))));
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("businessCardMessage/news.do", this::news);

        routes.put("goldPowder/my.do", (req, state) -> {
            Account a = state.user(req);
            expire(state);
            return Reply.ok(Reply.map("goldPowderBalance", AccountGoldArea.usable(state, a)));
        });
        routes.put("goldPowder/details.do", this::powderDetails);
        // 金粉 is the gold account: recharging it is buying gold at the locked price.
        routes.put("goldPowder/recharge.do", (req, state) -> routes.get("gold/recharge.do").handle(req, state));
        routes.put("wechat/pay/goldPowderOrder.do", (req, state) -> routes.get("wechat/pay/goldOrder.do").handle(req, state));
        routes.put("goldPowder/redEnvelopes/verifyGoldPowderNum.do", this::verify);
        routes.put("goldOre/redEnvelopes/verifyGoldOreNum.do", this::verify);
        routes.put("goldPowder/redEnvelopes/comfirmSendRedEnvelopes2.do", this::send);
        routes.put("goldOre/redEnvelopes/comfirmSendRedEnvelopes2.do", this::send);
        routes.put("goldPowder/redEnvelopes/recording.do", this::envelopes);
        routes.put("goldOre/redEnvelopes/recording.do", this::envelopes);
    }

    // ---- my cards

    private Reply create(Request req, State state) {
        Account a = state.user(req);
        if (AccountArea.mine(state, CARDS, a).size() >= MAX_CARDS) return Reply.fail("380002", "最多只能创建" + MAX_CARDS + "张名片");
        Map<String, Object> c = Reply.map("userId", a.userId, "cardId", state.id(), "approveStatus", 3, "approveDesc", "",
                "wechat", "", "createTime", System.currentTimeMillis());
        fill(req, state, c);
        rows(state).add(c);
        return Reply.ok("名片创建成功", Reply.map("cardId", c.get("cardId")));
    }

    /** Checks the fields the app sends (as CardEditFragment does, in its order) and writes them into the card. */
    private static void fill(Request req, State state, Map<String, Object> c) {
        String head = req.str("headImg").trim(), goldNo = req.str("goldNo").trim();
        if (head.isEmpty() && c.get("headImg") == null) throw new Reply.Failure("380003", "请先上传头像");
        if (req.str("nickName").trim().isEmpty()) throw new Reply.Failure("380003", "请先填写姓名");
        if ("1".equals(c.get("modifyGoldNo"))) goldNo = (String) c.get("goldNo");
        if (!goldNo.isEmpty() && !goldNo.matches("[A-Za-z0-9]+")) throw new Reply.Failure("380003", "请输入正确格式的黄金号");
        for (Map<String, Object> o : rows(state)) {
            if (o != c && !goldNo.isEmpty() && goldNo.equalsIgnoreCase((String) o.get("goldNo"))) throw new Reply.Failure("380004", "该黄金号已被使用");
        }
        if (!req.str("phone").matches("1\\d{10}")) throw new Reply.Failure("380003", "请输入合法的联系电话");
        if (req.str("company").trim().isEmpty()) throw new Reply.Failure("380003", "请输入公司");
        if (req.str("position").trim().isEmpty()) throw new Reply.Failure("380003", "请输入职位");
        if (req.str("industryCode").isEmpty()) throw new Reply.Failure("380003", "请选择行业");
        if (req.str("areaIdPath").isEmpty()) throw new Reply.Failure("380003", "请选择地址");
        if (!head.isEmpty()) c.put("headImg", head);
        for (String k : new String[]{"nickName", "phone", "email", "company", "industryCode", "industry", "position", "jobDescription",
                "areaIdPath", "areaNamePath"}) {
            c.put(k, req.str(k).trim());
        }
        for (String k : new String[]{"phoneOpenType", "emailOpenType", "wechatOpenType"}) c.put(k, "1".equals(req.param(k)) ? "1" : "0");
        c.put("gender", "1".equals(req.param("gender")) ? "1" : "0");
        c.put("goldNo", goldNo);
        c.put("modifyGoldNo", goldNo.isEmpty() ? null : "1");
        c.put("openFlag", "1".equals(req.param("openFlag")) ? 1 : 0);
        c.put("displayRealName", "1".equals(req.param("displayRealName")) ? 1 : 0);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : rows(state)) {
            if (o.get("userId").equals(c.get("userId")) && o != c) mine.add(o);
        }
        boolean isDefault = "1".equals(req.param("defalut")) || mine.isEmpty();
        if (isDefault) for (Map<String, Object> o : mine) o.put("defalut", 0);
        c.put("defalut", isDefault ? 1 : 0);
    }

    private Reply delete(Request req, State state) {
        Map<String, Object> c = own(state, state.user(req), req.str("cardId"));
        String id = (String) c.get("cardId");
        rows(state).remove(c);
        for (Map<String, Object> g : state.table(GROUPS)) members(g).removeIf(m -> id.equals(m.get("cardId")));
        state.table(EXCHANGES).removeIf(e -> id.equals(e.get("requestorCardId")) || id.equals(e.get("recipientCardId")));
        return Reply.ok("删除名片成功", null);
    }

    private Reply apply(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> c = own(state, a, req.str("cardId"));
        review(state);
        if (a.realname == null) return Reply.fail("200013", "尚未实名认证，请先去认证");
        if (Integer.valueOf(0).equals(c.get("approveStatus"))) return Reply.fail("380005", "名片正在审核中");
        if (Integer.valueOf(1).equals(c.get("approveStatus"))) return Reply.fail("380005", "名片已公开");
        c.put("approveStatus", 0);
        c.put("approveDesc", "");
        c.put("applyTime", System.currentTimeMillis());
        c.put("openFlag", 1);
        return Reply.ok("申请成功，请等待审核", null);
    }

    private Reply recall(Request req, State state) {
        Map<String, Object> c = own(state, state.user(req), req.str("cardId"));
        review(state);
        Object status = c.get("approveStatus");
        if (!Integer.valueOf(0).equals(status) && !Integer.valueOf(1).equals(status)) return Reply.fail("380006", "名片尚未申请公开");
        c.put("approveStatus", 3);
        c.put("openFlag", 0);
        return Reply.ok(Integer.valueOf(0).equals(status) ? "已撤回申请" : "已撤回公开", null);
    }

    /** Reviews applications older than the seed's reviewSeconds: a card needs a photo, company and position to go public. */
    static void review(State state) {
        long due = System.currentTimeMillis() - SEED.get("reviewSeconds").getAsLong() * 1000;
        for (Map<String, Object> c : rows(state)) {
            if (!Integer.valueOf(0).equals(c.get("approveStatus")) || (Long) c.get("applyTime") > due) continue;
            boolean ok = c.get("headImg") != null && !"".equals(c.get("company")) && !"".equals(c.get("position"));
            c.put("approveStatus", ok ? 1 : 2);
            c.put("approveDesc", ok ? "" : "名片信息不完整，请补充头像、公司和职位后重新申请");
        }
    }

    // ---- public cards

    /** Public cards matching searchKey (name, company, position, industry, gold number), areaIdPath and industryCode. */
    private Reply browse(Request req, State state) {
        review(state);
        String key = req.str("searchKey").trim(), area = req.str("areaIdPath"), industry = req.str("industryCode");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : rows(state)) {
            if (!Integer.valueOf(1).equals(c.get("approveStatus")) || !Integer.valueOf(1).equals(c.get("openFlag"))) continue;
            String text = c.get("nickName") + " " + c.get("company") + " " + c.get("position") + " " + c.get("industry") + " " + c.get("goldNo");
            if (!text.contains(key) || !((String) c.get("areaIdPath")).startsWith(area)
                    || !((String) c.get("industryCode")).startsWith(industry)) continue;
            list.add(card(c, state));
        }
        return Reply.ok(Reply.page(list, req));
    }

    /** A card as its viewer sees it: after an exchange (or on one's own card) every contact field is open. */
    private Reply detail(Request req, State state) {
        Account viewer = state.optUser(req);
        Map<String, Object> c = find(state, req.str("cardId"));
        if (c == null) return Reply.fail("380001", "名片不存在");
        Map<String, Object> m = viewer == null ? null : member(state, viewer, (String) c.get("cardId"));
        boolean exchanged = m != null && "1".equals(m.get("isExchange"));
        Map<String, Object> card = card(c, state);
        if (exchanged || viewer != null && viewer.userId.equals(c.get("userId"))) {
            for (String k : new String[]{"phoneOpenType", "emailOpenType", "wechatOpenType"}) card.put(k, "1");
        }
        Account owner = account(state, (String) c.get("userId"));
        return Reply.ok(Reply.map("businessCard", card, "exchangeInfo", exchanged, "collectionInfo", m != null && !exchanged,
                "loginName", owner.phone, "verifedCode", owner.realname == null ? 0 : 1));
    }

    // ---- collecting and exchanging

    private Reply collect(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> c = other(state, a, req.str("cardId"));
        Map<String, Object> m = member(state, a, req.str("cardId"));
        if (m != null) return Reply.fail("380011", "1".equals(m.get("isExchange")) ? "您已交换名片" : "已收藏过了");
        members(group(state, a, req.str("groupId"))).add(Reply.map("memberId", state.id(), "cardId", c.get("cardId"), "isExchange", "0"));
        message(state, c, defaultCard(state, a), "收藏了您的名片");
        return Reply.ok("收藏成功", null);
    }

    private Reply applyExchange(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> mine = own(state, a, req.str("requestorCardId"));
        Map<String, Object> c = other(state, a, req.str("recipientCardId"));
        Map<String, Object> m = member(state, a, (String) c.get("cardId"));
        if (m != null && "1".equals(m.get("isExchange"))) return Reply.fail("380012", "您已交换名片");
        for (Map<String, Object> e : state.table(EXCHANGES)) {
            if (Integer.valueOf(0).equals(e.get("status")) && e.get("recipientCardId").equals(c.get("cardId"))
                    && a.userId.equals(cardOwner(state, e.get("requestorCardId")))) {
                return Reply.fail("380013", "已发送过交换申请，请等待对方同意");
            }
        }
        state.table(EXCHANGES).add(0, Reply.map("exchange_id", state.id(), "requestorCardId", mine.get("cardId"),
                "recipientCardId", c.get("cardId"), "status", 0, "createTime", System.currentTimeMillis()));
        return Reply.ok("交换申请已发送，请等待对方同意", null);
    }

    /** Requests to exchange with one of the user's cards, newest first. */
    private Reply exchanges(Request req, State state) {
        Account a = state.user(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : state.table(EXCHANGES)) {
            if (!a.userId.equals(cardOwner(state, e.get("recipientCardId")))) continue;
            list.add(Reply.map("exchange_id", e.get("exchange_id"), "status", e.get("status"),
                    "requestorCard", cardOrNull(state, e.get("requestorCardId")), "recipientCard", cardOrNull(state, e.get("recipientCardId"))));
        }
        return Reply.ok(Reply.page(list, req));
    }

    /** Accepting puts each card in the other's groups as exchanged (the requestor's: where collected, else the first group). */
    private Reply accept(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> e = null;
        for (Map<String, Object> x : state.table(EXCHANGES)) {
            if (x.get("exchange_id").equals(req.str("exchangeId")) && a.userId.equals(cardOwner(state, x.get("recipientCardId")))) e = x;
        }
        if (e == null) return Reply.fail("380014", "交换申请不存在");
        if (!Integer.valueOf(0).equals(e.get("status"))) return Reply.fail("380015", "已同意交换名片");
        Map<String, Object> to = group(state, a, req.str("groupId"));
        String theirs = (String) e.get("requestorCardId"), mine = (String) e.get("recipientCardId");
        Account requestor = account(state, cardOwner(state, theirs));
        unlink(state, a, theirs);
        members(to).add(Reply.map("memberId", state.id(), "cardId", theirs, "isExchange", "1"));
        Map<String, Object> m = member(state, requestor, mine);
        if (m != null) {
            m.put("isExchange", "1");
        } else {
            members(groups(state, requestor).get(0)).add(Reply.map("memberId", state.id(), "cardId", mine, "isExchange", "1"));
        }
        e.put("status", 1);
        message(state, find(state, theirs), find(state, mine), "同意了与您交换名片");
        return Reply.ok("已同意交换名片", null);
    }

    /** Undoes an exchange with the card on both sides. */
    private Reply cancelExchange(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> m = member(state, a, req.str("cardId"));
        if (m == null || !"1".equals(m.get("isExchange"))) return Reply.fail("380016", "尚未交换名片");
        Map<String, Object> c = find(state, req.str("cardId"));
        Account other = account(state, (String) c.get("userId"));
        unlink(state, a, (String) c.get("cardId"));
        for (Map<String, Object> mine : AccountArea.mine(state, CARDS, a)) {
            Map<String, Object> theirs = member(state, other, (String) mine.get("cardId"));
            if (theirs != null && "1".equals(theirs.get("isExchange"))) unlink(state, other, (String) mine.get("cardId"));
            state.table(EXCHANGES).removeIf(e -> pair(e, mine.get("cardId"), c.get("cardId")) || pair(e, c.get("cardId"), mine.get("cardId")));
        }
        message(state, c, defaultCard(state, a), "取消了与您的名片交换");
        return Reply.ok("已取消交换", null);
    }

    private static boolean pair(Map<String, Object> e, Object requestor, Object recipient) {
        return e.get("requestorCardId").equals(requestor) && e.get("recipientCardId").equals(recipient);
    }

    private Reply news(Request req, State state) {
        Account a = state.user(req);
        Map<String, Object> d = Reply.map();
        List<Map<String, Object>> messages = AccountArea.mine(state, MESSAGES, a);
        if (!messages.isEmpty()) {
            Map<String, Object> m = messages.get(0), from = find(state, (String) m.get("senderCardId"));
            d.put("messageTime", m.get("createTime"));
            d.put("newMessage", (from == null ? "紫金用户" : from.get("nickName")) + (String) m.get("message"));
        }
        for (Map<String, Object> e : state.table(EXCHANGES)) {
            Map<String, Object> from = find(state, (String) e.get("requestorCardId"));
            if (from == null || !a.userId.equals(cardOwner(state, e.get("recipientCardId")))) continue;
            d.put("exchangeTime", e.get("createTime"));
            d.put("newExchange", from.get("nickName") + (Integer.valueOf(0).equals(e.get("status")) ? "请求与您交换名片" : "已与您交换名片"));
            break;
        }
        return Reply.ok(d);
    }

    // ---- red envelopes (gold: goldPowder/..., ore: goldOre/...)

    /** The app asks for the trade password on 390001 (enough) and offers a recharge on 390000 (not enough). */
    private Reply verify(Request req, State state) {
        Account a = state.user(req);
        expire(state);
        boolean gold = req.path.startsWith("goldPowder/");
        BigDecimal need = AccountArea.positive(req, gold ? "needPowderNum" : "needOreNum", "请输入正确的数量");
        if (need.compareTo(gold ? AccountGoldArea.usable(state, a) : a.ore) > 0) {
            return Reply.fail("390000", gold ? "可用黄金不足，请先充值黄金" : "可用矿石不足，请先充值矿石");
        }
        return Reply.fail("390001", "请输入交易密码");
    }

    /** Wraps gold (grams, 4 decimals) or ore (whole grams) for redEnvelopesNum people; type 1 amount is the total, type 2 per person. */
    private Reply send(Request req, State state) {
        Account a = state.user(req);
        expire(state);
        boolean gold = req.path.startsWith("goldPowder/");
        state.checkTradePwd(a, req.param("tradePwd"));
        Map<String, Object> c = find(state, req.str("userCardId"));
        if (c == null || !a.userId.equals(c.get("userId"))) return Reply.fail("380001", "请先选择一张名片");
        int num = MiningArea.count(req, "redEnvelopesNum"), type = req.intParam("redEnvelopesType", 0);
        if (type != 1 && type != 2) return Reply.fail("390005", "红包类型不正确");
        BigDecimal amount = AccountArea.positive(req, "redEnvelopesAmount", gold ? "黄金数量必须大于0" : "矿石份数必须大于0");
        if (amount.stripTrailingZeros().scale() > (gold ? 4 : 0)) return Reply.fail("390006", gold ? "黄金数量最多保留4位小数" : "矿石须为整克");
        BigDecimal total = type == 2 ? amount.multiply(BigDecimal.valueOf(num)) : amount, least = gold ? new BigDecimal("0.0001") : BigDecimal.ONE;
        if (total.compareTo(least.multiply(BigDecimal.valueOf(num))) < 0) return Reply.fail("390007", gold ? "单人最少0.0001g" : "单人最少1g");
        if (total.compareTo(gold ? AccountGoldArea.usable(state, a) : a.ore) > 0) {
            return Reply.fail("390000", gold ? "可用黄金不足，请先充值黄金" : "可用矿石不足，请先充值矿石");
        }
        String id = state.id(), title = c.get("nickName") + "送您一个" + (gold ? "黄金" : "矿石") + "红包";
        if (gold) {
            total = total.setScale(4, RoundingMode.UNNECESSARY);
            a.gold = a.gold.subtract(total);
            powder(state, a, 5, "发黄金红包", total.negate());
        } else {
            MiningArea.ore(state, a, 3, "发矿石红包", -total.intValueExact());
        }
        String url = SEED.get("envelopePath").getAsString() + "?type=" + (gold ? "gold" : "ore") + "&id=" + id;
        state.table(ENVELOPES).add(0, Reply.map("userId", a.userId, "kind", gold ? "goldPowder" : "goldOre", "id", id, "cardId", c.get("cardId"),
                "headImg", image(state, c), "nickName", c.get("nickName"), "company", c.get("company"), "position", c.get("position"),
                "title", title, "url", url, "redEnvelopesDescription", req.str("redEnvelopesDescription"), "redEnvelopesAmount", total,
                "remainingAmount", total, "redEnvelopesNum", num, "redEnvelopesType", type, "redEnvelopesCreateTime", System.currentTimeMillis(),
                "status", 2, "recording", new ArrayList<>()));
        return Reply.ok("红包已包好", Reply.map("url", url, "icon", image(state, c), "title", title, "content", req.str("redEnvelopesDescription")));
    }

    private Reply envelopes(Request req, State state) {
        Account a = state.user(req);
        expire(state);
        String kind = req.path.substring(0, req.path.indexOf('/'));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : AccountArea.mine(state, ENVELOPES, a)) {
            if (kind.equals(e.get("kind"))) rows.add(e);
        }
        return Reply.ok(Reply.page(rows, req));
    }

    /** Envelopes past the seed's envelopeHours close and give what is left back to the sender. */
    static void expire(State state) {
        long due = System.currentTimeMillis() - SEED.get("envelopeHours").getAsLong() * MallOrderArea.HOUR;
        for (Map<String, Object> e : state.table(ENVELOPES)) {
            if (!Integer.valueOf(2).equals(e.get("status")) || (Long) e.get("redEnvelopesCreateTime") > due) continue;
            e.put("status", 1);
            Account a = account(state, (String) e.get("userId"));
            BigDecimal left = (BigDecimal) e.get("remainingAmount");
            if (left.signum() <= 0) continue;
            if ("goldPowder".equals(e.get("kind"))) {
                a.gold = a.gold.add(left);
                powder(state, a, 2, "黄金红包过期退回", left);
            } else {
                MiningArea.ore(state, a, 4, "矿石红包过期退回", left.intValueExact());
            }
        }
    }

    /** Gold details: gold bought (the gold ledger's 买金 rows) and red envelopes, newest first. */
    private Reply powderDetails(Request req, State state) {
        Account a = state.user(req);
        expire(state);
        List<Map<String, Object>> rows = new ArrayList<>(AccountArea.mine(state, POWDER, a));
        for (Map<String, Object> g : AccountArea.mine(state, AccountGoldArea.GOLD, a)) {
            if ("1".equals(g.get("tradeType"))) rows.add(Reply.map("createTime", g.get("createTime"), "remark", g.get("recordRemark"),
                    "goldPowderInOut", g.get("proTradeNumber"), "type", 1));
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> (Long) r.get("createTime")).reversed());
        return Reply.ok(Reply.page(rows, req));
    }

    private static void powder(State state, Account a, int type, String remark, BigDecimal grams) {
        state.table(POWDER).add(0, Reply.map("userId", a.userId, "createTime", System.currentTimeMillis(), "remark", remark,
                "goldPowderInOut", grams, "type", type));
    }

    // ---- helpers

    /** All cards, with the seed users' public cards added on first use. */
    static List<Map<String, Object>> rows(State state) {
        List<Map<String, Object>> rows = state.table(CARDS);
        Data d = state.ext(Data.class);
        if (d.seeded) return rows;
        d.seeded = true;
        for (JsonElement e : SEED.getAsJsonArray("cards")) {
            Account owner = state.account(e.getAsJsonObject().get("owner").getAsString());
            if (owner == null) continue;
            Map<String, Object> c = Reply.map("userId", owner.userId, "cardId", state.id(), "phoneOpenType", "1", "email", "",
                    "emailOpenType", "0", "wechat", "", "wechatOpenType", "0", "modifyGoldNo", "1", "defalut", 1, "openFlag", 1,
                    "displayRealName", 0, "approveStatus", 1, "approveDesc", "", "createTime", System.currentTimeMillis());
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (!f.getKey().equals("owner")) c.put(f.getKey(), f.getValue().getAsString());
            }
            rows.add(c);
        }
        return rows;
    }

    public static Map<String, Object> find(State state, String cardId) {
        for (Map<String, Object> c : rows(state)) {
            if (c.get("cardId").equals(cardId)) return c;
        }
        return null;
    }

    /** A card as the app reads it: its fields, the owner's real name and whether the owner is verified. */
    public static Map<String, Object> card(Map<String, Object> row, State state) {
        Map<String, Object> c = Reply.map();
        c.putAll(row);
        c.remove("userId");
        c.remove("applyTime");
        c.put("headImg", image(state, row));
        Account a = account(state, (String) row.get("userId"));
        c.put("realName", a.realname);
        c.put("verifedCode", a.realname == null ? 0 : 1);
        return c;
    }

    private static Map<String, Object> cardOrNull(State state, Object cardId) {
        Map<String, Object> c = find(state, (String) cardId);
        return c == null ? null : card(c, state);
    }

    /** The card's photo as an absolute URL (seed photos are paths on this server). */
    private static String image(State state, Map<String, Object> c) {
        String img = (String) c.get("headImg");
        return img == null || img.startsWith("http") ? img : state.base + img;
    }

    private static Map<String, Object> own(State state, Account a, String cardId) {
        Map<String, Object> c = find(state, cardId);
        if (c == null || !a.userId.equals(c.get("userId"))) throw new Reply.Failure("380001", "名片不存在");
        return c;
    }

    /** Someone else's card. */
    private static Map<String, Object> other(State state, Account a, String cardId) {
        Map<String, Object> c = find(state, cardId);
        if (c == null) throw new Reply.Failure("380001", "名片不存在");
        if (a.userId.equals(c.get("userId"))) throw new Reply.Failure("380017", "不能收藏或交换自己的名片");
        return c;
    }

    private static Map<String, Object> defaultCard(State state, Account a) {
        Map<String, Object> first = null;
        for (Map<String, Object> c : AccountArea.mine(state, CARDS, a)) {
            if (Integer.valueOf(1).equals(c.get("defalut"))) return c;
            if (first == null) first = c;
        }
        return first;
    }

    private static String cardOwner(State state, Object cardId) {
        Map<String, Object> c = find(state, (String) cardId);
        return c == null ? null : (String) c.get("userId");
    }

    static Account account(State state, String userId) {
        for (Account a : state.accounts()) {
            if (a.userId.equals(userId)) return a;
        }
        throw new Reply.Failure("200022", "用户不存在");
    }

    /** The user's groups; one without any gets the group 默认分组. */
    private static List<Map<String, Object>> groups(State state, Account a) {
        if (AccountArea.mine(state, GROUPS, a).isEmpty()) addGroup(state, a, "默认分组");
        return AccountArea.mine(state, GROUPS, a);
    }

    private static void addGroup(State state, Account a, String name) {
        int id = 1;
        for (Map<String, Object> g : state.table(GROUPS)) id = Math.max(id, (Integer) g.get("groupId") + 1);
        state.table(GROUPS).add(Reply.map("userId", a.userId, "groupId", id, "groupName", name, "members", new ArrayList<>()));
    }

    private static Map<String, Object> group(State state, Account a, String id) {
        for (Map<String, Object> g : groups(state, a)) {
            if (String.valueOf(g.get("groupId")).equals(id)) return g;
        }
        throw new Reply.Failure("380018", "分组不存在");
    }

    /** A trimmed group name not used by the user's other groups. */
    private static String groupName(Request req, State state, Account a) {
        String name = req.str("groupName").trim();
        if (name.isEmpty()) throw new Reply.Failure("380019", "请输入分组名称");
        for (Map<String, Object> g : groups(state, a)) {
            if (name.equals(g.get("groupName"))) throw new Reply.Failure("380019", "分组名称已存在");
        }
        return name;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> members(Map<String, Object> group) {
        return (List<Map<String, Object>>) group.get("members");
    }

    /** The user's group entry for the card (collected or exchanged), or null. */
    private static Map<String, Object> member(State state, Account a, String cardId) {
        for (Map<String, Object> g : groups(state, a)) {
            for (Map<String, Object> m : members(g)) {
                if (m.get("cardId").equals(cardId)) return m;
            }
        }
        return null;
    }

    private static void unlink(State state, Account a, String cardId) {
        for (Map<String, Object> g : groups(state, a)) members(g).removeIf(m -> m.get("cardId").equals(cardId));
    }

    /** A message to the owner of the card "to" from the card "from" (null: shown as 紫金用户). */
    private static void message(State state, Map<String, Object> to, Map<String, Object> from, String text) {
        state.table(MESSAGES).add(0, Reply.map("userId", to.get("userId"), "message", text, "createTime", System.currentTimeMillis(),
                "senderCardId", from == null ? null : from.get("cardId"), "receiverCardId", to.get("cardId")));
    }

    private static List<String> ids(Request req, String name) {
        List<String> ids = new ArrayList<>();
        for (String id : req.str(name).split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) throw new Reply.Failure("380020", "尚未选中名片");
        return ids;
    }
}
