/*
 * Reserves a gold bar from the 商城 tab: the buy sheet, the order paid with beans and then cash,
 * 我的预定, the expiry setting and its fee, and what expiry pays back. A second test covers the
 * refusals: no real name, too little cash and an order that times out. The helpers chain in order:
 * sheet opens the buy dialog, order confirms it and ticks the agreement, and pay enters the trade
 * password. tab, which GoldPriceTest also uses, builds MainActivity, fires its first scheduled
 * alarm so the price is loaded, and then picks a tab.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.PeaArea;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.MeTab;
import com.callerix.library.manager.AppStatusManager;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 商城 → 预约 a gold bar and pay (beans, then cash), 我的预定, the expiry setting and the expiry. */
public class ReserveTest extends MeTab {

    @Test
    public void reservePaySetAndExpire() {
        // Tab index 3 is 商城.
        ReserveFragment mall = tab(3, ReserveFragment.class);
        Account a = verified(login("13900001101"), "6000.00");
        // The beans are set after verified has reloaded the user, so only the server sees them
        // when the order is priced.
        a.goldBeans = 500;
        Dialog sheet = sheet(mall);
        assertTrue(dialogShows("紫金价: 281.36元/克"));
        ((EditText) sheet.findViewById(R.id.tv_gold_num)).setText("2");
        // The sheet gives the full price and the beans the reservation will earn.
        assertTrue(dialogShows("5627.20元"));
        assertTrue(dialogShows("2081个"));
        ReserveOrderFragment order = order(mall, sheet);
        // The beans checkbox starts ticked, so the held beans are used first.
        assertTrue(((CheckBox) view(order, R.id.chbPea)).isChecked());
        // 5627.20 less 500 beans at 0.01 yuan each (5.00) is 5622.20 to pay.
        assertTrue(shows(order, "支付 ￥5622.20"));
        pay(view(order, R.id.tvPay));
        assertEquals("购买成功！请到我的预定查看详情", toast());
        // 6000.00 less 5622.20 leaves 377.80.
        assertEquals(new BigDecimal("377.80"), a.cash);
        assertEquals(0, a.goldBeans);

        BuyGoldSuccessFragment done = nextScreen(order.getActivity());
        assertTrue(shows(done, "￥5622.20"));
        tap(done, R.id.btnReserveList);
        AccountReserveFragment mine = nextScreen(done.getActivity());
        // The list shows the 2081 beans the sheet promised.
        assertTrue(shows(mine, "2081"));
        assertTrue(shows(mine, "锁定金重(浮动型)30天"));
        assertTrue(shows(mine, "剩余30天"));
        // The list row is the setting button's parent, and the ListView is the row's parent.
        View setting = view(mine, R.id.tvSetting), row = (View) setting.getParent();
        ((ListView) row.getParent()).performItemClick(row, 0, 0);
        // Opening the order before any expiry operation is set is refused.
        assertEquals("请先设置到期操作", toast());
        click(setting);
        press("确认");
        // Confirming the dialog with nothing chosen is refused.
        assertEquals("请选择到期操作方式", toast());
        // The second operation opens the settings screen with 快递提货.
        choose(1);
        ActEndSettingFragment end = nextScreen(mine.getActivity());
        assertTrue(shows(end, "快递提货"));
        tap(end, R.id.tvModeSet);
        // Switching to the first operation shows a fee of 20.00.
        choose(0);
        assertTrue(shows(end, "￥20.00"));
        pay(view(end, R.id.btnCfm));
        assertEquals("到期设置成功！", toast());
        // 377.80 less the 20.00 fee leaves 357.80.
        assertEquals(new BigDecimal("357.80"), a.cash);

        // The first reservation row is moved one second into the past, under the state's lock, so
        // the next refresh treats it as expired.
        Map<String, Object> o = state().table(PeaArea.RESERVES).get(0);
        synchronized (state()) {
            o.put("bullionorderExpirationDate", System.currentTimeMillis() - 1000);
        }
        ((ReserveListFragment) mine.getChildFragmentManager().getFragments().get(0)).onPullDownToRefresh(null);
        settle();
        assertTrue(shows(mine, "已到期"));
        // bullionorderState 3 marks the order as expired.
        assertEquals(3, o.get("bullionorderState"));
        // Expiry returns 5497.20 in cash (357.80 to 5855.00) and credits the 2081 beans shown on
        // the sheet.
        assertEquals(new BigDecimal("5855.00"), a.cash);
        assertEquals(2081, a.goldBeans);
    }

