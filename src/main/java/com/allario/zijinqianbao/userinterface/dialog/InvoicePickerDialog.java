/*
 * The same wheel picker as its parent with nothing changed; the caller's list supplies the invoice
 * options.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.content.Context;

import java.util.List;

/**
 * 选择发票类型 (不需要发票 / 电子发票 / 纸质发票)
 */
public class InvoicePickerDialog extends AppointTimePickerDialog {

    public InvoicePickerDialog(Context context, List<String> items) {
        super(context, items);
    }
}
