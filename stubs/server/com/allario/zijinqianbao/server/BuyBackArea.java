// Stand-in for the platform's buy-back paths (tab 回收): recovery config and the user's open order.
package com.allario.zijinqianbao.server;

import java.util.List;
import java.util.Map;

public class BuyBackArea implements Area {

    /** Rows: userId, orderNo, closed (true once finished or cancelled), in creation order. */
    public static final String ORDERS = "buyBackOrder";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("mall/buyBack/order/searchRecoveryConfig.do", (req, state) -> Reply.ok(state.seed.get("recoveryConfig")));
        routes.put("mall/buyBack/order/searchLastUndoneRecovery.do", (req, state) -> {
            Account a = state.user(req);
            List<Map<String, Object>> orders = state.table(ORDERS);
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> o = orders.get(i);
                if (a.userId.equals(o.get("userId")) && !Boolean.TRUE.equals(o.get("closed"))) {
                    return Reply.ok(o.get("orderNo"));
                }
            }
            return Reply.ok("");
        });
    }
}
