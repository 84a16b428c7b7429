// Stand-in for the platform's business-card paths (tab 名片): my cards, my groups, showing the real name.
package com.allario.zijinqianbao.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardArea implements Area {

    /** Rows: userId, cardId, displayRealName (0/1) and the card's fields as the app sends them. */
    public static final String CARDS = "businessCard";
    /** Rows: userId, groupId (int), groupName, members (List of maps: memberId, cardId, isExchange "0"/"1"). */
    public static final String GROUPS = "businessCardGroup";
    /** How many cards one user may hold (the stand-in's rule). */
    public static final int MAX_CARDS = 3;

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("businessCard/myCards.do", (req, state) -> {
            Account a = state.user(req);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> c : state.table(CARDS)) {
                if (a.userId.equals(c.get("userId"))) mine.add(card(c, state));
            }
            return Reply.ok(Reply.map("businessCards", mine, "verifedCode", a.realname == null ? "0" : "1",
                    "businessCardCreationTap", mine.size() < MAX_CARDS ? "1" : "0"));
        });
        routes.put("businessCardGroup/list.do", (req, state) -> {
            Account a = state.user(req);
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> g : state.table(GROUPS)) {
                if (!a.userId.equals(g.get("userId"))) continue;
                List<Object> members = new ArrayList<>();
                for (Object m : (List<?>) g.get("members")) {
                    Map<?, ?> member = (Map<?, ?>) m;
                    Map<String, Object> c = find(state, (String) member.get("cardId"));
                    if (c == null) continue;
                    Map<String, Object> row = card(c, state);
                    row.put("memberId", member.get("memberId"));
                    row.put("isExchange", member.get("isExchange"));
                    members.add(row);
                }
                groups.add(Reply.map("groupId", g.get("groupId"), "groupName", g.get("groupName"),
                        "groupNumber", members.size(), "member", members));
            }
            return Reply.ok(groups);
        });
        routes.put("businessCard/changeRealNameState.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> c = find(state, req.str("cardId"));
            if (c == null || !a.userId.equals(c.get("userId"))) return Reply.fail("380001", "名片不存在");
            if (a.realname == null) return Reply.fail("200013", "尚未实名认证");
            int show = "1".equals(req.param("displayRealName")) ? 1 : 0;
            c.put("displayRealName", show);
            return Reply.ok(show == 1 ? "已在名片上显示实名" : "已在名片上隐藏实名", null);
        });
    }

    public static Map<String, Object> find(State state, String cardId) {
        for (Map<String, Object> c : state.table(CARDS)) {
            if (c.get("cardId").equals(cardId)) return c;
        }
        return null;
    }

    /** A card as the app reads it: its fields and the owner's real name. */
    public static Map<String, Object> card(Map<String, Object> row, State state) {
        Map<String, Object> c = Reply.map();
        c.putAll(row);
        c.remove("userId");
        for (Account a : state.accounts()) {
            if (a.userId.equals(row.get("userId"))) c.put("realName", a.realname);
        }
        return c;
    }
}
