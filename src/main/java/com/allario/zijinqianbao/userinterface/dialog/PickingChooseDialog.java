/*
 * Adds nothing to its parent; the choices come entirely from the list the caller passes.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.content.Context;

import java.util.List;

/**
 * 从几项中选一项 (提货方式、性别等)
 */
public class PickingChooseDialog extends AppointTimePickerDialog {

    public PickingChooseDialog(Context context, List<String> items) {
        super(context, items);
    }
}
