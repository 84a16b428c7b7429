/*
 * Seeds three coupons straight into the server's coupon table and checks that the coupon screen
 * sorts them onto its unused, used and expired tabs. It then checks that the expired radio button
 * moves the view pager to the third page.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.server.Reply;

import org.junit.Test;

/** 我 → 优惠券: unused, used and expired coupons on their tabs. */
public class CouponsTest extends MeTab {

    /**
     * Each coupon ends at the given time in milliseconds and began 30 days (30 × 86400000 ms)
     * earlier; used is stored as isused, 0 or 1, and the name also serves as the coupon id.
     */
    private static void coupon(Account a, String name, int used, long end) {
        state().table(AccountArea.COUPONS).add(Reply.map("userId", a.userId, "usergiftid", name,
                "giftName", name, "giftDesc", "购买稳健金可用", "mininvest", "1000", "giftvalue", "10", "isused", used,
                "validtimebegin", end - 30 * 86400000L, "validtimeend", end));
    }

    /**
     * The tabs share one fragment class, so the couponStatus argument each was created with is
     * what tells them apart: 0 unused, 1 used, 2 expired, as the test reads them.
     */
    private static Fragment tab(CouponsFragment coupons, int status) {
        for (Fragment f : coupons.getChildFragmentManager().getFragments()) {
            if (f instanceof CouponsUnusedFragment && f.getArguments().getInt("couponStatus") == status) return f;
        }
        throw new AssertionError("no tab " + status);
    }

    @Test
    public void couponsShowOnTheirTabs() {
        Account a = login("13900000211");
        long now = System.currentTimeMillis();
        coupon(a, "10元投资红包", 0, now + 86400000L);
        coupon(a, "20元投资红包", 1, now + 86400000L);
        // Not used, but its end is a day in the past, so it belongs on the expired tab and not the
        // unused one.
        coupon(a, "30元投资红包", 0, now - 86400000L);
        CouponsFragment coupons = open(CouponsFragment.class, null);
        Fragment unused = tab(coupons, 0), used = tab(coupons, 1), overdue = tab(coupons, 2);
        assertTrue(shows(unused, "10元投资红包"));
        assertTrue(shows(unused, "满1000元可用"));
        assertFalse(shows(unused, "20元投资红包"));
        assertTrue(shows(used, "20元投资红包"));
        assertTrue(shows(used, "已使用"));
        assertTrue(shows(overdue, "30元投资红包"));
        assertTrue(shows(overdue, "已过期"));
        tap(coupons, R.id.rbOverdue);
        assertEquals(2, ((ViewPager) view(coupons, R.id.viewPager)).getCurrentItem());
    }
}
