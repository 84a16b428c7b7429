/*
 * Follows gold out of the current account. The first test moves current grams into a fixed-term
 * product chosen on a separate picker screen. It checks the chosen product and the grams in the
 * regular table, and that the current screen reloads with the lower weight. The other two tests
 * seed fixed-term and steady holdings straight into the server tables. They then walk from the
 * holding summary down to the detail and invoice screens.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.AccountGoldArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Current gold into a fixed-term product, fixed-term and steady holdings, their invoices. */
public class GoldHoldingTest extends MyAccount {

    @Test
    public void currentIntoRegular() {
        AccountGoldFragment gold = gold("13900000051", "10", "0");
        tap(gold, R.id.rowRegular);
        AccountCurrentFragment current = nextScreen(gold.getActivity());
        assertTrue(shows(current, "10.0000克"));
        tap(current, R.id.rowTransfer);
        AccountGoldTransferFragment transfer = nextScreen(current.getActivity());
        type(transfer, R.id.rowWeight, "20");
        tap(transfer, R.id.btnCfm);
        // 20 g is more than the 10 g of current gold available to move.
        assertEquals("可转克重不足，请重新输入", toast());
        type(transfer, R.id.rowWeight, "4");
        tap(transfer, R.id.btnCfm);
        assertEquals("请选择定期产品", toast());
        tap(transfer, R.id.rowProduct);
        // The product picker is its own activity started for a result; the test picks there and
        // then hands the picker's result back to the transfer screen with result().
        Activity pick = next(transfer.getActivity());
        Fragment products = screen(pick);
        assertTrue(shows(products, "定期金90天"));
        ListView list = first(products.getView(), ListView.class);
        // Selects the second row, the product that ends up stored with id rg90.
        list.performItemClick(list.getChildAt(1), 1, 1);
        tap(products, com.callerix.library.R.id.top_right_tv); // 确定
        result(transfer.getActivity(), pick);
        assertTrue(shows(transfer, "定期金90天"));
        type(transfer, R.id.rowPwd, "123456");
        tap(transfer, R.id.btnCfm);
        assertTrue(ShadowToast.showedToast("活期转定期成功")); // other toasts may follow
        List<Map<String, Object>> regular = state().table(AccountGoldArea.REGULAR);
        assertEquals("rg90", regular.get(0).get("proFinanceId"));
        // The regular row holds the 4 g just moved, and the current holding drops to 10 − 4 = 6 g.
        assertEquals(0, new BigDecimal("4").compareTo((BigDecimal) regular.get(0).get("proNumber")));
        assertTrue(shows(current, "6.0000克")); // the current gold screen reloads
    }

    @Test
    public void regularHoldingAndInvoice() {
        AccountGoldFragment gold = gold("13900000052", "5", "0");
        long now = System.currentTimeMillis();
        // One fixed-term row: 5 g bought at 270 per gram for a 30-day term, neither complete nor
        // expired, with an invoice image path.
        state().table(AccountGoldArea.REGULAR).add(Reply.map("userId", user.userId, "tradeId", "R1", "proFinanceName", "定期金30天",
                "proPrice", new BigDecimal("270"), "proFinanceRate", new BigDecimal("3"), "startInterestTime", now,
                "endInterestTime", now + 30 * 86400000L, "proBuyTime", now, "proNumber", new BigDecimal("5"), "isComplete", 0,
                "isExpire", 0, "settledTo", now, "invoice", Reply.map("url", "productPic/invoice.png")));
        tap(gold, R.id.rowFixedTime);
        AccountRegularFragment regular = nextScreen(gold.getActivity());
        assertTrue(shows(regular, "5.0000"));
        tap(regular, R.id.rowRegular);
        RegularOfMineFragment mine = nextScreen(regular.getActivity());
        assertTrue(shows(mine, "定期金30天") && shows(mine, "270.00元 / 克"));
        tap(mine, R.id.tvDetail);
        AccountRegularDetailFragment detail = nextScreen(mine.getActivity());
        // 1350.00 is the cost of the holding, 5 g × 270, and 3.00% is the stored rate of 3.
        assertTrue(shows(detail, "投资中") && shows(detail, "3.00%") && shows(detail, "1350.00元"));
        tap(detail, R.id.showInvoice);
        AccountShowInvoiceFragment invoice = nextScreen(detail.getActivity());
        tap(invoice, R.id.btnDownload);
        assertEquals("文件下载成功，保存目录为/zjqb/cache_dir/", toast());
    }

    @Test
    public void steadyHoldingAndInvoice() {
        AccountFragment tab = tab("13900000053", "0");
        long now = System.currentTimeMillis();
        // One steady order of 10 g at 275.36, paying 2753.60. Its expected earnings of 33.95 agree
        // with 2753.60 × 5% × 90 / 365 ≈ 33.95. Earnings start a day after the trade and settle at
        // day 91. The invoice carries only a remark and no image.
        state().table(AccountGoldArea.STEADY).add(Reply.map("userId", user.userId, "orderNo", "S1", "productInformationName", "稳健金90天",
                "tradeTotalPayment", new BigDecimal("2753.60"), "proPrice", new BigDecimal("275.36"), "tradeTime", now,
                "proNumber", new BigDecimal("10"), "expectedEarnings", new BigDecimal("33.95"), "rate", new BigDecimal("5"), "deadline", 90,
                "state", 0, "earningsStarting", now + 86400000L, "settlementDate", now + 91 * 86400000L, "paidBack", false,
                "invoice", Reply.map("remark", "纸质发票已随金条寄出")));
        tap(tab, R.id.lySteady);
        AccountSteadyFragment steady = nextScreen(tab.getActivity());
        assertTrue(shows(steady, "33.95") && shows(steady, "2753.60"));
        tap(steady, R.id.rowSteady);
        SteadyOfMineFragment mine = nextScreen(steady.getActivity());
        assertTrue(shows(mine, "稳健金90天") && shows(mine, "预期收益：33.95元"));
        tap(mine, R.id.tvDetail);
        AccountSteadyDetailFragment detail = nextScreen(mine.getActivity());
        assertTrue(shows(detail, "募集中") && shows(detail, "--"));
        tap(detail, R.id.showInvoice);
        // An invoice with only a remark is shown as that text on the next screen.
        assertTrue(shows(nextScreen(detail.getActivity()), "纸质发票已随金条寄出"));
    }
}
