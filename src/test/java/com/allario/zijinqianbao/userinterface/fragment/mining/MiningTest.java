/*
 * Drives the 挖矿 tab of MainActivity and the gold rice and ore screens it leads to, asserting both
 * on the UI and on the server-side Account and the MiningArea.Game extension. Each test logs in a
 * fresh phone number; the ones that pay first go through wallet, which gives cash and a trade
 * password and makes the app reload the user. main() starts from the launcher with no user in
 * memory, so the app has to restore the session itself before the tab is read. Dialog views are
 * found through dialogView, which searches dialogs from newest to oldest, and every payment goes
 * through pay, whose password matches the one wallet sets. Game state such as gifted, digs and
 * found is read from, or written to, the server extension directly.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.server.MiningArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.card.GoldOreChargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallAddrChooseFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.EarnKimmyFragment;
import com.baidu.mapapi.map.MapView;
import com.callerix.library.base.framework.HP_Fragment;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The 挖矿 tab (MainActivity tab 0) and the gold rice and ore screens it leads to. */
public class MiningTest extends AppTest {

    /** The first-time gift, then the daily sign-in dialog that follows it. */
    @Test
    public void giftThenSignIn() {
        // A fresh account has had no gift yet, so the tab offers 全部收下.
        Account a = login("13911110001");
        Activity main = main();
        View tab = tab(main);
        TextView receive = tab.findViewById(R.id.tvReceive);
        // Before the gift the button reads 全部收下. After claiming it reads 去找矿, which is the button
        // mapAndDig uses to reach the map.
        assertEquals("全部收下", receive.getText().toString());
        click(receive);
        assertEquals("领取成功，获得土拨鼠x1、金米x10", toast());
        assertEquals("去找矿", receive.getText().toString());
        click(dialogView(R.id.tvSign));
        assertEquals("签到成功，获得5粒金米", toast());
        // 10 rice from the gift plus 5 from signing in gives 15.
        assertEquals(15, a.kimmy);
        assertTrue(shows(tab, "金米x15"));
    }

