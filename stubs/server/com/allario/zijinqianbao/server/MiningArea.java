// Stand-in for the platform's mining-game paths (tab 挖矿): config, balances, first gift, daily sign-in.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiningArea implements Area {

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
            return Reply.ok(Reply.map("kimmyTotal", a.kimmy, "goldOreTotal", a.ore, "marmotTotal", a.marmots));
        });
        routes.put("game/checkFirstReceive.do", (req, state) ->
                Reply.ok(!state.ext(Game.class).gifted.contains(state.user(req).userId)));
        routes.put("game/getSignStatus.do", this::signStatus);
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
}
