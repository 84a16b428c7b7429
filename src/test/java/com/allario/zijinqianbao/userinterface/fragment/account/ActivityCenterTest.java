/*
 * Lists the running activities with their start and end dates. The first row opens a share page
 * inside the app. The second starts MainActivity with the reserve page as its target.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.allario.zijinqianbao.userinterface.activity.MainActivity;

import org.junit.Test;

/** 我 → 活动中心: running activities with their dates; a tap opens the activity's page. */
public class ActivityCenterTest extends MeTab {

    @Test
    public void activitiesOpenTheirPages() {
        login("13900000231");
        ActivityCenterFragment center = open(ActivityCenterFragment.class, null);
        assertTrue(shows(center, "邀请好友得奖励"));
        assertTrue(shows(center, "2018-01-01 开始"));
        assertTrue(shows(center, "2018-02-01 至 2099-12-31"));
        ListView rows = list(center);
        // Row 0 opens a ShareWebFragment.
        tapRow(rows, 0);
        ShareWebFragment invite = nextScreen(center.getActivity());
        assertTrue(shows(invite, "邀请奖励"));
        // Row 1 starts MainActivity rather than opening a screen.
        tapRow(rows, 1);
        Intent mall = shadowOf(center.getActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(MainActivity.PAGE_RESERVE, mall.getIntExtra("target", 0));
    }
}
