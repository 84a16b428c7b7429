/*
 * Opens the gold price screen from the 回收 tab through ReserveTest.tab, which starts MainActivity
 * and fires its price alarm first. The test then checks today's quote and its change, the week and
 * month chart ranges, and a manual refresh after the server price is changed. It follows the
 * headlines list into a web page and checks that the reserve shortcut reopens MainActivity on its
 * reserve page.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.MeTab;
import com.callerix.library.base.framework.WebFragment;
import com.github.mikephil.charting.charts.LineChart;

import java.math.BigDecimal;

import org.junit.Test;

/** 回收 → 金价走势: today's price against yesterday's close, the day/week/month chart, 紫金头条. */
public class GoldPriceTest extends MeTab {

    @Test
    public void chartAndHeadlines() {
        // Tab index 2 is 回收.
        BuyBackFragment buyBack = ReserveTest.tab(2, BuyBackFragment.class);
        tap(buyBack, R.id.tvGoldPriceTrend);
        GoldPriceFragment price = nextScreen(buyBack.getActivity());
        assertTrue(shows(price, "金价行情：275.36元/克"));
        assertTrue(shows(price, "0.31"));
        // A change of 0.31 from a close of 275.05 (275.36 less 0.31) is about 0.113%, which shows
        // as 0.11%.
        assertTrue(shows(price, "0.11%"));
        assertTrue(shows(price, "  |  275.36 元/克"));
        assertTrue(shows(price, "美联储议息在即，金价高位震荡"));
        LineChart chart = (LineChart) view(price, R.id.goldChart);
        choose(price, R.id.rbWeek);
        // The week range plots one point per day, seven in all.
        assertEquals(7, chart.getData().getDataSetByIndex(0).values.size());
        choose(price, R.id.rbMonth);
        assertEquals(30, chart.getData().getDataSetByIndex(0).values.size());

        // The shared server state is changed while holding its own lock, as the other tests do.
        synchronized (state()) {
            state().goldPrice = new BigDecimal("280.00");
        }
        tap(price, R.id.update);
        // The refresh button queries the server again and reports the result in a toast.
        assertEquals("金价查询成功", toast());
        assertTrue(shows(price, "金价行情：280.00元/克"));
        assertTrue(shows(price, "11.05"));

        tap(price, R.id.tvMore);
        ArticleListFragment news = nextScreen(price.getActivity());
        assertTrue(shows(news, "实物金条需求回暖"));
        // The tapped row is the title's parent, and its ListView is the row's parent; position and
        // id are both 0.
        View row = (View) view(news, R.id.title).getParent();
        ((ListView) row.getParent()).performItemClick(row, 0, 0);
        WebFragment page = nextScreen(news.getActivity());
        assertTrue(shows(page.getActivity().getWindow().getDecorView(), "美联储议息在即，金价高位震荡"));

        tap(price, R.id.reserve);
        // The reserve button does not open a screen in place: it starts MainActivity with its
        // reserve page as the target extra.
        assertEquals(MainActivity.PAGE_RESERVE, shadowOf(price.getActivity()).getNextStartedActivity().getIntExtra("target", 0));
    }

    /** A radio button has no click listener of its own: its group hears the change. */
    private static void choose(GoldPriceFragment screen, int id) {
        view(screen, id).performClick();
        // The change is run through before the caller reads the chart data.
        settle();
    }
}
