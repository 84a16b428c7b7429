/*
 * Exercises the cart, check-out, payment and order screens. Each test signs in, puts rows straight
 * into the server state's tables (cart lines, addresses, orders), drives the screens, and checks
 * both the text shown and the rows the screens wrote back. cart() seeds a cart line and opens the
 * cart. order() seeds a whole order in state 0 (unpaid) or 1 (paid), and status() reads an order's
 * state back. The states asserted here are 0 unpaid, 1 paid, 4 after cancelling and 5 after
 * confirming receipt.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.server.MallArea;
import com.allario.zijinqianbao.server.MallOrderArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveDetailFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The cart, check-out, paying and my orders. */
public class MallOrderTest extends MallTest {

    /** Signs in on the 我 tab with a cart line of 足金转运珠 and opens 我的购物车. */
    private static Activity cart(Account[] me, int count) {
        // Opens the 我 tab first so the cart row can be clicked from it. The account goes back to
        // the caller through me[0], since the helper returns the cart Activity.
        Activity main = mainTab(4);
        me[0] = login("13900000011");
        // The cart line holds count pieces of p3 in its 2g specification, bought rather than
        // leased (isLease 0).
        state().table(MallArea.CART).add(Reply.map("userId", me[0].userId, "cartId", "c1", "productId", "p3",
                "specificationId", "p3-2", "totalQuantity", count, "isLease", 0, "leaseDays", 0, "delayedDeliveryDays", 1,
                "preSaleSchemedetailId", "0"));
        click(main.findViewById(R.id.lyCart));
        return next(main);
    }