    /** Feeding with too little rice offers to share or buy; with rice it costs one grain and gives a dig. */
    @Test
    public void feedTheMarmot() {
        Account a = login("13911110002");
        Activity main = main();
        View tab = tab(main);
        // With no rice, tapping the rice icon opens a dialog offering to buy or to earn by
        // sharing, instead of feeding.
        click(tab.findViewById(R.id.ivGoldRice));
        assertTrue(shows(dialogView(R.id.tvDesc), "投食一次最少1粒金米，数量不足"));
        click(dialogView(R.id.tvCharge));
        assertTrue(screen(next(main)) instanceof GoldRiceChargeFragment);
        click(tab.findViewById(R.id.ivGoldRice));
        click(dialogView(R.id.tvEarn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Sharing through the first share target credits 5 rice, which the next assertions check.
        share(0);
        assertEquals(5, a.kimmy);
        assertTrue(shows(tab, "金米x5"));
        // With rice in hand the same tap feeds instead. It costs one grain (5 → 4) and records one
        // dig for this user.
        click(tab.findViewById(R.id.ivGoldRice));
        assertEquals(4, a.kimmy);
        assertEquals(1, (int) state().ext(MiningArea.Game.class).digs.get(a.userId));
        assertTrue(shows(tab, "金米x4"));
    }

    /** From 去找矿 to the map, a mine's detail, digging (hungry until fed, rice earned and bought there) and claiming the ore. */
    @Test
    public void mapAndDig() {
        Account a = wallet(login("13911110003"));
        // Marks the gift as given, so tvReceive reads 去找矿 and opens the map straight away.
        state().ext(MiningArea.Game.class).gifted.add(a.userId);
        Activity main = main();
        click(tab(main).findViewById(R.id.tvReceive));
        Activity map = next(main);
        // This mine's marker opens a dialog naming 福建上杭, and its tvMining button opens the dig
        // screen.
        tapMarker(map.findViewById(R.id.bmapView), 25.183012, 116.409421);
        assertTrue(shows(dialogView(R.id.tvDesc), "福建上杭"));
        click(dialogView(R.id.tvMining));
        Activity dig = next(map);
        assertTrue(shows(dig.findViewById(R.id.tvName), "紫金山金铜矿"));
        click(dig.findViewById(R.id.ivMining));
        // Digging before feeding shows the hungry marmot and finds no ore.
        assertEquals(View.VISIBLE, dig.findViewById(R.id.ivDialogHungry).getVisibility());
        click(dig.findViewById(R.id.ivGoldRice)); // no rice: 金米不足 → 分享赚金米, and the dig screen shows what was earned
        click(dialogView(R.id.tvEarn));
        share(0);
        assertTrue(shows(dig.findViewById(R.id.tvGoldRiceNumber), "5"));
        // Emptying rice directly on the server makes the next tap take the 金米不足 path again, this
        // time to buying.
        a.kimmy = 0; // spent elsewhere
        click(dig.findViewById(R.id.ivGoldRice)); // 金米不足 → 购买, and the dig screen shows what was bought
        click(dialogView(R.id.tvCharge));
        View buy = ((GoldRiceChargeFragment) screen(next(dig))).getView();
        // The second package gives 25 rice. The count starts from 0 after the reset, so the dig
        // screen must show 25.
        click(cell(buy, 1));
        ((CheckBox) buy.findViewById(R.id.cbWalletPay)).setChecked(true);
        click(buy.findViewById(R.id.tvConfirm));
        pay();
        assertTrue(shows(dig.findViewById(R.id.tvGoldRiceNumber), "25"));
        // Feeding and then digging leaves ore waiting to be claimed, and a further dig is refused
        // while any is unclaimed.
        click(dig.findViewById(R.id.ivGoldRice));
        click(dig.findViewById(R.id.ivMining));
        assertTrue(shows(dig.findViewById(R.id.tvMiningResultDialog), "请点击领取"));
        click(dig.findViewById(R.id.ivMining));
        assertEquals("您还有待领取的矿石，请先点击领取矿石", toast());
        // The number of ores found and their total grams are read from the server. Each marmot tap
        // claims one ore, and afterwards the account's ore must equal the summed grams.
        int ores = state().ext(MiningArea.Game.class).found.get(a.userId).size();
        int grams = 0;
        for (int g : state().ext(MiningArea.Game.class).found.get(a.userId).values()) grams += g;
        for (int i = 0; i < ores; i++) click(dig.findViewById(R.id.ivMarmot));
        assertEquals(grams, a.ore.intValue());
        assertTrue(shows(dialogView(R.id.tvTotalNumber), String.valueOf(grams)));
        assertEquals(View.VISIBLE, dig.findViewById(R.id.layoutNext).getVisibility());
    }

    /** Ore for a product (from the ore ledger's 提取矿石): count, address, wallet payment. */
    @Test
    public void exchangeOre() {
        Account a = wallet(login("13911110004"));
        // 100 ore covers two exchanges at 30 each.
        a.ore = new BigDecimal(100);
        state().table(AccountArea.ADDRESSES).add(Reply.map("userId", a.userId, "addrid", "ad1", "consignee", "李四",
                "mobile", "13911110004", "provincename", "福建省", "cityname", "厦门市", "detailaddr", "思明路1号", "isdefault", 1));
        AccountGoldOreFragment ledger = open(AccountGoldOreFragment.class, HP_Fragment.enableEventBus());
        click(ledger.getView().findViewById(R.id.tvEarnGoldRice));
        Activity ore = next(ledger.getActivity());
        // Each item costs 30 ore plus a 20.0 yuan processing fee.
        assertTrue(shows(ore.findViewById(R.id.tv_process_cost), "30矿石+¥20.0元加工费"));
        // The count starts at 1, so counting down is refused. Counting up makes it 2: the total is
        // 2 × 20 = ¥40.00, the ore left is 100 − 2 × 30 = 40, and the cash left is 1000 − 40 =
        // 960.
        click(ore.findViewById(R.id.btnCountDown));
        assertEquals("最少数量为1", toast());
        click(ore.findViewById(R.id.btnCountUp));
        click(ore.findViewById(R.id.tv_go));
        Activity order = next(ore);
        assertTrue(shows(order.findViewById(R.id.tvTotal), "¥40.00"));
        click(order.findViewById(R.id.tvConfirm));
        assertEquals("请选择收货地址", toast());
        click(order.findViewById(R.id.layoutIncreaseAddress));
        Activity addr = next(order);
        assertTrue(screen(addr) instanceof MallAddrChooseFragment);
        ListView list = addr.findViewById(R.id.addLv);
        // Picking the first address row returns to the order screen with that address filled in.
        // Without an address, confirming is refused.
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        assertTrue(shows(order.findViewById(R.id.tvAddress), "思明路1号"));
        ((CheckBox) order.findViewById(R.id.cbWalletPay)).setChecked(true);
        click(order.findViewById(R.id.tvConfirm));
        pay();
        assertEquals("兑换成功，商品加工完成后将尽快寄出", toast());
        assertEquals(40, a.ore.intValue());
        assertEquals(0, new BigDecimal(960).compareTo(a.cash));
    }

    /** Buying gold rice from the wallet (the screen fetches the price itself when opened from the ledger). */
    @Test
    public void buyGoldRice() {
        Account a = wallet(login("13911110005"));
        AccountGoldRiceFragment ledger = open(AccountGoldRiceFragment.class, HP_Fragment.enableEventBus());
        click(ledger.getView().findViewById(R.id.tvBuyGoldRice));
        View root = ((GoldRiceChargeFragment) screen(next(ledger.getActivity()))).getView();
        // Confirming before choosing a package is refused with a toast.
        click(root.findViewById(R.id.tvConfirm));
        assertEquals("请选择充值金米数额", toast());
        // The second package is 25 rice for 25 yuan, which takes the wallet from 1000 to 975.
        click(cell(root, 1));
        ((CheckBox) root.findViewById(R.id.cbWalletPay)).setChecked(true);
        click(root.findViewById(R.id.tvConfirm));
        pay();
        assertEquals("金米购买成功", toast());
        assertEquals(25, a.kimmy);
        assertEquals(0, new BigDecimal(975).compareTo(a.cash));
    }

    /** The gold rice ledger, then a finished earn-rice task claimed from its 领取 button; 天天领赏 opens its page. */
    @Test
    public void riceLedgerAndTasks() throws Exception {
        Account a = login("13911110006");
        // A bank card on the account makes the 绑定银行卡 task count as done, so its button offers 领取.
        a.bankCard = Reply.map("cardid", "6222000011112222");
        state().ext(MiningArea.Game.class).gifted.add(a.userId);
        // Both the count and the ledger row are seeded, so the ledger shows 10 and lists 新手礼包.
        a.kimmy = 10;
        state().table(MiningArea.KIMMY).add(Reply.map("userId", a.userId, "remark", "新手礼包",
                "createTime", System.currentTimeMillis(), "number", 10, "type", 1));
        AccountGoldRiceFragment ledger = open(AccountGoldRiceFragment.class, HP_Fragment.enableEventBus());
        View root = ledger.getView();
        assertTrue(shows(root.findViewById(R.id.tvCount), "10"));
        assertTrue(shows(root.findViewById(R.id.listView), "新手礼包"));
        click(root.findViewById(R.id.tvEarnGoldRice));
        EarnKimmyFragment tasks = screen(next(ledger.getActivity()));
        ListView list = tasks.getView().findViewById(R.id.lvDaily);
        View claim = null, daily = null;
        // Task rows are found by their visible text among the laid-out children, and their status
        // buttons are kept for clicking.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "绑定银行卡")) claim = list.getChildAt(i).findViewById(R.id.tvTaskStatus);
            if (shows(list.getChildAt(i), "天天领赏")) daily = list.getChildAt(i).findViewById(R.id.tvTaskStatus);
        }
        // The label holds two spaces, so the text must match exactly.
        assertEquals("领  取", ((TextView) claim).getText().toString());
        click(claim);
        assertEquals("用户已领取", toast());
        // Claiming the task adds 10 to the seeded 10, giving 20.
        assertEquals(20, a.kimmy);
        click(daily);
        WebView page = first(screen(next(tasks.getActivity())).getView(), WebView.class);
        // The page's content is checked by fetching the URL that the WebView last loaded.
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) { // as the page's web view loads it
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("幸运转盘"));
        }
    }

    /** The ore ledger, then buying 50 g of ore (2 g bonus) from the wallet. */
    @Test
    public void oreLedgerAndBuy() {
        Account a = wallet(login("13911110007"));
        AccountGoldOreFragment ledger = open(AccountGoldOreFragment.class, HP_Fragment.enableEventBus());
        View root = ledger.getView();
        // A new account starts with no ore.
        assertTrue(shows(root.findViewById(R.id.tvCount), "0"));
        click(root.findViewById(R.id.tvBuyGoldRice));
        GoldOreChargeFragment charge = screen(next(ledger.getActivity()));
        View buy = charge.getView();
        // The second package is 50 g for 50 yuan plus a 2 g bonus: 52 ore, and 1000 − 50 = 950
        // cash.
        click(cell(buy, 1));
        ((CheckBox) buy.findViewById(R.id.cbWalletPay)).setChecked(true);
        click(buy.findViewById(R.id.tvConfirm));
        pay();
        assertEquals(52, a.ore.intValue());
        assertEquals(0, new BigDecimal(950).compareTo(a.cash));
        // Lets the ledger refresh before its list is checked for the new purchase row.
        settle();
        assertTrue(shows(root.findViewById(R.id.listView), "充值矿石50g（送2g）"));
    }

    // ---- helpers

    /** Gives the user a real name, a trade password and 1000 yuan, and lets the app reload them. */
    private static Account wallet(Account a) {
        // These fields are set on the server account. The token check that follows makes the app
        // fetch them, so its screens see the cash and the trade password.
        a.realname = "张三";
        a.tradePwd = "123456";
        a.cash = new BigDecimal(1000);
        UserRefreshManager.checkTokenLogin(RuntimeEnvironment.getApplication());
        settle();
        return a;
    }

    /** Enters the trade password in the open password sheet and confirms. */
    private static void pay() {
        ((EditText) dialogView(R.id.edtPwd)).setText("123456");
        click(dialogView(R.id.bt_confirm));
    }

    /** The app from its launcher, past the splash, to MainActivity; a new process restores the session itself. */
    private static Activity main() {
        // With no user in memory, MainActivity has to restore the session from what is stored.
        User.setUser(null);
        Activity launch = launch();
        // Advancing the main looper by five seconds lets the launcher's delayed steps run, so that
        // the next activity is MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(launch);
    }

    /**
     * The mining tab is the MiningFragment's view among MainActivity's fragments. If there is
     * none, the test fails.
     */
    private static View tab(Activity main) {
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MiningFragment) return f.getView();
        }
        throw new AssertionError("no mining tab");
    }

    /** The view with the id in the newest shown dialog that has one. */
    private static View dialogView(int id) {
        // Dialogs are searched from the most recent back, skipping any no longer showing, so an
        // older dialog that is still open can still be found. On failure, the error names the id's
        // resource entry.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** The clickable root of a grid cell. */
    private static View cell(View root, int position) {
        // getChildAt counts only laid-out cells, so position must be on screen. Only the cell's
        // layoutRoot has the click listener.
        return ((AdapterView<?>) root.findViewById(R.id.gridView)).getChildAt(position).findViewById(R.id.layoutRoot);
    }

    /** Taps the map where the stand-in draws the marker at the point (its icon stands on the point). */
    private static void tapMarker(MapView map, double latitude, double longitude) {
        // Uses 256 × 2^5 / 360 ≈ 22.76 px per degree on both axes, measured from the view centre,
        // which stands for (39.998152, 116.276973). For the mine at (25.183012, 116.409421) that
        // gives x ≈ width/2 + 3.0 and y ≈ height/2 + 337.1 − 2. The 2 px lift puts the tap on the
        // icon above the point.
        float perDegree = (float) (256 * Math.pow(2, 5) / 360);
        float x = map.getWidth() / 2f + (float) (longitude - 116.276973) * perDegree;
        float y = map.getHeight() / 2f - (float) (latitude - 39.998152) * perDegree - 2;
        // A down and an up at the same time and place make a tap with no movement.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
