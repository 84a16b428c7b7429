/*
 * Drives the cash screens end to end under Robolectric, checking toasts, dialogs, on-screen text
 * and the server state. Each test starts from the account tab of a new phone number opened with a
 * given cash balance. Recharge goes through card entry, confirmation and an SMS code, and the bank
 * first reports the payment unpaid, then paid. Withdraw goes through the amount limits and the
 * fee. The third test seeds two cash records and filters them by type. Balances are compared with
 * compareTo, so 100 and 100.00 count as equal.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Recharge by bank card, withdraw to it, the cash account and its records. */
public class CashTest extends MyAccount {

    @Test
    public void recharge() {
        AccountFragment tab = tab("13900000021", "0");
        tap(tab, R.id.btnRecharge);
        RechargeFragment recharge = nextScreen(tab.getActivity());
        assertTrue(shows(recharge, "工商银行"));
        tap(recharge, R.id.btnRecharge);
        // Tapping before any amount is typed is rejected, and the confirm screen does not open.
        assertEquals("请输入正确的充值金额", toast());
        type(recharge, R.id.rowAmt, "100");
        tap(recharge, R.id.btnRecharge);
        RechargeCfmFragment cfm = nextScreen(recharge.getActivity());
        tap(cfm, R.id.btnCfm);
        // Confirmation needs an SMS code to have been requested first; the code typed next is read
        // from the server state for this user's phone.
        assertEquals("请先获取验证码", toast());
        tap(cfm, R.id.tvSendSMS);
        assertEquals("短信验证码发送成功", toast());
        type(cfm, R.id.rowCode, state().smsCode(user.phone));
        pause1s();
        tap(cfm, R.id.btnCfm);
        assertEquals("银行扣款尚未完成，请稍后查看充值记录", toast()); // the bank answers unpaid
        // Only one order exists at this point, so the first key of the orders map is the one just
        // placed; marking it paid lets the second confirm succeed.
        String orderNo = state().ext(AccountArea.Data.class).orders.keySet().iterator().next();
        state().setPaid(orderNo);
        pause1s();
        tap(cfm, R.id.btnCfm);
        assertTrue(dialogShows("恭喜您，充值成功"));
        assertEquals(0, new BigDecimal("100").compareTo(user.cash));
        tap(recharge, com.callerix.library.R.id.top_right_tv);
        RechargeRecordFragment records = nextScreen(recharge.getActivity());
        assertTrue(shows(records, "+100.00"));
    }

    @Test
    public void withdraw() {
        AccountFragment tab = tab("13900000022", "500");
        tap(tab, R.id.btnWithdraw);
        assertTrue(dialogShows("去买金")); // the detainment ad
        press("继续提现");
        WithdrawalFragment first = nextScreen(tab.getActivity());
        assertTrue(shows(first, "可提现余额：500.00元"));
        type(first, R.id.rowAmt, "."); // the start of ".5": not a number yet
        type(first, R.id.rowAmt, "5");
        // The amount just entered is below the 10.00 minimum, so the next screen does not open.
        tap(first, R.id.btnNext);
        assertEquals("最小提现金额为10.00元", toast());
        type(first, R.id.rowAmt, "600");
        tap(first, R.id.btnNext);
        assertEquals("可提现余额为500.00元", toast());
        type(first, R.id.rowAmt, "100");
        assertTrue(shows(first, "手续费：2.00元"));
        tap(first, R.id.btnNext);
        WithdrawalCfmFragment cfm = nextScreen(first.getActivity());
        tap(cfm, R.id.tvSendSMS);
        assertEquals("短信验证码发送成功", toast());
        type(cfm, R.id.rowCode, state().smsCode(user.phone));
        type(cfm, R.id.rowPwd, "123456");
        tap(cfm, R.id.btnCfm);
        assertTrue(dialogShows("恭喜您，提现申请成功"));
        // 500 − 100 = 400: the balance drops by exactly the amount asked for, and the 2.00 fee
        // shown earlier is not taken from it as well.
        assertEquals(0, new BigDecimal("400").compareTo(user.cash));
        tap(first, com.callerix.library.R.id.top_right_tv);
        WithdrawRecordFragment records = nextScreen(first.getActivity());
        assertTrue(shows(records, "-100.00"));
    }

    @Test
    public void cashAccountAndFilter() {
        AccountFragment tab = tab("13900000023", "30");
        // The two seeded records add to the opening 30 to give the 100.00 checked on the amount
        // screen: 30 + 50 + 20 = 100.
        AccountArea.cash(state(), user, "1", "充值", new BigDecimal("50"));
        AccountArea.cash(state(), user, "7", "邀请奖励", new BigDecimal("20"));
        tap(tab, R.id.lyAvailable);
        AccountAmtFragment amt = nextScreen(tab.getActivity());
        assertTrue(shows(amt, "100.00"));
        tap(amt, com.callerix.library.R.id.top_right_tv);
        CashDetailFragment detail = nextScreen(amt.getActivity());
        assertTrue(shows(detail, "邀请奖励") && shows(detail, "+50.00"));
        tap(detail, com.callerix.library.R.id.top_right_tv); // 筛选: the types
        GridView types = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.filterGrid);
        types.performItemClick(null, 1, 1); // 充值
        tap(detail, com.callerix.library.R.id.top_right_tv); // 确定
        // After the filter is confirmed, only the type "1" record is listed, so the reward row is
        // gone while the +50.00 recharge stays.
        assertTrue(!shows(detail, "邀请奖励") && shows(detail, "+50.00"));
    }
}
