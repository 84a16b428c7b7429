/*
 * Wheel picker over stores that hands the parent one name per store in the same order, so the
 * reported position indexes the original store list.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.content.Context;

import com.allario.zijinqianbao.entity.StoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店, 列出门店名称
 */
public class StorePickerDialog extends AppointTimePickerDialog {

    public StorePickerDialog(Context context, List<StoreEntity> stores) {
        super(context, names(stores));
    }

    private static List<String> names(List<StoreEntity> stores) {
        List<String> names = new ArrayList<>();
        for (StoreEntity store : stores) {
            names.add(store.storeName);
        }
        return names;
    }

    /**
     * Adds no methods, so it is used exactly like TimePickerListener.
     */
    public interface StorePickerListener extends TimePickerListener {
    }
}
