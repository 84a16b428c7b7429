/*
 * Binds a bank card from 我 → 设置 → 我的银行卡, checks its masked display, then asks to unbind it and
 * checks the bank limit list. The bind form checks that a bank is chosen before sending the SMS.
 * The bank comes back from the chooser screen as a result, and the code is read from the server
 * state for the user's phone. The second test walks the open-account steps, each of which leads to
 * the next screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.BankLimitFragment;
import com.allario.zijinqianbao.userinterface.fragment.transaction.OpenAccountFragment;
import com.allario.zijinqianbao.userinterface.fragment.transaction.OpenAccountStepOneFragment;
import com.allario.zijinqianbao.userinterface.fragment.transaction.OpenAccountStepTwoFragment;

import org.junit.Test;

/** 我 → 设置 → 我的银行卡: bind a card with real name and SMS code, see it, ask to unbind it; bank limits; open an account. */
public class BankCardTest extends MeTab {

    @Test
    public void bindSeeAndUnbindACard() {
        AccountFragment me = me("13900000151");
        Account a = state().account("13900000151");
        // The test waits until BankManager holds a bank list before going on to the card screens.
        await(() -> !BankManager.getInstance().getBankArray().isEmpty());
        tap(me, R.id.setting);
        SettingFragment setting = nextScreen(me.getActivity());
        tap(setting, R.id.rowBank);
        BankCardFragment card = nextScreen(setting.getActivity());
        // With no card bound, the card screen offers no unbind action.
        assertFalse(shows(card, "解除绑定"));

        tap(card, R.id.addCard);
        BindsCardFragment bind = nextScreen(card.getActivity());
        type(bind, R.id.rowName, "张三");
        type(bind, R.id.rowId, "320102199003071239");
        tap(bind, R.id.tvSendSMS);
        // With the name and ID number filled in, the first missing field is the bank.
        assertEquals("请选择银行", toast());
        tap(bind, R.id.rowBank);
        BankChooseFragment choose = nextScreen(bind.getActivity());
        ListView banks = choose.listView;
        for (int i = 0; i < banks.getCount(); i++) {
            // The row whose bank name matches is clicked, which selects it in the chooser.
            if ("工商银行".equals(((BankEntity) banks.getItemAtPosition(i)).getItemName())) banks.performItemClick(null, i, i);
        }
        press(choose, "确定");
        // returnResult hands the chooser's pick back to the bind form, which then shows the bank
        // name.
        returnResult(choose, bind);
        assertTrue(shows(bind, "工商银行"));
        type(bind, R.id.rowCard, "6222020200112233445");
        tap(bind, R.id.tvSendSMS);
        assertEquals("短信验证码发送成功", toast());
        // The code is looked up by the user's phone, not by the card number.
        type(bind, R.id.rowCode, state().smsCode("13900000151"));
        tap(bind, R.id.btnBinds);
        assertTrue(dialogShows("恭喜您，绑卡成功"));
        // Binding also records the real name on the account.
        assertEquals("张三", a.realname);
        press("知道了");

        // the card screen reloads with the refreshed user
        assertTrue(shows(card, "工商银行"));
        // The mask keeps the first four and the last four digits of the card number.
        assertTrue(shows(card, "卡号：6222********3445"));
        tap(card, R.id.tvUnbind);
        press("立即解绑");
        // The unbind request sets the account card's cardStatus to 3.
        assertEquals(3, a.bankCard.get("cardStatus"));
        assertTrue(dialogShows("解绑申请已提交"));
        // The card stays listed, shown as in progress.
        assertTrue(shows(card, "处理中（不可使用）"));

        press(card, "银行限额");
        BankLimitFragment limits = nextScreen(card.getActivity());
        assertTrue(shows(limits, "工商银行单笔限额50000,日积累限额200000"));
        assertTrue(shows(limits, "中国银行暂不支持快捷充值"));
    }

    /** The open-account walk-through (pea.TransactionFragment's 更多 opens it): steps one to three, no request. */
    @Test
    public void openAnAccountStepByStep() {
        login("13900000152");
        OpenAccountFragment open = open(OpenAccountFragment.class, null);
        tap(open, R.id.btFastOpenAccount);
        OpenAccountStepOneFragment one = nextScreen(open.getActivity());
        assertTrue(shows(one, "13900000152"));
        tap(one, R.id.btnBinds);
        OpenAccountStepTwoFragment two = nextScreen(one.getActivity());
        tap(two, R.id.btnBinds);
        // Step two's button opens a screen that reports success.
        assertTrue(shows(nextScreen(two.getActivity()), "开户成功"));
    }
}
