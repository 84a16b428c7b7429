/*
 * Drives the gold balance screen end to end. An account with a trade password and 10000 in cash
 * buys 5 grams at a price of 280 and pays from the wallet. The balance and the detail list then
 * show the grams.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.userinterface.fragment.account.MeTab;
import com.callerix.library.base.framework.HP_Fragment;

import java.math.BigDecimal;

import org.junit.Test;

/** 我 → 我的黄金: balance, top up grams from the wallet at the locked price, the detail list. */
public class MyGoldPowderTest extends MeTab {

    @Test
    public void topUpFromTheWalletAndSeeTheDetail() {
        Account a = login("13900000271");
        a.realname = "赵六";
        a.tradePwd = "123456";
        a.cash = new BigDecimal("10000");
        state().goldPrice = new BigDecimal("280");
        // Reloads the user after the account fields change, so the screens read the new name,
        // trade password and cash.
        reloadUser();
        // The balance on this same instance is checked again after paying, without reopening the
        // screen.
        MyGoldPowderFragment mine = open(MyGoldPowderFragment.class, HP_Fragment.enableEventBus());
        assertTrue(shows(mine, "0.0000g"));
        tap(mine, R.id.tvConfirm);
        GoldDustChargeFragment charge = nextScreen(mine.getActivity());
        assertTrue(shows(charge, "当前黄金购买价：280.00元/克"));
        tap(charge, R.id.tvConfirm);
        assertEquals("请选择充值金额", toast());
        click((View) find(view(charge, R.id.gridView), "5g").getParent());
        // 5 g × 280 = 1400.00, and 10000 − 1400 leaves the 8600.00 checked after paying;
        // BigDecimal equals also needs that scale of two.
        assertTrue(shows(charge, "支付金额:1400.00"));
        tap(charge, R.id.cbWalletPay);
        tap(charge, R.id.tvConfirm);
        pay("123456");
        assertEquals(new BigDecimal("8600.00"), a.cash);
        assertTrue(shows(mine, "5.0000g"));

        press(mine, "明细");
        GoldPowderListFragment detail = nextScreen(mine.getActivity());
        assertTrue(shows(detail, "+5.0000g"));
        assertTrue(shows(detail, "充值"));
    }
}
