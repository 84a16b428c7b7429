/*
 * Buys gold from the 投资 product list: a steady bar with a coupon and an invoice, a float bar
 * followed by the new-member product, which can be bought only once, and the sell button on the
 * price chart. Each test calls buyer with its own phone because the server state lives for the
 * whole class, and the field a holds that account for the checks after payment. page finds a
 * fragment nested in a pager host, product taps a row of the expandable list, and payOrder
 * confirms the order with the trade password.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.server.AccountGoldArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.fragment.account.MeTab;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountSaleFragment;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.manager.SharedPreferenceManager;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 投资 list → a steady gold bar with a coupon and an invoice; a fixed-term product; the new-member product. */
public class BuyGoldTest extends MeTab {

    /**
     * The current test's account, set by buyer and read after each payment.
     */
    private Account a;

    /** A signed-in user with real name, trade password and cash (phone: one per test, the server lives per class). */
    private void buyer(String phone) {
        a = login(phone);
        a.realname = "张三";
        a.idNo = "320102199003071239";
        a.tradePwd = "123456";
        a.cash = new BigDecimal("100000");
        // The server price and the stored price agree, so the product screens and the server both
        // work from 280 a gram.
        state().goldPrice = new BigDecimal("280");
        SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "gold_price", "280.00"); // as the price service keeps it
        // Reloads the user so that the app sees the fields set above.
        reloadUser();
    }

    /**
     * Searches the host's children, then each child's own children, returning the first match in
     * that order, and fails when none matches.
     */
    private static <T extends Fragment> T page(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return type.cast(c);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Scrolls the product list to the group's row and taps it. */
    private static void product(ProductListFragment list, int group, String name) {
        ((ExpandableListView) view(list, R.id.expandLv)).setSelectedChild(group, 0, true);
        // setSelectedChild with expand set to true opens the group and scrolls to it, so the row
        // exists before the text search; the row is the parent of the matched text.
        settle();
        click((View) find(list.getView(), name).getParent());
    }

    private static void payOrder(Fragment order) {
        tap(order, R.id.btnCfm);
        // The password sheet is the latest dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtPwd)).setText("123456");
        click(d.findViewById(R.id.btnCfmPay));
        assertFalse(d.isShowing()); // paid: the sheet closes with its screen
    }

    @Test
    public void buySteadyGoldWithACouponAndAnInvoice() {
        buyer("13900000141");
        // A 10-yuan coupon for orders of at least 1000, unused and valid at any time, belonging to
        // this user.
        state().table(AccountArea.COUPONS).add(Reply.map("userId", a.userId, "usergiftid", "g1", "giftName", "10元投资红包",
                "giftDesc", "稳健金可用", "mininvest", "1000", "giftvalue", "10", "giftamount", 10, "isused", 0,
                "validtimebegin", 0L, "validtimeend", Long.MAX_VALUE));
        ProductListFragment products = open(ProductListFragment.class, ProductListFragment.getInstance(false).getArguments());
        product(products, 1, "稳健型金条预定");
        InvestDetailFragment invest = nextScreen(products.getActivity());
        SteadyVPDetailFragment steady = page(invest, SteadyVPDetailFragment.class);
        SteadyVPContentFragment content = page(invest, SteadyVPContentFragment.class);
        tap(steady, R.id.btnInvest);
        // Investing before a term is picked is refused.
        assertEquals("请选择租赁期限", toast());
        GridView terms = (GridView) view(content, R.id.gridView);
        terms.performItemClick(terms.getChildAt(0), 0, 0);
        tap(content, R.id.rbG5);
        // Five grams at 280 is 1400.00.
        assertTrue(shows(steady, "支付金额：￥1400.00"));
        tap(steady, R.id.btnInvest);
        assertEquals("请同意用户服务协议", toast());
        tap(content, R.id.tvProtocol);
        // The protocol link opens in its own window.
        assertTrue(windowShows(nextScreen(invest.getActivity()), "用户服务协议"));
        tap(content, R.id.protocolCheck);
        tap(steady, R.id.btnInvest);

        GoldOrderFragment order = nextScreen(invest.getActivity());
        assertTrue(shows(order, "280.00元/克"));
        // 1400.00 meets the coupon's 1000 minimum, so the order offers it.
        assertTrue(shows(order, "有红包可用"));
        tap(order, R.id.rowCoupons);
        UsableCouponsFragment coupons = nextScreen(order.getActivity());
        tapRow(list(coupons), 0);
        press(coupons, "确定");
        // The chosen coupon is handed back to the order screen as a fragment result.
        returnResult(coupons, order);
        // 1400.00 less the 10-yuan coupon is 1390.00.
        assertTrue(shows(order, "1390.00元"));
        tap(order, R.id.rowInvoice);
        InvoiceSetFragment invoice = nextScreen(order.getActivity());
        // The checkbox turns the invoice on before the title is typed.
        tap(invoice, R.id.checkBox);
        type(invoice, R.id.edtInvoiceTitle, "紫金科技有限公司");
        tap(invoice, R.id.btnCfm);
        returnResult(invoice, order);
        assertTrue(shows(order, "紫金科技有限公司"));
        payOrder(order);
        assertTrue(shows(nextScreen(order.getActivity()), "1390.00"));
        // 100000 less 1390.00 leaves 98610.00.
        assertEquals(new BigDecimal("98610.00"), a.cash);
        List<Map<String, Object>> steadyRows = state().table(AccountGoldArea.STEADY);
        // The server stores the 5 grams with four decimals.
        assertEquals(new BigDecimal("5.0000"), steadyRows.get(0).get("proNumber"));
        assertEquals("紫金科技有限公司", ((Map<?, ?>) steadyRows.get(0).get("invoice")).get("invoiceLookingUp"));
    }

    @Test
    public void buyFixedTermGoldAndTheNewMemberProductOnce() {
        buyer("13900000142");
        ProductListFragment products = open(ProductListFragment.class, ProductListFragment.getInstance(false).getArguments());
        product(products, 2, "浮动型金条预定");
        InvestDetailFragment invest = nextScreen(products.getActivity());
        FloatVPDetailFragment detail = page(invest, FloatVPDetailFragment.class);
        FloatVPContentFragment content = page(invest, FloatVPContentFragment.class);
        GridView terms = (GridView) view(content, R.id.gridView);
        terms.performItemClick(terms.getChildAt(0), 0, 0);
        tap(content, R.id.rbG10);
        tap(content, R.id.protocolCheck);
        tap(detail, R.id.btnInvest);
        GoldOrderFragment order = nextScreen(invest.getActivity());
        // No coupon was seeded for this phone.
        assertTrue(shows(order, "暂无可用红包"));
        payOrder(order);
        // setScale(4) makes the scales match, because BigDecimal.equals compares scale as well as
        // value.
        assertEquals(new BigDecimal("10.0000"), a.gold.setScale(4));
        // Ten grams at 280 cost 2800, and 100000 less that leaves 97200.00.
        assertEquals(new BigDecimal("97200.00"), a.cash);

        product(products, 0, "新手专享金");
        SpecialVPDetailFragment special = nextScreen(products.getActivity());
        SpecialContentFragment form = page(special, SpecialContentFragment.class);
        tap(form, R.id.rbG5);
        tap(form, R.id.protocolCheck);
        tap(special, R.id.btnInvest);
        payOrder(nextScreen(special.getActivity()));
        // The 10 float grams plus 5 new-member grams make 15.
        assertEquals(new BigDecimal("15.0000"), a.gold.setScale(4));
        product(products, 0, "新手专享金");
        special = nextScreen(products.getActivity());
        tap(special, R.id.btnInvest);
        // A second purchase of the new-member product is refused before any order screen opens.
        assertEquals("专享金产品仅能购买一次", toast());
    }

    /** The price chart (the old home page's entry opens it): today's price, the trend, and 卖金 for a verified user. */
    @Test
    public void goldChartLeadsToSelling() {
        buyer("13900000143");
        GoldChartFragment chart = open(GoldChartFragment.class, GoldChartFragment.enableEventBus());
        // The chart shows the 280.00 price that buyer stored.
        assertTrue(shows(chart, "280.00"));
        tap(chart, R.id.btnSale);
        // Selling opens AccountSaleFragment in a new activity.
        assertEquals(AccountSaleFragment.class.getName(),
                shadowOf(chart.getActivity()).getNextStartedActivity().getStringExtra(CommonActivity.EXTRA_FRAGMENT));
    }
}
