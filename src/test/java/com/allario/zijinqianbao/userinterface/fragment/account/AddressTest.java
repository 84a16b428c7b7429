/*
 * Adds, edits and deletes a delivery address from the settings page, checking the server's address
 * table after each save. The add form shows its checks in order: postcode length, then a missing
 * area, then a short detail line. The area comes from the wheel picker dialog.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.AccountArea;
import com.callerix.library.views.wheel.WheelView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 设置 → 地址管理: add an address (area from the picker), edit it, delete it. */
public class AddressTest extends MeTab {

    @Test
    public void addEditAndDeleteAnAddress() {
        login("13900000191");
        // The table list is taken once, before any save. Later assertions read that same list
        // again, so it has to reflect the server's changes.
        List<Map<String, Object>> rows = state().table(AccountArea.ADDRESSES);
        SettingFragment setting = open(SettingFragment.class, null);
        tap(setting, R.id.rowAdds);
        AddressManageFragment list = nextScreen(setting.getActivity());
        assertTrue(shows(list, "暂无地址"));
        tap(list, R.id.btnAdd);
        AddressEditFragment edit = nextScreen(list.getActivity());
        // A five-digit postcode fails first, before the other fields are looked at.
        type(edit, R.id.rowECode, "51800");
        tap(edit, R.id.btnSave);
        assertEquals("请输入正确的邮政编码", toast());
        type(edit, R.id.rowECode, "518000");
        type(edit, R.id.rowReceiver, "张三");
        type(edit, R.id.rowPhone, "13900000191");
        tap(edit, R.id.btnSave);
        // With the receiver and phone filled in, the next check is the area.
        assertEquals("请选择所在地区", toast());
        tap(edit, R.id.rowLocation);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.provinceWheel)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.cityWheel)).setCurrentItem(1);
        click(picker.findViewById(R.id.tvCfm));
        assertTrue(shows(edit, "广东深圳市"));
        type(edit, R.id.edtDetail, "科技园");
        tap(edit, R.id.btnSave);
        // The detail line needs at least five characters, and three fall short.
        assertEquals("详细地址不少于5个字", toast());
        type(edit, R.id.edtDetail, "科技园南路88号");
        tap(edit, R.id.btnSave);
        assertEquals("操作成功", toast());
        assertEquals(1, rows.size());
        // Saving stores the picked city as a number in the row.
        assertEquals(440300, rows.get(0).get("city"));
        assertTrue(shows(list, "广东深圳市科技园南路88号"));

        ListView lv = (ListView) view(list, R.id.addLv);
        // tvEdit on the first row reopens the edit screen for that address.
        click(lv.getChildAt(0).findViewById(R.id.tvEdit));
        edit = nextScreen(list.getActivity());
        type(edit, R.id.rowReceiver, "李四");
        tap(edit, R.id.btnSave);
        // The edit updates the same row in place, so the count stays at 1.
        assertEquals("李四", rows.get(0).get("consignee"));
        assertTrue(shows(list, "李四"));

        click(lv.getChildAt(0).findViewById(R.id.tvEdit));
        edit = nextScreen(list.getActivity());
        tap(edit, R.id.btnDel);
        // Deleting from the edit screen empties both the table and the list.
        assertTrue(rows.isEmpty());
        assertTrue(shows(list, "暂无地址"));
    }
}
