/*
 * Redeems a code on the redeem screen. An empty field and an unknown code are refused with toasts.
 * A known code adds a coupon row for the user and appears in the record list, and redeeming it
 * again is refused.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;

import java.util.Map;

import org.junit.Test;

/** 我 → 兑金码: redeem a code for a coupon; the record list and the rules. */
public class RedeemCodeTest extends MeTab {

    @Test
    public void redeemACode() {
        Account a = login("13900000221");
        RedeemCodeFragment redeem = open(RedeemCodeFragment.class, null);
        tap(redeem, R.id.btnRedeem);
        assertEquals("请输入兑换码", toast());
        type(redeem, R.id.edtRedeemCode, "NOPE");
        tap(redeem, R.id.btnRedeem);
        assertEquals("兑换码不存在或已失效", toast());
        // ZJQB2018 is a code the server state accepts, granting the coupon checked below.
        type(redeem, R.id.edtRedeemCode, "ZJQB2018");
        tap(redeem, R.id.btnRedeem);
        assertTrue(dialogShows("兑换码兑换成功"));
        press("确定");
        Map<String, Object> coupon = state().table(AccountArea.COUPONS).get(0);
        assertEquals(a.userId, coupon.get("userId"));
        assertEquals("10元投资红包", coupon.get("giftName"));
        Fragment records = null;
        // The record list is looked up among the redeem screen's sibling fragments, not its
        // children; the last match is kept.
        for (Fragment f : redeem.getFragmentManager().getFragments()) {
            if (f instanceof RedeemRecordFragment) records = f;
        }
        assertTrue(shows(records, "ZJQB2018"));
        assertTrue(shows(records, "新用户兑换活动"));
        // The code is still in the field, so this tap redeems the same code a second time.
        tap(redeem, R.id.btnRedeem);
        assertEquals("该兑换码已兑换过", toast());
    }
}
