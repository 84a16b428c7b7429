/*
 * Covers the gold account screen for a user created with a given weight of gold and a given cash
 * balance. It checks the holding figures and buy records, a top-up of gold by grams paid from the
 * wallet, and a sale of gold with its order timeout. Gold is priced at 275.36 per gram in these
 * flows. Balances are checked in the server state with compareTo.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.AccountGoldArea;
import com.allario.zijinqianbao.userinterface.fragment.gold.GoldRechargeFragment;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The gold account and its records, topping up gold in grams, selling gold. */
public class GoldAccountTest extends MyAccount {

    @Test
    public void goldAccountAndRecords() {
        AccountGoldFragment gold = gold("13900000041", "3", "0");
        // Seeds one buy record covering the user's whole 3 g at 270.00 per gram, which the detail
        // screen then lists.
        AccountGoldArea.record(state(), user, "1", "买金", user.gold, new BigDecimal("270.00"));
        assertTrue(shows(gold, "3.0000") && shows(gold, "100.00%"));
        tap(gold, R.id.tv_datail);
        GoldDetailFragment detail = nextScreen(gold.getActivity());
        assertTrue(shows(detail, "买金") && shows(detail, "3.0000克") && shows(detail, "270.00元 / 克"));
    }

    @Test
    public void topUpGramsFromWallet() {
        AccountGoldFragment gold = gold("13900000042", "0", "3000");
        tap(gold, R.id.tvReceive);
        GoldRechargeFragment recharge = nextScreen(gold.getActivity());
        assertTrue(shows(recharge, "当前黄金购买价：275.36元/克"));
        tap(recharge, R.id.tvConfirm);
        assertEquals("请选择充值金额", toast());
        ViewGroup grid = (ViewGroup) view(recharge, R.id.gridView);
        grid.getChildAt(0).performClick(); // 50g
        tap(recharge, R.id.cbWalletPay);
        tap(recharge, R.id.tvConfirm);
        // 50 g at 275.36 comes to 13768.00, more than the 3000 in cash, so wallet payment is
        // refused.
        assertEquals("可用余额不足", toast());
        grid.getChildAt(2).performClick(); // 10g
        // 10 g × 275.36 = 2753.6, shown without padding to two decimals.
        assertTrue(shows(recharge, "支付金额:2753.6"));
        tap(recharge, R.id.tvConfirm);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtPwd)).setText("123456");
        press("确定");
        assertEquals(0, new BigDecimal("10").compareTo(user.gold));
        // 3000 − 2753.60 = 246.40 is left in cash after paying for the 10 g.
        assertEquals(0, new BigDecimal("246.40").compareTo(user.cash));
        assertTrue(recharge.getActivity().isFinishing());
    }

    @Test
    public void sellGold() {
        AccountGoldFragment gold = gold("13900000043", "10", "0");
        tap(gold, R.id.sale);
        AccountSaleFragment sale = nextScreen(gold.getActivity());
        assertTrue(shows(sale, "10.0000") && shows(sale, "275.36元 / 克"));
        tap(sale, R.id.btnCfm);
        assertEquals("请输入卖金克重", toast());
        type(sale, R.id.rowWeight, "20");
        tap(sale, R.id.btnCfm);
        // 20 g is more than the 10 g held.
        assertEquals("账户总克重不足", toast());
        type(sale, R.id.rowWeight, "2");
        // 2 g × 275.36 = 550.72 gross; less the 5.00 fee, that leaves 545.72 to receive.
        assertTrue(shows(sale, "5.00元") && shows(sale, "545.72元")); // the lowest fee
        tap(sale, R.id.btnCfm);
        AccountSaleOrderFragment order = nextScreen(sale.getActivity());
        // 61 seconds is one second past the limit, so the timeout dialog must already be up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the order's minute runs out
        assertTrue(dialogShows("订单已超时，请重新下单"));
        press("重新卖出");
        assertTrue(order.getActivity().isFinishing());
        tap(sale, R.id.btnCfm);
        order = nextScreen(sale.getActivity());
        assertTrue(shows(order, "2.0000克") && shows(order, "545.72元"));
        type(order, R.id.rowPwd, "123456");
        tap(order, R.id.btnCfm);
        AccountSoldGoldSuccessFragment done = nextScreen(order.getActivity());
        assertTrue(shows(done, "已成功卖出2.0000克黄金"));
        // The retried order goes through: 10 − 2 = 8 g remain, and 545.72 is credited to the empty
        // cash balance.
        assertEquals(0, new BigDecimal("8").compareTo(user.gold));
        assertEquals(0, new BigDecimal("545.72").compareTo(user.cash));
    }
}
