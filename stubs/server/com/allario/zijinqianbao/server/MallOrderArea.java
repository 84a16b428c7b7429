// Stand-in for the platform's mall order paths: check-out, invoice titles, paying, my orders, parcels (kuaidi100), rentals.
package com.allario.zijinqianbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static com.allario.zijinqianbao.server.AccountArea.mine;

/**
 * Serves the mall order, invoice-title, payment, parcel and rental routes from in-memory tables;
 * its kuaidi100 and WeChat Pay answers are built in this process rather than fetched from those
 * services.
 */
public class MallOrderArea implements Area {

    /**
     * Rows: userId, commodityorderId, orderId (the order number), createTime, state (0 unpaid, 1 paid, 2 shipped, 3 renting,
     * 4 cancelled, 5 done, 9 timed out), expiryOperation ("1" express, "2" store pick-up), price, freightFee, premiumFee,
     * goldbeanFee, goldCurrentFee, availableGoldbean (beans the pre-sale gives), message, recvAddresId, deliveryAddr,
     * storeId, deliveryTime, expectDeliveryTime, paymentTime, transactionTime, trackNumber, shipTime, invoice, products
     * (lines as OrderDetailEntity.ProductsBean reads them). Paid express orders ship on their expected delivery day, with
     * the invoice they asked for (invoiceType 1 and its picture's url once issued).
     */
    public static final String ORDERS = "mallOrder";
    /**
     * Rows: userId, rentinggoodsdetailId, orderId, productId, productName, specifications, thumbnail, price (deposit),
     * totalDiposit, totalRental, rentDays, startDate, endDate, rentStatus ("1" renting, "2" returning, "3" returned,
     * "4" bought out, "5" bought out late), refundStatus ("1" on its way back, "0" checked, waiting for the user), and the
     * return: expiryOperation, storeId, returnGoodTime, returnGoodnum, expressServiceProvider, returnTime,
     * haveReturnDiposit, haveReturnRental, unpaidFine, restCutPay, bargainTime. Late days cost a day's rent each.
     */
    public static final String RENTS = "mallRent";
    /** Rows: userId, id, context, taxNum, isDefault. */
    public static final String INVOICE_TITLES = "invoiceTitle";