    @Test
    public void refusals() {
        ReserveFragment mall = tab(3, ReserveFragment.class);
        // The sheet is opened before login, so the confirm tap below finds the user without a real
        // name.
        Dialog sheet = sheet(mall);
        Account a = login("13900001102");
        click(sheet.findViewById(R.id.tvCfm));
        assertTrue(dialogShows("尚未实名认证，请先去认证"));
        // Only 100.00 in cash, far under the price.
        verified(a, "100.00");
        ReserveOrderFragment order = order(mall, sheet);
        pay(view(order, R.id.tvPay));
        assertEquals("可用余额不足，请充值", toast());
        // Five minutes on the main looper's clock run the order's timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("订单已超时，请重新下单", toast());
        // On timeout the app starts MainActivity on its reserve page.
        assertEquals(MainActivity.PAGE_RESERVE, shadowOf(order.getActivity()).getNextStartedActivity().getIntExtra("target", 0));
        tap(order, R.id.tvPay);
        // The order screen still answers, but refuses to pay once timed out.
        assertEquals("订单支付超时，请重新下单", toast());
        // Neither refused attempt took any cash.
        assertEquals(new BigDecimal("100.00"), a.cash);
    }

    /** The user verified, with a trade password and cash, as the app reloads it. */
    private static Account verified(Account a, String cash) {
        a.realname = "张三";
        a.tradePwd = "123456";
        a.cash = new BigDecimal(cash);
        // The app reloads the user from the server so that it sees the new name, password and
        // cash; settle lets that reply arrive.
        UserRefreshManager.checkTokenLogin(RuntimeEnvironment.getApplication());
        settle();
        return a;
    }

    private static Dialog sheet(ReserveFragment mall) {
        tap(mall, R.id.tvBuy);
        return ShadowDialog.getLatestDialog();
    }

    private static ReserveOrderFragment order(ReserveFragment mall, Dialog sheet) {
        click(sheet.findViewById(R.id.tvCfm));
        ReserveOrderFragment order = nextScreen(mall.getActivity());
        // The first pay tap is refused because the agreement is not yet ticked, which also checks
        // that guard.
        tap(order, R.id.tvPay);
        assertEquals("请先阅读并同意相关协议", toast());
        tap(order, R.id.checkBox);
        return order;
    }

    /** Taps the pay button and gives the trade password. */
    private static void pay(View button) {
        click(button);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtPwd)).setText("123456");
        // 确定 sends the password and pays.
        press("确定");
    }

    /** Picks an expiry operation in the dialog shown last and confirms it. */
    private static void choose(int way) {
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // way is used as the row, the position and the id alike, so 0 is the first operation.
        ways.performItemClick(ways.getChildAt(way), way, way);
        press("确认");
    }

    /** MainActivity (as LaunchActivity leaves the app) with a tab chosen, once its alarm has fetched the gold price. */
    static <T extends Fragment> T tab(int index, Class<T> type) {
        // Sets the status that LaunchActivity would leave, so that MainActivity starts normally.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        try {
            // Sends the PendingIntent of the next scheduled alarm, which loads the gold price
            // before any tab is shown.
            shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled alarm means the price was never fetched, so the test fails here.
            throw new AssertionError(e);
        }
        settle();
        click(tabs(main).getChildAt(index));
        // Returns the first attached fragment of the requested type, and throws if the chosen tab
        // added none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + index);
    }
}
