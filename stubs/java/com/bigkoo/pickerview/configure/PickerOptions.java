// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): what the builders collect for the picker dialogs.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public String cancelText = "取消", submitText = "确定", title = "";
    public int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF, titleColor = Color.BLACK;
    public int titleBgColor = 0xFFF5F5F5, bgColor = Color.WHITE;
    /** Title and button text sizes in sp. */
    public int titleSize = 18, buttonSize = 17;
    public boolean outSideCancelable = true, cyclic, isDialog, restoreItem;
    public int gravity = Gravity.CENTER;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    /** Text after each value, per column. */
    public String[] labels = {"", "", "", "", "", ""};
    public int option1, option2;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
