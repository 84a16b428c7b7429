/*
 * Five tests of what follows a tested order, each booking its own order under its own phone
 * number. They cover confirming the test result, binding a payout card from step four, selling
 * part at the locked price, a timed-price sale followed by moving the rest into current gold, and
 * paying from cash to have the gold sent back. After the UI acts, each test reads the server's
 * order map, trade table or account, so the asserted statuses and balances are what the app's
 * calls wrote.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.BuyBackArea;
import com.allario.zijinqianbao.userinterface.fragment.pea.BuyBackFragment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Accepting the platform's test result, the payout card, selling at a locked price, sending the gold back. */
public class SaleTest extends BuyBackTab {

    @Test
    public void acceptTheTestResult() {
        BuyBackFragment tab = tab();
        Map<String, Object> order = booked(login("13900000211"), 2);
        // tested(false) leaves status 7, so the process screen still asks for confirmation and
        // quotes the default result of 9.95 g.
        tested(order, false);
        tap(tab, R.id.btBuyBackStore);
        press("继续");
        BuyBackProcessFragment process = nextTracked(main);
        assertTrue(shows(process, "未及时确认视同为默认检测结果：9.95克"));
        tap(process, R.id.layoutThree);
        DetectionDetailFragment detail = nextTracked(process.getActivity());
        // 10.0000 and 9.9500 are realWeight and au9999Weight from tested, printed to four places;
        // 99.50% is realPurity.
        assertTrue(shows(detail, "10.0000克") && shows(detail, "99.50%") && shows(detail, "9.9500克"));
        ((AdapterView<?>) view(detail, R.id.imagesLv)).performItemClick(null, 1, 1);
        // Tapping the second thumbnail (position 1) opens the viewer on page 1 of the two
        // checkPhotos.
        ViewPager photos = (ViewPager) view(nextTracked(detail.getActivity()), R.id.photo_vp);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());