    @Test
    public void cartEditsMovesToFavouritesAndDeletes() {
        Account[] me = new Account[1];
        Activity cart = cart(me, 1);
        View view = screen(cart).getView();
        assertTrue(shows(view, "足金转运珠"));
        click(view.findViewById(R.id.imgUp));
        click(view.findViewById(R.id.tvComplete));
        // One tap on imgUp, then tvComplete, saves the quantity to the row: 1 + 1 = 2.
        assertEquals(2, rows(MallArea.CART, me[0]).get(0).get("totalQuantity"));
        click(view.findViewById(R.id.tvRight)); // 管理
        click(view.findViewById(R.id.delete));
        assertEquals("请选择删除的商品", toast());
        // The line stays ticked, so the move to favourites and the delete after it both act on it.
        tap(view.findViewById(R.id.expandLv).findViewById(R.id.checkBox));
        click(view.findViewById(R.id.move));
        assertEquals("移入收藏夹成功", toast());
        assertEquals("p3", rows(MallArea.COLLECTIONS, me[0]).get(0).get("productId"));
        click(view.findViewById(R.id.delete));
        assertEquals("购物车商品删除成功", toast());
        assertTrue(rows(MallArea.CART, me[0]).isEmpty());
        assertTrue(shows(view, "购物车是空的"));
    }
    @Test
    public void checkOutChoosesAnAddressAndAPaperInvoice() {
        Account[] me = new Account[1];
        Activity cart = cart(me, 2);
        // This address is not the default (isdefault 0), so check-out starts with no consignee and
        // the first submit asks for one.
        state().table(AccountArea.ADDRESSES).add(Reply.map("userId", me[0].userId, "addrid", "a1", "consignee", "张三",
                "mobile", "13900000011", "provincename", "北京市", "cityname", "北京市", "detailaddr", "中关村大街1号",
                "postcode", "100080", "isdefault", 0));
        View view = screen(cart).getView();
        click(view.findViewById(R.id.btnSettle));
        assertEquals("请选择需要结算的商品", toast());
        tap(view.findViewById(R.id.expandLv).findViewById(R.id.checkBox));
        click(view.findViewById(R.id.btnSettle));
        Activity order = next(cart);
        View page = screen(order).getView();
        // The order has 2 pieces of 2 g. The line shows 560.00 for one piece, while the placed
        // order records amount 2.
        assertTrue(shows(page, "2g(560.00元/件)")); // the price of one piece, of the two
        click(page.findViewById(R.id.submit));
        assertEquals("请添加收货信息", toast());
        click(page.findViewById(R.id.tvAddress));
        tap(text(screen(next(order)).getView(), "张三"));
        assertTrue(shows(page, "收货人：张三"));

        click(page.findViewById(R.id.rowInvoiceType));
        // A paper invoice needs a title, so submitting stops with a toast until a title is added
        // and chosen.
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "纸质发票"));
        click(page.findViewById(R.id.submit));
        assertEquals("请选择发票抬头", toast());
        click(page.findViewById(R.id.rowInvoiceTitle));
        Activity titles = next(order);
        click(screen(titles).getView().findViewById(R.id.btnAdd));
        Activity add = next(titles);
        ((EditText) add.findViewById(R.id.edtTitle)).setText("紫金科技有限公司");
        click(add.findViewById(R.id.tvSave));
        assertEquals("抬头信息新增成功", toast());
        tap(text(screen(titles).getView(), "紫金科技有限公司"));
        assertTrue(shows(page, "紫金科技有限公司"));

        click(page.findViewById(R.id.submit));
        assertEquals(MallPayFragment.class, screen(next(order)).getClass());
        // The placed order keeps the chosen address, the invoice title and the quantity as nested
        // maps, and the cart is emptied.
        Map<String, Object> placed = rows(MallOrderArea.ORDERS, me[0]).get(0);
        assertEquals("张三", ((Map<?, ?>) placed.get("deliveryAddr")).get("consignee"));
        assertEquals("紫金科技有限公司", ((Map<?, ?>) placed.get("invoice")).get("invoiceLookingUp"));
        assertEquals(2, ((Map<?, ?>) ((List<?>) placed.get("products")).get(0)).get("amount"));
        assertTrue(rows(MallArea.CART, me[0]).isEmpty());
    }
    @Test
    public void buyNowPaysFromTheWalletAfterWeChatStaysUnpaid() {
        FragmentActivity main = (FragmentActivity) mainTab(3);
        Account me = login("13900000012");
        synchronized (state()) {
            me.cash = new BigDecimal("5000");
            me.tradePwd = "135790";
            me.realname = "张三";
        }
        // This address is the default (isdefault 1), so the order page shows it without a choice
        // being made.
        state().table(AccountArea.ADDRESSES).add(Reply.map("userId", me.userId, "addrid", "a2", "consignee", "张三",
                "mobile", "13900000012", "provincename", "北京市", "cityname", "北京市", "detailaddr", "中关村大街1号",
                "postcode", "100080", "isdefault", 1));
        UserRefreshManager.checkTokenLogin(main); // the session restore reads the real name
        settle();
        click(frag(main, ReserveDetailFragment.class).getView().findViewById(R.id.tvBuyLayout));
        Activity detail = next(main);
        click(detail.findViewById(R.id.tvBuy));
        // Confirms the buy dialog with its preset choice.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvComplete));
        Activity order = next(detail);
        click(order.findViewById(R.id.submit));
        Activity pay = next(order);
        String orderNo = (String) rows(MallOrderArea.ORDERS, me).get(0).get("orderId");
        assertTrue(shows(pay.findViewById(R.id.tvAmt), "2832.01"));
        click(pay.findViewById(R.id.tvCfm)); // WeChat Pay is ticked first: the payment stays unpaid
        // After the WeChat attempt the order stays in state 0, and state() reports it unpaid.
        assertFalse(state().isPaid(orderNo));
        assertEquals(0, rows(MallOrderArea.ORDERS, me).get(0).get("state"));
        // Switching to the wallet makes the next confirm ask for the trade password set above.
        click(pay.findViewById(R.id.rlWalletPay));
        click(pay.findViewById(R.id.tvCfm));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edtPwd)).setText("135790");
        click(pwd.findViewById(R.id.bt_confirm));
        Activity done = next(pay);
        assertTrue(shows(screen(done).getView(), "2832") && shows(screen(done).getView(), "中关村大街1号"));
        assertEquals(1, rows(MallOrderArea.ORDERS, me).get(0).get("state"));
        // 5000 − 2832.01 = 2167.99; compareTo is used so the check holds whatever scale the
        // balance has.
        assertEquals(0, new BigDecimal("2167.99").compareTo(me.cash));
    }
    /** An order of one 足金转运珠 with an invoice placed earlier: unpaid (0), or paid (1) and due to ship yesterday. */
    private static void order(Account me, String no, int status) {
        // day is 24 hours in milliseconds, used to put a paid order's payment and expected
        // delivery one day back.
        long now = System.currentTimeMillis(), day = 86400000L;
        Map<String, Object> line = Reply.map("commodityorderdetailId", no + "d", "orderId", no, "productId", "p3",
                "productthumbnail", "productPic/p3.png", "tproductname", "足金转运珠", "tproductnum", "ZJ003",
                "tproductspecification", "2g", "specificationId", "p3-2", "priceset", "1", "type", 0, "amount", 1,
                "unitPrice", new BigDecimal("560"), "buyOutFlag", 0);
        // The order price of 580 is the one piece at 560 plus the 20 freight, the same figure
        // later read from the invoice QR code.
        Map<String, Object> o = Reply.map("userId", me.userId, "commodityorderId", no + "id", "orderId", no,
                "createTime", now, "state", status, "expiryOperation", "1", "message", "", "useGoldBeans", 0,
                "price", new BigDecimal("580"), "freightFee", new BigDecimal("20"), "premiumFee", BigDecimal.ZERO,
                "availableGoldbean", 0, "products", new ArrayList<>(Collections.singletonList(line)),
                "deliveryAddr", Reply.map("consignee", "张三", "mobile", "13900000013", "provincename", "北京市",
                        "cityname", "北京市", "detailaddr", "中关村大街1号"),
                "invoice", Reply.map("makeFlag", 1, "invoiceType", 0, "invoiceStatus", 0, "invoiceLookingUp", "紫金科技有限公司",
                        "taxNum", "", "orderNo", no, "tradeId", no));
        // Only paid orders get payment and expected delivery times.
        if (status == 1) o.putAll(Reply.map("paymentTime", now - day, "expectDeliveryTime", now - day));
        synchronized (state()) {
            state().table(MallOrderArea.ORDERS).add(o);
        }
    }

    private static Object status(Account me, String no) {
        // Returns the state of the first order with that number for this account, or null when
        // none matches.
        for (Map<String, Object> o : rows(MallOrderArea.ORDERS, me)) if (no.equals(o.get("orderId"))) return o.get("state");
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the invoice's QR code is decoded for real
    public void myOrdersCancelTrackShowTheInvoiceAndConfirmReceipt() throws Exception {
        Activity main = mainTab(4);
        Account me = login("13900000013");
        order(me, "2018010100001", 0);
        order(me, "2018010100002", 1);
        click(main.findViewById(R.id.lyOrder));
        Activity orders = next(main);
        // The orders screen's first child fragment is the list that shows both seeded orders.
        View all = screen(orders).getChildFragmentManager().getFragments().get(0).getView();
        assertTrue(shows(all, "等待买家付款") && shows(all, "待收货"));
        click(text(all, "取消订单"));
        // Confirming cancels the unpaid order: its state becomes 4 and the list shows it as 交易取消.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCfm));
        assertEquals("订单取消成功", toast());
        assertEquals(4, status(me, "2018010100001"));
        assertTrue(shows(all, "交易取消"));

        tap(text(all, "待收货"));
        Activity detail = next(orders);
        View page = screen(detail).getView();
        assertTrue(shows(page, "等待收货") && shows(page, "紫金科技有限公司"));
        click(page.findViewById(R.id.layoutExpress));
        assertTrue(shows(screen(next(detail)).getView(), "快件已揽收"));
        click(page.findViewById(R.id.showInvoice));
        ImageView invoice = screen(next(detail)).getView().findViewById(R.id.photo_view);
        // The invoice image may be set after the screen opens, so the test waits for a drawable
        // before decoding it.
        await(() -> invoice.getDrawable() != null);
        String issued = qrText(invoice);
        // The decoded text is the assert message, so a failure shows what the QR code held.
        assertTrue(issued, issued.contains("紫金科技有限公司") && issued.contains("足金转运珠") && issued.contains("580.00元"));
        click(text(page, "确认收货"));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming receipt moves the paid order to state 5, and the page then offers 再次购买.
        assertEquals(5, status(me, "2018010100002"));
        assertTrue(shows(page, "订单已签收") && shows(page, "再次购买"));
    }
}
