/*
 * Walks one user through the 金豆 screens against the server state that MeTab's helpers expose. The
 * steps are seeding beans, claiming a task reward, sending a bean red envelope, buying the beans
 * it lacks with cash, opening the records, and leaving the screen while a send is still waiting
 * for its answer. After each step the test reads the Account returned by login directly, so each
 * balance assertion builds on the one before it and the steps must stay in this order.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.PeaArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.fragment.account.MeTab;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我 → 金豆: balance and records, claim a task's beans, send a bean red envelope, buy the beans it lacks and see it among those sent. */
public class GoldBeansTest extends MeTab {

    @Test
    public void earnAndSendGoldBeans() {
        Account a = login("13900000261");
        a.tradePwd = "123456";
        a.realname = "王五";
        a.bankCard = Reply.map("cardStatus", 1); // bound a card: the task is done
        // Seeds 300 beans on the server, and the bean screen then shows this label as one of the
        // records.
        PeaArea.beans(state(), a, 300, "注册赠送");
        AccountPeaFragment pea = open(AccountPeaFragment.class, null);
        assertTrue(shows(pea, "300"));
        assertTrue(shows(pea, "注册赠送"));

        tap(pea, R.id.rlEarnPea);
        EarnPeaFragment earn = nextScreen(pea.getActivity());
        ListView growUp = (ListView) view(earn, R.id.lvGrowUp);
        assertTrue(shows(growUp, "绑定银行卡"));
        click(find(growUp, "领取"));
        assertEquals("领取成功，获得100金豆", toast());
        // 300 seeded plus 100 claimed gives 400.
        assertEquals(400, a.goldBeans);
        assertTrue(shows(growUp, "已完成"));

        tap(pea, R.id.rlPresentPea);
        PresentPeaFragment present = nextScreen(pea.getActivity());
        assertTrue(shows(present, "可用300"));
        type(present, R.id.etPeopleNumber, "4");
        EditText beans = (EditText) view(present, R.id.etPeaNumber);
        beans.requestFocus(); // the total is typed digit by digit
        beans.append("1");
        beans.append("0");
        assertEquals("10", beans.getText().toString());
        // Three beans shared among four people is under one bean each, so the send is refused
        // before any password is asked.
        beans.setText("3");
        tap(present, R.id.tvPresentPea);
        assertEquals("单人最少1金豆", toast());
        type(present, R.id.etPeaNumber, "100");
        // One hundred beans show as 1.00 yuan, so each bean counts as 0.01 yuan.
        assertTrue(shows(present, "价值1.00元"));
        tap(present, R.id.tvPresentPea);
        pay("123456");
        assertTrue(dialogShows("恭喜发财，大吉大利"));
        // 400 less the 100 sent leaves 300.
        assertEquals(300, a.goldBeans);

        type(present, R.id.etPeaNumber, "1000");
        tap(present, R.id.tvPresentPea);
        // The user wants 1000 beans and holds 300, so 700 are missing.
        assertTrue(dialogShows("尚缺700金豆"));
        // Cash is given before the charge is opened so the payment sheet can be paid from it.
        a.cash = new BigDecimal("10");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layoutCharge));
        assertTrue(dialogShows("7.00")); // the sheet's 支付金额 is what is charged
        pay("123456");
        assertEquals("充值成功，获得700金豆", toast());
        // 300 held plus 700 bought gives 1000.
        assertEquals(1000, a.goldBeans);
        // 10 less 7.00 leaves 3; compareTo ignores scale, so 3 and 3.00 are equal here.
        assertEquals(0, new BigDecimal("3").compareTo(a.cash));

        tap(present, R.id.tvRecord);
        Fragment records = nextScreen(present.getActivity());
        // 4个 is the people count typed for the envelope sent above.
        assertTrue(shows(records, "4个"));
        assertTrue(shows(records, "进行中"));

        tap(present, R.id.tvPresentPea); // sent, and the user leaves before the answer comes
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edtPwd)).setText("123456");
        pwd.findViewById(R.id.bt_confirm).performClick();
        // The fragment is removed and the transaction is run at once, before settle lets the reply
        // in, so the answer arrives with no screen to show it.
        present.getFragmentManager().beginTransaction().remove(present).commit();
        present.getFragmentManager().executePendingTransactions();
        settle();
        // All 1000 beans are gone, so the send still went through after the screen was removed.
        assertEquals(0, a.goldBeans);
    }
}
