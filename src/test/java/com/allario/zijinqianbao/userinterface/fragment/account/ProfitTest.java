/*
 * Seeds yesterday's profit rows for a signed-in user with no cash, then opens the profit screen
 * from the 我 tab. It checks the total and that the day gets a single bar. It then switches the
 * interest type from cash to gold and reads the choice back from the server state.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.AccountGoldArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Yesterday's profit in cash and gold, and how interest is paid. */
public class ProfitTest extends MyAccount {

    @Test
    public void profitAndInterestType() {
        AccountFragment tab = tab("13900000031", "0");
        String yesterday = LocalDate.now().minusDays(1).toString();
        // 1.25 + 0.75 = 2.00, the total the profit screen must show; both rows carry yesterday's
        // date, so they must fold into one bar.
        for (String amount : new String[]{"1.25", "0.75"}) { // two fixed-term holdings paid interest yesterday
            state().table(AccountGoldArea.PROFIT).add(Reply.map("userId", user.userId, "proFinanceType", 2,
                    "proSettleAmount", new BigDecimal(amount), "proSettleGold", BigDecimal.ZERO, "proSettleDate", yesterday));
        }
        tap(tab, R.id.lyYesterday);
        AccountProfitFragment profit = nextScreen(tab.getActivity());
        assertTrue(shows(profit, "2.00"));
        List<TextView> bars = all(profit.getView(), TextView.class, new ArrayList<>());
        // Keeps only the text views whose text equals yesterday's date as LocalDate prints it.
        bars.removeIf(v -> !v.getText().toString().equals(yesterday));
        assertEquals(1, bars.size()); // one bar a day
        tap(profit, R.id.tvProfitType);
        ProfitTypeFragment type = nextScreen(profit.getActivity());
        assertTrue(((RadioButton) view(type, R.id.rbCash)).isChecked());
        tap(type, R.id.rbGold);
        press("确定");
        assertTrue(((RadioButton) view(type, R.id.rbGold)).isChecked());
        // Choosing gold and confirming must store 1 for this user in the gold area's interest type
        // map.
        assertEquals(1, (int) state().ext(AccountGoldArea.Data.class).interestType.get(user.userId));
    }
}
