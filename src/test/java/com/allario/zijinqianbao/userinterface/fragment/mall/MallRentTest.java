/*
 * Checks the rentals screen reached from the 我 tab by seeding rental rows into the shared server
 * state, driving the screens, and then reading the same row maps and the account. signIn opens
 * MainActivity on tab 4 and gives the user cash and a trade password, and rentals adds two rows
 * for that user. Each test then opens the screen through lyRent, ticks rows on the 待归还 page with
 * tick, and acts on them. The password typed by pay and at renewal matches the one signIn stores.
 * The table holds the very maps that rentals returns, so changes to rentStatus and endDate are
 * read straight from rows[].
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.MallOrderArea;
import com.allario.zijinqianbao.server.Reply;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Rentals: renew, buy out, return by express and confirm the return. */
public class MallRentTest extends MallTest {

    /**
     * One day in milliseconds, used for every start, end and return time below.
     */
    private static final long DAY = 86400000L;

    /** Two rentals of 足金转运珠 (560 deposit, 30 rent for 30 days) that started ten days ago. */
    private static Map<String, Object>[] rentals(Account me) {
        // Both rows share one clock reading, so their dates match exactly. The extra half day on
        // endDate keeps the end off an exact whole-day offset from now while the test runs.
        long now = System.currentTimeMillis();
        // Java cannot create an array of a generic type, so a raw Map[] is made and the unchecked
        // assignment is silenced.
        @SuppressWarnings("unchecked")
        Map<String, Object>[] rows = new Map[2];
        for (int i = 0; i < 2; i++) {
            rows[i] = Reply.map("userId", me.userId, "rentinggoodsdetailId", "r" + i, "orderId", "R" + i, "productId", "p3",
                    "productName", "足金转运珠", "specifications", "2g", "thumbnail", "productPic/p3.png", "price", 560,
                    "totalDiposit", 560, "totalRental", 30, "rentDays", 30, "startDate", now - 10 * DAY,
                    "endDate", now + 20 * DAY + DAY / 2, "createTime", now - 10 * DAY, "rentStatus", "1", "status", 1);
            // Each server-table change in these tests is made while holding the state's monitor,
            // as state changes are elsewhere in this document.
            synchronized (state()) {
                state().table(MallOrderArea.RENTS).add(rows[i]);
            }
        }
        return rows;
    }

    /** The 我 tab's 我的租约 with a signed-in user who has cash and a trade password. */
    private static Account signIn(Activity[] main) {
        main[0] = mainTab(4);
        Account me = login("13900000021");
        synchronized (state()) {
            me.cash = new BigDecimal("1000");
            me.tradePwd = "135790";
        }
        return me;
    }

