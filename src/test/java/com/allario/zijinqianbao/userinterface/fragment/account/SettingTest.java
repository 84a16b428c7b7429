/*
 * Walks the settings screen reached from the signed-in 我 tab. Linking WeChat after a confirm
 * dialog stores this device's unique id as the account's WeChat code, and unlinking clears it.
 * Logging out signs the user out, finishes the settings screen and leaves the tab showing its
 * signed-out text.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.callerix.library.utils.PhoneUtils;

import org.junit.Test;

/** 我 → 设置: link WeChat from its row (the WeChat account of this device), unlink it, log out. */
public class SettingTest extends MeTab {

    @Test
    public void linkAndUnlinkWeChatThenLogOut() {
        AccountFragment me = me("13900000201");
        Account a = state().account("13900000201");
        tap(me, R.id.setting);
        SettingFragment setting = nextScreen(me.getActivity());
        assertTrue(shows(setting, "未关联微信"));
        tap(setting, R.id.rowConnectWeChat);
        assertTrue(dialogShows("绑定微信后可用微信登录"));
        press("确定");
        assertEquals("关联成功", toast());
        // The stored WeChat code must equal this device's unique id, and the row then shows the
        // WeChat user text.
        assertEquals(PhoneUtils.getUniqueDeviceId(), a.wechatCode);
        assertTrue(shows(setting, "微信用户"));
        tap(setting, R.id.rowConnectWeChat);
        assertTrue(dialogShows("解除后将不能使用微信登录紫金钱包"));
        press("确定");
        assertEquals("已解除微信关联", toast());
        assertNull(a.wechatCode);
        assertTrue(shows(setting, "未关联微信"));

        tap(setting, R.id.btnLogout);
        press("确定");
        assertFalse(User.isLogged());
        // Logout finishes the settings screen, and the tab underneath must show its signed-out
        // text without being reopened.
        assertTrue(setting.getActivity().isFinishing());
        assertTrue(shows(me, "尚未登录"));
    }
}