    static final long HOUR = 3600000L, DAY = 24 * HOUR;

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("user/userDefAddrAndInvTitle.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> data = Reply.map();
            for (Map<String, Object> r : mine(state, AccountArea.ADDRESSES, a)) if (num(r.get("isdefault")).intValue() == 1) data.put("defaultAddr", r);
            for (Map<String, Object> r : mine(state, INVOICE_TITLES, a)) if (num(r.get("isDefault")).intValue() == 1) data.put("invoiceTitle", r);
            return Reply.ok(data);
        });
        routes.put("user/userInvoiceTitleList.do", (req, state) -> Reply.ok(mine(state, INVOICE_TITLES, state.user(req))));
        routes.put("user/userSaveOrUpdateInvoiceTitle.do", this::saveInvoiceTitle);
        routes.put("user/deleteInvoiceTitle.do", (req, state) -> {
            state.table(INVOICE_TITLES).remove(invoiceTitle(state, state.user(req), req.str("id")));
            return Reply.ok("删除成功", null);
        });

        routes.put("mall/order/createOrder.do", this::createOrder);
        routes.put("mall/order/mallOrderDetailInit.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> o = unpaid(state, a, req.str("orderId"));
            return Reply.ok(Reply.map("tradeLastTime", left(o), "goldCurrent", AccountGoldArea.usable(state, a),
                    "tbCommodityOrder", Reply.map("goldPrice", state.goldPrice, "price", o.get("price")),
                    "goldBean", Reply.map("goldBeanBalance", a.goldBeans), "expiryOperation", o.get("expiryOperation"),
                    "addr", "1".equals(o.get("expiryOperation")) ? o.get("deliveryAddr") : store((String) o.get("storeId")),
                    "userFunds", Reply.map("available", a.cash)));
        });
        routes.put("mall/order/payOrder.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> o = unpaid(state, a, req.str("orderId"));
            state.checkTradePwd(a, req.param("tradePwd"));
            int beans = req.intParam("goldBeanNums", 0);
            BigDecimal grams = grams(req.str("goldCurrentNum")), rest = rest(state, a, o, beans, grams);
            if (rest.compareTo(a.cash) > 0) return Reply.fail("320001", "可用余额不足");
            if (rest.signum() > 0) AccountArea.cash(state, a, "3", "商城购物" + o.get("orderId"), rest.negate());
            paid(state, a, o, beans, grams);
            return Reply.ok("支付成功", null);
        });
        routes.put("wechat/pay/mallOrder.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> o = unpaid(state, a, req.str("orderId"));
            int beans = "0".equals(req.param("uuseGoldBeans")) ? req.intParam("goldBeanNums", 0) : 0;
            BigDecimal grams = "0".equals(req.param("useGoldCurrent")) ? grams(req.str("goldCurrentNum")) : BigDecimal.ZERO;
            BigDecimal rest = rest(state, a, o, beans, grams);
            if (rest.signum() <= 0) return Reply.fail("320002", "需支付金额为0，请选择余额支付");
            String orderNo = (String) o.get("orderId");
            state.payment(orderNo, () -> {
                refresh(state, o);
                if (num(o.get("state")).intValue() != 0) {
                    AccountArea.cash(state, a, "3", "订单" + orderNo + "已关闭，微信支付退回", rest);
                    return;
                }
                paid(state, a, o, Math.min(beans, a.goldBeans), grams.min(AccountGoldArea.usable(state, a)));
            });
            return Reply.ok(prepay(orderNo));
        });
        routes.put("mall/order/cancleCommodityOrder.do", (req, state) -> {
            Map<String, Object> o = order(state, state.user(req), req.str("commodityOrderId"));
            if (num(o.get("state")).intValue() != 0) return Reply.fail("320003", "当前订单不能取消");
            o.put("state", 4);
            restock(state, o);
            return Reply.ok("订单取消成功", null);
        });
        routes.put("product/info/confirmCommodityOrderTransaction.do", (req, state) -> {
            Map<String, Object> o = order(state, state.user(req), req.str("commodityOrdeId"));
            if (num(o.get("state")).intValue() != 2) return Reply.fail("320004", "订单尚未发货");
            boolean renting = false;
            for (Map<String, Object> r : state.table(RENTS)) renting |= o.get("orderId").equals(r.get("orderId")) && "1".equals(r.get("rentStatus"));
            o.put("state", renting ? 3 : 5);
            o.put("transactionTime", System.currentTimeMillis());
            return Reply.ok("确认收货成功", null);
        });
        routes.put("mall/order/orderDetail.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> o = order(state, a, req.str("orderNo")), view = view(o);
            Map<String, Object> d = Reply.map("tbCommodityOrder", view, "commodityOrder", view, "productInfos", lines(req, o),
                    "invoice", o.get("invoice"), "goldBean", Reply.map("goldBeanBalance", a.goldBeans), "tradeLastTime", left(o),
                    "userFunds", Reply.map("available", a.cash, "balance", a.cash));
            if ("1".equals(o.get("expiryOperation"))) d.put("deliveryAddr", o.get("deliveryAddr"));
            else d.put("storeAddr", store((String) o.get("storeId")));
            return Reply.ok(d);
        });
        routes.put("mall/order/orderList.do", (req, state) -> {
            List<String> states = MallArea.ids(req.str("status"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : mine(state, ORDERS, state.user(req))) {
                refresh(state, o);
                if (!states.isEmpty() && !states.contains(String.valueOf(o.get("state")))) continue;
                rows.add(Reply.map("commodityOrder", view(o), "productInfos", lines(req, o), "tradeLastTime", left(o)));
            }
            return Reply.ok(Reply.page(rows, req));
        });

        // kuaidi100's two paths, from the stand-in's own parcels
        routes.put("autonumber/autoComNum", (req, state) -> {
            String no = req.str("text").trim();
            Object[] p = parcel(state, no);
            List<Object> auto = new ArrayList<>();
            // Unlike kuaidi100, which guesses carriers for any number from its pattern, this stub
            // suggests a carrier only for a number it finds among its own parcels, and gives an
            // empty auto list for every other number.
            if (p != null) auto.add(Reply.map("comCode", p[0], "lengthPre", no.length(), "noCount", 1, "noPre", no.substring(0, Math.min(4, no.length()))));
            return MallArea.json(Reply.map("comCode", "", "num", no, "auto", auto));
        });
        routes.put("query", (req, state) -> {
            String no = req.str("postid").trim();
            Object[] p = parcel(state, no);
            // Unlike kuaidi100, which looks the number up in carrier records, this stub finds it
            // only among shipped mall orders, posted rental returns and buy-back parcels. It
            // answers status 201 when the number is absent or the type differs from the stored
            // carrier code.
            if (p == null || !p[0].equals(req.str("type"))) {
                return MallArea.json(Reply.map("message", "快递公司参数异常：单号不存在或者已经过期", "nu", no, "status", "201", "state", "0", "data", new ArrayList<>()));
            }
            return MallArea.json(track(no, p));
        });
        routes.put("shop/getKuaidiByExpressNum.do", (req, state) -> {
            Object[] p = parcel(state, req.str("expressNum").trim());
            return p == null ? Reply.fail("320005", "暂无物流信息") : Reply.ok(track(req.str("expressNum").trim(), p));
        });

        routes.put("mall/rent/order/rentOrders.do", (req, state) -> {
            String status = req.str("rentStatus");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : mine(state, RENTS, state.user(req))) {
                String s = (String) r.get("rentStatus");
                if (status.isEmpty() || status.equals(s) || "3".equals(status) && ("4".equals(s) || "5".equals(s))) rows.add(rentView(req, state, r));
            }
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("mall/rent/order/searchBuyoutReturnRent.do", (req, state) -> {
            BigDecimal deposit = BigDecimal.ZERO, back = BigDecimal.ZERO, fine = BigDecimal.ZERO;
            long now = System.currentTimeMillis();
            for (Map<String, Object> r : rents(req, state, state.user(req), "1")) {
                deposit = deposit.add(num(r.get("totalDiposit")));
                back = back.add(unused(r, now));
                fine = fine.add(fine(r, now));
            }
            return Reply.ok(Reply.map("totalDeductSecurity", deposit, "totalReturnRent", back, "totalUnpaidFine", fine));
        });
        routes.put("mall/rent/order/buyoutGoods.do", this::buyout);
        routes.put("mall/rent/order/searchReletGoodsInfo.do", (req, state) -> {
            Account a = state.user(req);
            long now = System.currentTimeMillis();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : rents(req, state, a, "1")) {
                JsonArray tiers = MallArea.existing(state, (String) r.get("productId")).getAsJsonArray("tenancyYear");
                Map<String, Object> v = rentView(req, state, r);
                v.putAll(Reply.map("reletTenancyYear", tiers, "unpaidFine", fine(r, now), "overdueDays", overdue(r, now),
                        "rentScopeUpper", tiers.get(tiers.size() - 1).getAsJsonObject().get("tenancyupper").getAsInt()));
                rows.add(v);
            }
            return Reply.ok(Reply.map("goldbeanInfo", Reply.map("goldBeanBalance", a.goldBeans), "rentingGoodsDetails", rows));
        });
        routes.put("mall/rent/order/reletGoodsInfo.do", this::relet);
        routes.put("mall/rent/order/returnGoods.do", this::returnGoods);
        routes.put("mall/rent/order/confirmReturnGoods.do", (req, state) -> {
            Account a = state.user(req);
            Map<String, Object> r = null;
            for (Map<String, Object> x : mine(state, RENTS, a)) if (x.get("rentinggoodsdetailId").equals(req.str("rentinggoodsdetailId"))) r = x;
            if (r == null) return Reply.fail("320006", "租赁商品不存在");
            checked(r);
            if (!"2".equals(r.get("rentStatus")) || !"0".equals(r.get("refundStatus"))) return Reply.fail("320007", "待后台确认归还信息");
            BigDecimal back = num(r.get("haveReturnDiposit")).add(num(r.get("haveReturnRental")))
                    .subtract(num(r.get("unpaidFine"))).subtract(num(r.get("restCutPay")));
            if (back.negate().compareTo(a.cash) > 0) return Reply.fail("320001", "可用余额不足");
            AccountArea.cash(state, a, "3", "租赁归还退款", back);
            r.put("rentStatus", "3");
            r.put("refundStatus", "2");
            closeRent(state, r);
            return Reply.ok("确认归还成功，押金已退回账户", null);
        });
    }

    // ---- invoice titles

    private Reply saveInvoiceTitle(Request req, State state) {
        Account a = state.user(req);
        if (req.str("context").trim().isEmpty()) return Reply.fail("320008", "请输入发票抬头");
        Map<String, Object> t;
        if (!req.str("id").isEmpty()) {
            t = invoiceTitle(state, a, req.str("id"));
        } else {
            if (mine(state, INVOICE_TITLES, a).size() >= 5) return Reply.fail("320009", "单个账号，只能添加5个发票信息");
            t = Reply.map("userId", a.userId, "id", state.id());
            state.table(INVOICE_TITLES).add(t);
        }
        int isDefault = "1".equals(req.param("isDefault")) ? 1 : 0;
        if (isDefault == 1) for (Map<String, Object> o : mine(state, INVOICE_TITLES, a)) o.put("isDefault", 0);
        t.putAll(Reply.map("context", req.str("context").trim(), "taxNum", req.str("taxNum").trim(), "isDefault", isDefault));
        return Reply.ok("保存成功", null);
    }

    private static Map<String, Object> invoiceTitle(State state, Account a, String id) {
        for (Map<String, Object> t : mine(state, INVOICE_TITLES, a)) if (t.get("id").equals(id)) return t;
        throw new Reply.Failure("320010", "发票抬头不存在");
    }

    // ---- orders

    /**
     * goodsInfoJsonStr lines: goodsId, goodsSpeId, num, type (1 rent), renDay, preSaleschemedetailId. Prices follow the gold
     * price now; express adds the freight (unless a product ships free) and the insurance of products that carry it.
     */
    private Reply createOrder(Request req, State state) {
        Account a = state.user(req);
        JsonArray goods;
        try {
            goods = new JsonParser().parse(req.str("goodsInfoJsonStr")).getAsJsonArray();
        } catch (RuntimeException e) {
            goods = new JsonArray();
        }
        if (goods.size() == 0) return Reply.fail("320011", "请选择商品");
        long now = System.currentTimeMillis();
        boolean express = !"2".equals(req.param("expiryOperation"));
        String orderNo = AccountArea.newOrderNo(state);
        Map<String, Object> o = Reply.map("userId", a.userId, "commodityorderId", state.id(), "orderId", orderNo, "createTime", now,
                "state", 0, "expiryOperation", express ? "1" : "2", "message", req.str("remake"), "useGoldBeans", 0);
        if (express) {
            Map<String, Object> addr = null;
            for (Map<String, Object> r : mine(state, AccountArea.ADDRESSES, a)) if (r.get("addrid").equals(req.str("recAddresId"))) addr = r;
            if (addr == null) return Reply.fail("320012", "请添加收货信息");
            o.put("recvAddresId", addr.get("addrid"));
            o.put("deliveryAddr", new HashMap<>(addr));
            o.put("expectDeliveryTime", time(req.param("expectDeliveryTime")));
        } else {
            if (store(req.str("storeId")) == null) return Reply.fail("320013", "请选择提货门店");
            Long pick = time(req.param("deliveryTime"));
            if (pick == null) return Reply.fail("320014", "请添加提货时间");
            o.put("storeId", req.str("storeId"));
            o.put("deliveryTime", pick);
        }
        if ("1".equals(req.param("makInvoiceFlag"))) {
            if (req.str("invoiceLookingUp").trim().isEmpty()) return Reply.fail("320015", "请选择发票抬头");
            o.put("invoice", Reply.map("makeFlag", 1, "invoiceType", 0, "invoiceStatus", 0, "invoiceLookingUp", req.str("invoiceLookingUp").trim(),
                    "taxNum", req.str("taxNum").trim(), "orderNo", orderNo, "tradeId", orderNo));
        } else {
            o.put("invoice", Reply.map("makeFlag", 0, "orderNo", orderNo));
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        Map<String, Integer> need = new HashMap<>();
        BigDecimal goodsSum = BigDecimal.ZERO, insure = BigDecimal.ZERO, freight = null;
        boolean freeShipping = false;
        int beans = 0;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject(), p = MallArea.existing(state, g.get("goodsId").getAsString());
            String specId = g.get("goodsSpeId").getAsString();
            JsonObject spec = MallArea.spec(p, specId);
            if (spec == null) return Reply.fail("320016", "请选择规格");
            if ("1".equals(p.get("shelveflag").getAsString())) return Reply.fail("320017", p.get("tproductname").getAsString() + "已下架");
            int count = g.get("num").getAsInt(), type = g.has("type") ? g.get("type").getAsInt() : 0;
            if (count <= 0) return Reply.fail("320018", "请输入正确的数量");
            need.merge(specId, count, Integer::sum);
            BigDecimal unit = MallArea.price(state, p, spec, "transactionPriceFloatingValue"), sum = unit.multiply(BigDecimal.valueOf(count));
            Map<String, Object> line = Reply.map("commodityorderdetailId", state.id(), "orderId", orderNo, "productId", MallArea.id(p),
                    "productthumbnail", p.get("productthumbnail").getAsString(), "tproductname", p.get("tproductname").getAsString(),
                    "tproductnum", p.get("tproductnum").getAsString(), "tproductspecification", spec.get("specification").getAsString(),
                    "specificationId", specId, "priceset", p.get("priceset").getAsString(), "type", type, "amount", count, "unitPrice", unit, "buyOutFlag", 0);
            if (type == 1) {
                int days = g.has("renDay") ? g.get("renDay").getAsInt() : 0;
                BigDecimal rent = MallArea.rentFee(state, p, spec, days, count);
                line.putAll(Reply.map("securitymoney", sum, "rentmoney", rent, "deadline", days));
                goodsSum = goodsSum.add(sum).add(rent);
            } else {
                goodsSum = goodsSum.add(sum);
                JsonObject scheme = MallArea.scheme(p, g.has("preSaleschemedetailId") ? g.get("preSaleschemedetailId").getAsString() : "0");
                if (scheme != null) {
                    BigDecimal n = scheme.get("number").getAsBigDecimal();
                    int method = scheme.get("calMethod").getAsInt();
                    BigDecimal base = method == 0 ? (p.get("priceset").getAsInt() == 0 ? MallArea.grams(spec).multiply(BigDecimal.valueOf(count)) : BigDecimal.ZERO)
                            : method == 1 ? BigDecimal.valueOf(count) : sum;
                    beans += base.multiply(n).intValue();
                }
            }
            lines.add(line);
            if ("1".equals(p.get("postage").getAsString())) freeShipping = true;
            else if (freight == null) freight = p.get("expressFee").getAsBigDecimal();
            if (!"0".equals(p.get("premium").getAsString())) {
                insure = insure.add(sum.multiply(p.get("premiumFee").getAsBigDecimal()).movePointLeft(2));
            }
        }
        for (Map.Entry<String, Integer> n : need.entrySet()) MallArea.checkStock(state, n.getKey(), n.getValue());
        for (Map.Entry<String, Integer> n : need.entrySet()) MallArea.take(state, n.getKey(), n.getValue());
        freight = express && !freeShipping && freight != null ? freight : BigDecimal.ZERO;
        insure = express ? insure.setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        o.putAll(Reply.map("price", goodsSum.add(freight).add(insure), "freightFee", freight, "premiumFee", insure,
                "availableGoldbean", beans, "products", lines));
        state.table(ORDERS).add(0, o);
        return Reply.ok("下单成功", Reply.map("orderNo", orderNo, "commodityorderId", o.get("commodityorderId")));
    }

    /** The user's order by its number or id, brought up to date. */
    static Map<String, Object> order(State state, Account a, String noOrId) {
        for (Map<String, Object> o : mine(state, ORDERS, a)) {
            if (o.get("orderId").equals(noOrId) || o.get("commodityorderId").equals(noOrId)) {
                refresh(state, o);
                return o;
            }
        }
        throw new Reply.Failure("320019", "订单不存在");
    }

    private static Map<String, Object> unpaid(State state, Account a, String noOrId) {
        Map<String, Object> o = order(state, a, noOrId);
        int s = num(o.get("state")).intValue();
        if (s == 9) throw new Reply.Failure("320020", "订单已超时，请重新下单");
        if (s != 0) throw new Reply.Failure("320021", "订单已支付或已取消");
        return o;
    }

    /** Unpaid orders time out after the seed's payMinutes; paid express orders ship on their expected delivery day. */
    static void refresh(State state, Map<String, Object> o) {
        long now = System.currentTimeMillis();
        int s = num(o.get("state")).intValue();
        if (s == 0 && left(o) <= 0) {
            o.put("state", 9);
            restock(state, o);
        }
        if (s == 1 && "1".equals(o.get("expiryOperation"))) {
            long ship = Math.max(num(o.get("paymentTime")).longValue(), o.get("expectDeliveryTime") == null ? 0 : num(o.get("expectDeliveryTime")).longValue());
            if (now >= ship) {
                o.put("state", 2);
                o.put("shipTime", ship);
                o.put("trackNumber", "SF" + ((String) o.get("orderId")).substring(6));
                issue(state, o);
            }
        }
    }

    /** The invoice the order asked for, issued as it ships: a picture of its title, goods and price. */
    @SuppressWarnings("unchecked")
    private static void issue(State state, Map<String, Object> o) {
        Map<String, Object> inv = (Map<String, Object>) o.get("invoice");
        if (num(inv.get("makeFlag")).intValue() != 1) return;
        StringBuilder goods = new StringBuilder();
        for (Object l : (List<?>) o.get("products")) goods.append(goods.length() > 0 ? "、" : "").append(((Map<?, ?>) l).get("tproductname"));
        inv.putAll(Reply.map("invoiceType", 1, "invoiceStatus", 1, "url", Images.invoice(state, inv, goods.toString(), (BigDecimal) o.get("price"))));
    }

    /** Millis left to pay an unpaid order, else 0. */
    private static long left(Map<String, Object> o) {
        if (num(o.get("state")).intValue() != 0) return 0;
        return Math.max(0, num(o.get("createTime")).longValue() + MallArea.SEED.get("payMinutes").getAsLong() * 60000 - System.currentTimeMillis());
    }

    private static void restock(State state, Map<String, Object> o) {
        for (Object l : (List<?>) o.get("products")) {
            Map<?, ?> line = (Map<?, ?>) l;
            MallArea.take(state, (String) line.get("specificationId"), -num(line.get("amount")).intValue());
        }
    }

    /** What is left to pay after beans (100 a yuan) and current gold (at today's price); refuses more than the user has or owes. */
    private static BigDecimal rest(State state, Account a, Map<String, Object> o, int beans, BigDecimal grams) {
        if (beans < 0 || beans > a.goldBeans) throw new Reply.Failure("320022", "当前最大可抵扣" + a.goldBeans + "金豆");
        BigDecimal usable = AccountGoldArea.usable(state, a);
        if (grams.signum() < 0 || grams.compareTo(usable) > 0) throw new Reply.Failure("320023", "当前最大可抵扣" + usable.stripTrailingZeros().toPlainString() + "克");
        BigDecimal rest = num(o.get("price")).subtract(beanFee(beans)).subtract(goldFee(state, grams));
        if (rest.signum() < 0) throw new Reply.Failure("320024", "当前抵扣价值大于商品价值");
        return rest;
    }

    private static BigDecimal beanFee(int beans) {
        return BigDecimal.valueOf(beans).movePointLeft(2);
    }

    private static BigDecimal goldFee(State state, BigDecimal grams) {
        return grams.multiply(state.goldPrice).setScale(2, RoundingMode.DOWN);
    }

    /** The order is paid: deductions taken, pre-sale beans given, rentals started. */
    private static void paid(State state, Account a, Map<String, Object> o, int beans, BigDecimal grams) {
        long now = System.currentTimeMillis();
        if (beans > 0) PeaArea.beans(state, a, -beans, "商城购物抵扣");
        if (num(o.get("availableGoldbean")).intValue() > 0) PeaArea.beans(state, a, num(o.get("availableGoldbean")).intValue(), "商城预售赠送");
        if (grams.signum() > 0) {
            a.gold = a.gold.subtract(grams);
            AccountGoldArea.record(state, a, "7", "商城购物抵扣", grams.negate(), state.goldPrice);
        }
        o.putAll(Reply.map("state", 1, "paymentTime", now, "useGoldBeans", beans > 0 ? 1 : 0, "goldbeanFee", beanFee(beans), "goldCurrentFee", goldFee(state, grams)));
        Object from = o.get("expectDeliveryTime") != null ? o.get("expectDeliveryTime") : o.get("deliveryTime");
        long start = from != null ? num(from).longValue() : LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (Object l : (List<?>) o.get("products")) {
            Map<?, ?> line = (Map<?, ?>) l;
            state.ext(MallArea.Data.class).sold.merge((String) line.get("productId"), num(line.get("amount")).intValue(), Integer::sum);
            if (num(line.get("type")).intValue() != 1) continue;
            int days = num(line.get("deadline")).intValue();
            state.table(RENTS).add(0, Reply.map("userId", a.userId, "rentinggoodsdetailId", state.id(), "orderId", o.get("orderId"),
                    "productId", line.get("productId"), "productName", line.get("tproductname"), "specifications", line.get("tproductspecification"),
                    "thumbnail", line.get("productthumbnail"), "price", line.get("securitymoney"), "totalDiposit", line.get("securitymoney"),
                    "totalRental", line.get("rentmoney"), "rentDays", days, "startDate", start, "endDate", start + days * DAY,
                    "createTime", now, "rentStatus", "1", "status", 1));
        }
    }

    /** The order as TbCommodityOrderBean / CommodityOrderEntity read it. */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = new HashMap<>(o);
        for (String k : new String[]{"userId", "products", "invoice", "deliveryAddr"}) v.remove(k);
        return v;
    }

    private static JsonElement lines(Request req, Map<String, Object> o) {
        return req.withUrls(StandInServer.GSON.toJsonTree(o.get("products")));
    }

    /** WeChat Pay's app-side fields for a payment the stand-in keeps unpaid (State.payment) until a test pays it. */
    static Map<String, Object> prepay(String payNo) {
        JsonObject cfg = AccountArea.SEED.getAsJsonObject("config");
        // In this stub, prepayid is the order number with "wx" in front. WeChat Pay instead issues
        // the prepay id from its own order call.
        Map<String, Object> pr = Reply.map("appid", cfg.get("wechatAppId").getAsString(), "partnerid", cfg.get("wechatPartnerId").getAsString(),
                "prepayid", "wx" + payNo, "noncestr", State.md5(payNo + System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        // This stub hashes the fields in the map's own iteration order, leaves a trailing '&' and
        // appends no key. WeChat Pay instead sorts the fields by name and appends the merchant's
        // API key before the MD5.
        for (Map.Entry<String, Object> e : pr.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        pr.put("sign", State.md5(signed.toString()).toUpperCase());
        pr.put("orderNo", payNo);
        return pr;
    }

    // ---- parcels

    /**
     * The parcel with this number as {carrier code, handed over at, arrives at}: a shipped mall order, a rental sent back,
     * or gold sent in for buy-back; null when the stand-in has none. Parcels arrive two days after hand-over.
     */
    private static Object[] parcel(State state, String no) {
        if (no.isEmpty()) return null;
        for (Map<String, Object> o : state.table(ORDERS)) {
            if (!no.equals(o.get("trackNumber"))) continue;
            long ship = num(o.get("shipTime")).longValue(), arrive = ship + 2 * DAY;
            if (o.get("transactionTime") != null) arrive = Math.min(arrive, num(o.get("transactionTime")).longValue());
            return new Object[]{"SF", ship, arrive};
        }
        for (Map<String, Object> r : state.table(RENTS)) {
            if (no.equals(r.get("returnGoodnum")) && "1".equals(r.get("expiryOperation"))) {
                long ship = num(r.get("returnTime")).longValue();
                return new Object[]{"2".equals(r.get("expressServiceProvider")) ? "EMS" : "SF", ship, ship + 2 * DAY};
            }
        }
        for (Map<String, Object> b : state.table(BuyBackArea.ORDERS)) {
            if (!no.equals(b.get("expressNo"))) continue;
            long ship = num(b.get("expressTime")).longValue(), arrive = ship + 2 * DAY;
            if (num(b.get("status")).intValue() != 6) arrive = Math.min(arrive, System.currentTimeMillis());
            return new Object[]{"SF", ship, arrive};
        }
        return null;
    }

    /** kuaidi100's query answer for a parcel (ExpressBaseEntity): newest event first, state "3" once signed for. */
    private static Map<String, Object> track(String no, Object[] p) {
        long now = System.currentTimeMillis(), ship = (long) p[1], arrive = (long) p[2];
        List<Object> events = new ArrayList<>();
        events.add(event(ship, "快件已揽收"));
        // Unlike kuaidi100's carrier-fed history, this stub gives at most three events: collected
        // at hand-over, in transit 12 hours later if that time has passed and falls before
        // arrival, and signed once arrival has passed.
        if (now >= ship + 12 * HOUR && ship + 12 * HOUR < arrive) events.add(0, event(ship + 12 * HOUR, "快件运输中，正发往目的地"));
        boolean signed = now >= arrive;
        if (signed) events.add(0, event(arrive, "快件已签收，感谢使用"));
        return Reply.map("message", "ok", "nu", no, "ischeck", signed ? "1" : "0", "com", p[0], "status", "200",
                "state", signed ? "3" : "0", "data", events);
    }

    /** One tracking event; the app reads time as millis. */
    private static Map<String, Object> event(long at, String context) {
        return Reply.map("time", String.valueOf(at), "ftime", LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "context", context, "location", "");
    }

    // ---- rentals

    /** The user's rentals named in rentinggoodsdetailIdsJsonStr, all in this rentStatus. */
    private static List<Map<String, Object>> rents(Request req, State state, Account a, String rentStatus) {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(req.str("rentinggoodsdetailIdsJsonStr")).getAsJsonArray()) ids.add(e.getAsString());
        } catch (RuntimeException e) {
            ids.clear();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : mine(state, RENTS, a)) if (ids.contains(r.get("rentinggoodsdetailId"))) rows.add(r);
        if (rows.isEmpty() || rows.size() < ids.size()) throw new Reply.Failure("320025", "请先选择租赁商品");
        for (Map<String, Object> r : rows) {
            if (!rentStatus.equals(r.get("rentStatus"))) throw new Reply.Failure("320026", r.get("productName") + "当前不能办理");
        }
        return rows;
    }

    private static Map<String, Object> rentView(Request req, State state, Map<String, Object> r) {
        checked(r);
        Map<String, Object> v = new HashMap<>(r);
        v.remove("userId");
        v.put("thumbnail", req.url((String) r.get("thumbnail")));
        return v;
    }

    /** A return reaches the platform (store visit time, or two days after posting) and is checked: refunds and fine set. */
    private static void checked(Map<String, Object> r) {
        if (!"2".equals(r.get("rentStatus")) || !"1".equals(r.get("refundStatus"))) return;
        long at = "2".equals(r.get("expiryOperation")) ? num(r.get("returnGoodTime")).longValue() : num(r.get("returnTime")).longValue() + 2 * DAY;
        if (System.currentTimeMillis() < at) return;
        r.putAll(Reply.map("refundStatus", "0", "haveReturnDiposit", r.get("totalDiposit"), "haveReturnRental", unused(r, at),
                "unpaidFine", fine(r, at), "restCutPay", BigDecimal.ZERO, "bargainTime", at + 7 * DAY));
    }

    private static BigDecimal daily(Map<String, Object> r) {
        return num(r.get("totalRental")).divide(BigDecimal.valueOf(Math.max(1, num(r.get("rentDays")).intValue())), 6, RoundingMode.HALF_UP);
    }

    private static int overdue(Map<String, Object> r, long at) {
        long late = at - num(r.get("endDate")).longValue();
        return late <= 0 ? 0 : (int) ((late + DAY - 1) / DAY);
    }

    private static BigDecimal fine(Map<String, Object> r, long at) {
        return daily(r).multiply(BigDecimal.valueOf(overdue(r, at))).setScale(2, RoundingMode.HALF_UP);
    }

    /** Rent back for whole days not used. */
    private static BigDecimal unused(Map<String, Object> r, long at) {
        long days = Math.max(0, (num(r.get("endDate")).longValue() - at) / DAY);
        return daily(r).multiply(BigDecimal.valueOf(days)).setScale(2, RoundingMode.HALF_UP);
    }

    /** Buying out keeps the deposit as the price, pays back unused rent and takes any fine. */
    private Reply buyout(Request req, State state) {
        Account a = state.user(req);
        List<Map<String, Object>> rows = rents(req, state, a, "1");
        state.checkTradePwd(a, req.param("tradePwd"));
        long now = System.currentTimeMillis();
        BigDecimal back = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) back = back.add(unused(r, now)).subtract(fine(r, now));
        if (back.negate().compareTo(a.cash) > 0) return Reply.fail("320001", "可用余额不足");
        if (back.signum() != 0) AccountArea.cash(state, a, "3", "租赁买断结算", back);
        for (Map<String, Object> r : rows) {
            r.put("rentStatus", overdue(r, now) > 0 ? "5" : "4");
            closeRent(state, r);
        }
        return Reply.ok("买断成功", null);
    }

    /** Renewing pays the tier's rent for the extra days (beans may pay whole yuan) and any fine; late rentals renew from today. */
    private Reply relet(Request req, State state) {
        Account a = state.user(req);
        List<Map<String, Object>> rows = rents(req, state, a, "1");
        int days = req.intParam("reletDays", 0);
        long now = System.currentTimeMillis();
        BigDecimal total = BigDecimal.ZERO;
        Map<Map<String, Object>, BigDecimal> rent = new IdentityHashMap<>();
        for (Map<String, Object> r : rows) {
            JsonObject tier = MallArea.tier(MallArea.existing(state, (String) r.get("productId")), days);
            if (tier == null) return Reply.fail("320027", "续租天数超出可租范围");
            BigDecimal money = num(r.get("price")).multiply(tier.get("tenancyyear").getAsBigDecimal().movePointLeft(2))
                    .multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
            rent.put(r, money);
            total = total.add(money).add(fine(r, now));
        }
        int yuan = "1".equals(req.param("useGoldBeans")) ? Math.min(a.goldBeans / 100, total.intValue()) : 0;
        BigDecimal pay = total.subtract(BigDecimal.valueOf(yuan));
        state.checkTradePwd(a, req.param("tradePwd"));
        if (pay.compareTo(a.cash) > 0) return Reply.fail("320001", "可用余额不足");
        if (yuan > 0) PeaArea.beans(state, a, -yuan * 100, "租赁续租抵扣");
        if (pay.signum() > 0) AccountArea.cash(state, a, "3", "租赁续租", pay.negate());
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (Map<String, Object> r : rows) {
            r.put("endDate", Math.max(num(r.get("endDate")).longValue(), today) + days * DAY);
            r.put("rentDays", num(r.get("rentDays")).intValue() + days);
            r.put("totalRental", num(r.get("totalRental")).add(rent.get(r)));
        }
        return Reply.ok("续租成功", null);
    }

    /** expiryOperation "2": to a store (storeId, returnGoodTime); "1": posted (expressServiceProvider 1 SF / 2 EMS, returnGoodnum). */
    private Reply returnGoods(Request req, State state) {
        Account a = state.user(req);
        List<Map<String, Object>> rows = rents(req, state, a, "1");
        boolean toStore = "2".equals(req.param("expiryOperation"));
        Long at = time(req.param("returnGoodTime"));
        if (toStore && store(req.str("storeId")) == null) return Reply.fail("320028", "请选择归还门店");
        if (toStore && at == null) return Reply.fail("320029", "请选择归还时间");
        if (!toStore && !req.str("expressServiceProvider").matches("[12]")) return Reply.fail("320030", "请选择快递公司");
        if (!toStore && req.str("returnGoodnum").trim().isEmpty()) return Reply.fail("320031", "请输入快递单号");
        long now = System.currentTimeMillis();
        for (Map<String, Object> r : rows) {
            r.putAll(Reply.map("rentStatus", "2", "refundStatus", "1", "expiryOperation", toStore ? "2" : "1", "returnTime", now,
                    "returnGoodTime", toStore ? at : now, "storeId", toStore ? req.str("storeId") : null,
                    "returnGoodnum", toStore ? null : req.str("returnGoodnum").trim(), "expressServiceProvider", toStore ? null : req.str("expressServiceProvider")));
        }
        return Reply.ok(toStore ? "归还预约成功，请按时到店归还" : "归还信息已提交", null);
    }

    /** A rental ended; its order is done once none of its rentals is still out. */
    private static void closeRent(State state, Map<String, Object> r) {
        for (Map<String, Object> x : state.table(RENTS)) {
            if (x.get("orderId").equals(r.get("orderId")) && ("1".equals(x.get("rentStatus")) || "2".equals(x.get("rentStatus")))) return;
        }
        for (Map<String, Object> o : state.table(ORDERS)) {
            if (o.get("orderId").equals(r.get("orderId")) && num(o.get("state")).intValue() == 3) o.put("state", 5);
        }
    }

    // ---- shared helpers

    /** The seed store (AccountArea's seed) with this id, or null. */
    static JsonObject store(String id) {
        for (JsonElement e : AccountArea.SEED.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Millis of "yyyy-MM-dd" (start of the day) or "yyyy-MM-dd HH:mm[:ss]", or null. */
    static Long time(String s) {
        String t = s == null ? "" : s.trim();
        try {
            if (t.length() == 10) return LocalDate.parse(t).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A number kept in a row (tests may put any Number or a numeric String); null is 0. */
    static BigDecimal num(Object v) {
        return v == null ? BigDecimal.ZERO : v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString());
    }

    private static BigDecimal grams(String s) {
        try {
            return s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure("320032", "请输入正确的克重");
        }
    }
}