        tap(detail, R.id.layoutConfirmDetection);
        press("确认");
        // Confirming moves the order from status 7 to 8 and closes the detail screen.
        assertEquals(8, order.get("status"));
        assertTrue(detail.getActivity().isFinishing());
        // back restarts the process activity so it reloads, and step four now shows as the next
        // step.
        back(process);
        assertTrue(shows(process, "检测结果：9.9500g"));
        assertEquals(View.VISIBLE, view(process, R.id.ivStepFourGuide).getVisibility());
    }

    @Test
    public void payoutCardFromTheProcess() {
        BuyBackFragment tab = tab();
        Account a = login("13900000212");
        tested(booked(a, 2), true);
        // The bank list reaches BankManager asynchronously after login, and the chooser below
        // reads it, so the test waits until it is filled.
        await(() -> !BankManager.getInstance().getBankArray().isEmpty());
        tap(tab, R.id.btBuyBackStore);
        press("继续");
        BuyBackProcessFragment process = nextTracked(main);
        tap(process, R.id.layoutFour);
        AuthenticationStepOneFragment card = nextTracked(process.getActivity());
        type(card, R.id.rowName, "王五");
        type(card, R.id.rowId, "320102199003071239");
        tap(card, R.id.tvSendSMS);
        // Sending the code before a bank is chosen is refused with this toast.
        assertEquals("请选择银行", toast());
        tap(card, R.id.rowBank);
        // The chooser sets its own result on confirm; Robolectric does not route that result back,
        // so receiveResult hands it to the card screen next.
        Activity chooser = nextTracked(card.getActivity()).getActivity();
        ListView banks = first(chooser.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < banks.getCount(); i++) {
            if ("工商银行".equals(((BankEntity) banks.getItemAtPosition(i)).getItemName())) banks.performItemClick(null, i, i);
        }
        click(find(chooser.getWindow().getDecorView(), "确定"));
        ShadowActivity chosen = shadowOf(chooser);
        shadowOf(card.getActivity()).receiveResult(chooser.getIntent(), chosen.getResultCode(), chosen.getResultIntent());
        type(card, R.id.rowCard, "6222020200112233445");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // AntiShake drops a second tap within one
        tap(card, R.id.tvSendSMS);
        assertEquals("短信验证码发送成功", toast());
        // The code is taken from the server state for this phone, as the SMS would carry it.
        type(card, R.id.rowCode, state().smsCode(a.phone));
        tap(card, R.id.btnBinds);
        assertEquals("绑卡成功", toast());
        back(process);
        // After returning, step four reads as done and the guide arrow moves to step five.
        assertTrue(shows(process, "您已提供收款账号"));
        assertEquals(View.VISIBLE, view(process, R.id.ivStepFiveGuide).getVisibility());
    }

    @Test
    public void sellPartAtTheLockedPrice() {
        BuyBackFragment tab = tab();
        Account a = login("13900000213");
        withCard(a);
        Map<String, Object> order = booked(a, 2);
        tested(order, true);
        tap(tab, R.id.btBuyBackStore);
        press("继续");
        BuyBackProcessFragment process = nextTracked(main);
        tap(process, R.id.layoutFive);
        DetectionDetailFragment sell = nextTracked(process.getActivity());
        // 275.36 is the price fetched by the alarm, and this store order is charged 2 元/克.
        assertTrue(shows(sell, "275.36元/克") && shows(sell, "手续费按2元/克计算"));
        type(sell, R.id.etGoldWeight, "20");
        // 20 g is more than the 9.95 g remaining, so the input is refused and the toast names the
        // cap.
        assertEquals("当前最大可回购9.95克", toast());
        type(sell, R.id.etGoldWeight, "5");
        // 5 × 275.36 − 5 × 2
        assertTrue(shows(sell, "¥1366.80"));
        tap(sell, R.id.tvSave);
        press("确定");
        // Remaining weight drops to 9.95 − 5 = 4.95 g.
        assertTrue(shows(sell, "4.9500克"));
        // The sale is the first row of the trade table; compareTo ignores BigDecimal scale, so
        // 1366.80 and 1366.8 match.
        Map<String, Object> sale = state().table(BuyBackArea.TRADES).get(0);
        assertEquals(0, new BigDecimal("1366.80").compareTo((BigDecimal) sale.get("arrivalAmount")));
        tap(sell, R.id.layoutBuyBackStatus);
        BuyBackSingleOrderFragment sales = nextTracked(sell.getActivity());
        // The single-order list shows the 5 g sale to four places, its amount, and its pending
        // state.
        assertTrue(shows(sales, "5.0000") && shows(sales, "1366.80") && shows(sales, "审核中"));
    }

    /** The timed-price sale and the move into the current gold account (their screens take the order's arguments). */
    @Test
    public void pointPriceThenTheRestIntoCurrentGold() {
        tab();
        Account a = login("13900000214");
        withCard(a);
        Map<String, Object> order = booked(a, 2);
        tested(order, true);
        // Both screens are opened directly with these arguments. The price sale gets goldChannel 2
        // and mode 1; the transfer then gets goldChannel 1 and mode 2, with the weight left at
        // each step.
        Bundle args = new Bundle();
        args.putString("goldChannel", "2");
        args.putString("recoveryorderId", (String) order.get("recoveryorderId"));
        args.putString("mode", "1");
        args.putString("weight", "9.95");
        BuyBackPointPriceFragment point = show(BuyBackPointPriceFragment.class, args);
        assertTrue(shows(point, "275.36") && shows(point, "非紫金产品按3.0元/克计算"));
        type(point, R.id.etGoldWeight, "5");
        // The fee is 5 × 3.0 = 15.00, and the payout is 5 × 275.36 − 15 = 1361.80.
        assertTrue(shows(point, "￥15.00") && shows(point, "￥1361.80"));
        tap(point, R.id.btBuyBack);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "审核中"));

        args.putString("goldChannel", "1");
        args.putString("mode", "2");
        // 4.95 g is what the 5 g sale left of 9.95 g.
        args.putString("weight", "4.95");
        TransferAccountFragment transfer = show(TransferAccountFragment.class, args);
        type(transfer, R.id.etGoldWeight, "4.95");
        // 4.95 元 fee paid with 4.95 / 275.36 g
        assertTrue(shows(transfer, "使用0.018克流动金抵扣4.95元手续费"));
        tap(transfer, R.id.btBuyBack);
        // 4.95 − 0.018 = 4.932 g reaches the current gold account, and the order moves to status
        // 9.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "流动金已到账4.9320克"));
        assertEquals(0, new BigDecimal("4.932").compareTo(a.gold));
        assertEquals(9, order.get("status"));
        // getInstance is used only to build the arguments; show passes them to a fresh screen.
        BuyBackListFragment moved = show(BuyBackListFragment.class, BuyBackListFragment.getInstance(1, (String) order.get("orderNo")).getArguments());
        assertTrue(shows(moved, "抵扣克重") && shows(moved, "4.93"));
    }

    @Test
    public void sendTheGoldBackPaidFromCash() {
        BuyBackFragment tab = tab();
        Account a = login("13900000215");
        Map<String, Object> order = booked(a, 1);
        order.put("expressNo", "SF2001");
        tested(order, false);
        // Changes to the shared server state are made under its lock, as tested and withCard do.
        synchronized (state()) {
            a.tradePwd = "123456";
            a.cash = new BigDecimal("100");
        }
        tap(tab, R.id.btBuyBackExpress);
        press("继续");
        BuyBackProcessFragment process = nextTracked(main);
        tap(process, R.id.layoutFour);
        DetectionDetailFragment detail = nextTracked(process.getActivity());
        tap(detail, R.id.tvApplyReturn);
        ApplyReturnFragment back = nextTracked(detail.getActivity());
        // Before an insured value is entered only 25.00元 is due; insurance is then 0.5% of the
        // value entered.
        assertTrue(shows(back, "25.00元") && shows(back, "按保价金额的0.5%收取"));
        tap(back, R.id.btBuyBack);
        assertEquals("请输入保价费", toast());
        type(back, R.id.tvInsure, "2000");
        // 2000 × 0.5% = 10.00, so the total is 25 + 10 = 35.00.
        assertTrue(shows(back, "10.00元") && shows(back, "￥35.00"));
        tap(back, R.id.btBuyBack);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rlWalletPay));
        View pwd = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) pwd.findViewById(R.id.edtPwd)).setText("000000");
        click(pwd.findViewById(R.id.bt_confirm));
        // A wrong trade password is refused before any payment.
        assertEquals("交易密码错误", toast());
        ShadowDialog.getLatestDialog().dismiss(); // back to the form: the insured value changes
        type(back, R.id.tvInsure, "3000");
        tap(back, R.id.btBuyBack);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rlWalletPay));
        pwd = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 3000 × 0.5% = 15, so the total is 25 + 15 = 40.00.
        assertTrue(shows(pwd, "40.00"));
        ((android.widget.EditText) pwd.findViewById(R.id.edtPwd)).setText("123456");
        click(pwd.findViewById(R.id.bt_confirm));
        assertEquals("退货申请已提交", toast());
        assertEquals(10, order.get("status"));
        // Cash drops from 100 to 100 − 40 = 60, and the order moves to status 10.
        assertEquals(0, new BigDecimal("60").compareTo(a.cash));
    }
}
