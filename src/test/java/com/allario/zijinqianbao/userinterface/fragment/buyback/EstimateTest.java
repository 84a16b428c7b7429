/*
 * Drives the 回收 tab through BuyBackTab's helpers against the test server. One test estimates a
 * value, rejects a purity above 100%, opens the rules page, and starts an express buy-back once
 * the user is logged in. The other runs the standalone calculator.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.fragment.pea.BuyBackFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.robinhood.ticker.TickerView;

import org.junit.Test;

/** The 回收 tab estimates what gold fetches, shows its 回购须知 and starts a buy-back (login first); the calculator. */
public class EstimateTest extends BuyBackTab {

    @Test
    public void estimateThenStartAfterLogin() {
        BuyBackFragment tab = tab();
        // The ticker shows the price GoldPriceBroadcast fetched in tab(), and every estimate below
        // is built on 275.36.
        assertEquals("275.36", ((TickerView) view(tab, R.id.tvGoldPrice)).getText());
        type(tab, R.id.etGoldWeight, "10");
        type(tab, R.id.etGoldPurity, "99.99");
        // 275.36 × 10 − 2 元/克 × 10
        assertTrue(shows(tab, "￥2733.60"));
        type(tab, R.id.etGoldPurity, "101");
        assertEquals("最大纯度不能大于100%", toast());
        tap(tab, R.id.tvBuyBackRules);
        WebView rules = first(nextTracked(main).getView(), WebView.class);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("回购可选择快递上门或到店"));

        // With no session this tap opens the login screen; after login the same tap opens the
        // process screen.
        tap(tab, R.id.btBuyBackExpress);
        assertTrue(nextTracked(main) instanceof LoginFragment);
        login("13900000201");
        tap(tab, R.id.btBuyBackExpress);
        BuyBackProcessFragment process = nextTracked(main);
        assertTrue(shows(process.getActivity().getWindow().getDecorView(), "快递回收流程"));
        assertTrue(shows(process, "1. 实名预约，快递取件"));
        assertTrue(shows(process, "请准备身份证正反面照片、黄金相关图片"));
    }

    @Test
    public void calculator() {
        tab();
        BuyBackCalculatorFragment calc = show(BuyBackCalculatorFragment.class, null);
        type(calc, R.id.etGoldWeight, "10");
        tap(calc, R.id.tvCalculate);
        assertEquals("请输入纯度", toast());
        type(calc, R.id.etGoldPurity, "99.99");
        tap(calc, R.id.tvCalculate);
        assertTrue(shows(calc, "非紫金产品按3元/克手续费计算"));
        // 275.36 × 10 − 3 × 10 = 2723.60, using the 3 元/克 fee the screen states.
        assertTrue(shows(calc, "￥2723.60"));
        view(calc, R.id.rbYes).performClick();
        // Choosing rbYes gives 2743.60, which is 2753.60 − 10, a fee of 1 元/克 on 10 g.
        assertTrue(shows(calc, "￥2743.60"));
    }
}