    /** The list page of the rentals screen for a tab (0 待归还, 1 归还中, 2 已归还). */
    private static ListView page(Activity rentals, int tab) {
        // The screen's pages are child fragments told apart only by their "status" argument, so
        // the page is found by that value rather than by its position. If no page has that status,
        // the test fails with an AssertionError.
        for (Fragment f : screen(rentals).getChildFragmentManager().getFragments()) {
            if (f instanceof MallRentListFragment && f.getArguments().getInt("status") == tab) {
                return list(f.getView());
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /**
     * Depth-first search for the first ListView under v. It returns null when there is none, so
     * callers that need a list must check for null. The loop condition stops at once when v is not
     * a ViewGroup, which also makes the cast safe.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Rows are counted after the list's header views, and getChildAt only reaches rows that are
     * laid out, so row must be on screen. Because performClick toggles the box, ticking the same
     * row twice clears it again.
     */
    private static void tick(Activity rentals, int row) {
        ListView list = page(rentals, 0);
        list.getChildAt(list.getHeaderViewsCount() + row).findViewById(R.id.checkBox).performClick(); // toggles it
        settle();
    }

    /**
     * Submits, then types into the password sheet that opened last. The password must equal the
     * tradePwd that signIn stores.
     */
    private static void pay(Activity screen) {
        click(screen.findViewById(R.id.tvSubmit));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edtPwd)).setText("135790");
        click(pwd.findViewById(R.id.bt_confirm));
    }

    @Test
    public void renewForEightDaysAndBuyOut() {
        Activity[] main = new Activity[1];
        Account me = signIn(main);
        Map<String, Object>[] rows = rentals(me);
        long end = (long) rows[0].get("endDate");
        // lyRent on the 我 tab opens the rentals screen as the next activity.
        click(main[0].findViewById(R.id.lyRent));
        Activity rentals = next(main[0]);
        CheckBox all = ((MallRentOrderFragment) screen(rentals)).checkBox;
        // Ticking and then clearing the select-all box leaves no row selected, so the renewal
        // below is refused with the 请先选择租赁商品 toast.
        all.performClick(); // all (a check box has no click listener)
        settle();
        all.performClick(); // then none
        settle();
        click(rentals.findViewById(R.id.tvRelet));
        assertEquals("请先选择租赁商品", toast());
        tick(rentals, 0);
        click(rentals.findViewById(R.id.tvRelet));
        Activity renew = next(rentals);
        EditText days = renew.findViewById(R.id.edtCount);
        // Three days is below the minimum, so submitting raises the count to 7 and opens a charge
        // dialog. That dialog is dismissed so the count can be raised to 8 before paying.
        days.setText("3");
        click(renew.findViewById(R.id.tvSubmit));
        assertEquals("7", days.getText().toString()); // 7 days is the least, and what is charged shows
        ShadowDialog.getLatestDialog().dismiss();
        click(renew.findViewById(R.id.btnCountUp)); // one more
        click(renew.findViewById(R.id.tvSubmit));
        EditText pwd = ShadowDialog.getLatestDialog().findViewById(R.id.edtPwd);
        pwd.setText("135790");
        // Here the password is confirmed with the keyboard's enter key, down and then up, instead
        // of the confirm button that pay uses.
        pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); // the keyboard's enter key
        pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals("续租成功", toast());
        // Renewing 8 days moves the renewed row's end date forward by exactly 8 × DAY.
        assertEquals(end + 8 * DAY, rows[0].get("endDate"));
        assertEquals(0, new BigDecimal("998.16").compareTo(me.cash)); // 560 × 15% × 8 / 365

        // Buying out the second rental, which was not renewed. 30 rent over 30 days is 1 a day,
        // and 20 days are unused, so 20.00 is refunded. That takes cash from 998.16 to 1018.16,
        // and the row's rentStatus becomes "4".
        tick(rentals, 1);
        click(rentals.findViewById(R.id.tvBuyout));
        Activity buy = next(rentals);
        assertEquals(true, shows(buy.findViewById(R.id.tvReturnMoney), "20.00")); // 20 days of rent unused
        pay(buy);
        assertEquals("买断成功", toast());
        assertEquals("4", rows[1].get("rentStatus"));
        assertEquals(0, new BigDecimal("1018.16").compareTo(me.cash));
    }

    @Test
    public void returnByExpressAndConfirmTheRefund() {
        Activity[] main = new Activity[1];
        Account me = signIn(main);
        Map<String, Object>[] rows = rentals(me);
        click(main[0].findViewById(R.id.lyRent));
        Activity rentals = next(main[0]);
        tick(rentals, 0);
        // Returning needs a store or a courier. Each missing choice is refused with its own toast
        // before anything is submitted.
        click(rentals.findViewById(R.id.tvReturn));
        Activity back = next(rentals);
        click(back.findViewById(R.id.tvSubmit));
        assertEquals("请选择归还门店", toast());
        // Choosing express reveals the courier row. The courier is then picked by its name in the
        // dialog that rowExpress opens.
        back.findViewById(R.id.rbExpress).performClick(); // a radio button has no click listener
        settle();
        click(back.findViewById(R.id.tvSubmit));
        assertEquals("请选择快递公司", toast());
        click(back.findViewById(R.id.rowExpress));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "顺丰速运"));
        ((EditText) back.findViewById(R.id.tvExpressNumber)).setText("SF1000000001");
        click(back.findViewById(R.id.tvSubmit));
        assertEquals("归还信息已提交", toast());
        // A submitted return moves the row from "1" to "2", the status of the 归还中 page.
        assertEquals("2", rows[0].get("rentStatus"));

        synchronized (state()) { // the parcel arrived three days ago and was checked
            rows[0].put("returnTime", System.currentTimeMillis() - 3 * DAY);
        }
        // The rentals screen is opened again so its pages load the row with its new status and the
        // returnTime that was just set.
        click(main[0].findViewById(R.id.lyRent));
        rentals = next(main[0]);
        // 确认归还 is looked up by its text on the 归还中 page (tab 1). Confirming on the next screen
        // moves the row to "3" and credits the account.
        click(text(page(rentals, 1), "确认归还"));
        click(next(rentals).findViewById(R.id.tvReturnCfm));
        assertEquals("确认归还成功，押金已退回账户", toast());
        assertEquals("3", rows[0].get("rentStatus"));
        assertEquals(0, new BigDecimal("1581.00").compareTo(me.cash)); // the deposit, and the rent of the 21 days left when it arrived
    }
}
