// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): collects the settings of a TimePickerView.
// Divider, spacing, offset and wheel text size have no counterpart on a NumberPicker and are taken without effect.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setCancelText(String text) { mOptions.cancelText = text; return this; }
    public TimePickerBuilder setSubmitText(String text) { mOptions.submitText = text; return this; }
    public TimePickerBuilder setTitleText(String text) { mOptions.title = text; return this; }
    public TimePickerBuilder setTitleSize(int size) { mOptions.titleSize = size; return this; }
    public TimePickerBuilder setTitleColor(int color) { mOptions.titleColor = color; return this; }
    public TimePickerBuilder setSubmitColor(int color) { mOptions.submitColor = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { mOptions.cancelColor = color; return this; }
    public TimePickerBuilder setBgColor(int color) { mOptions.bgColor = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { mOptions.titleBgColor = color; return this; }
    /** Shown columns: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) { mOptions.type = type; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { mOptions.outSideCancelable = cancelable; return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { mOptions.cyclic = cyclic; return this; }
    public TimePickerBuilder setDate(Calendar date) { mOptions.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { mOptions.startDate = start; mOptions.endDate = end; return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }
    public TimePickerBuilder isDialog(boolean isDialog) { mOptions.isDialog = isDialog; return this; }
    public TimePickerBuilder setGravity(int gravity) { mOptions.gravity = gravity; return this; }
    /**
     * In Android-PickerView these five calls set the wheel text size, each column's label offset,
     * the divider style and colour, and the line spacing; this stub returns without storing any
     * argument.
     */
    public TimePickerBuilder setContentTextSize(int size) { return this; }
    public TimePickerBuilder setTextXOffset(int y, int m, int d, int h, int min, int s) { return this; }
    public TimePickerBuilder setDividerType(WheelView.DividerType type) { return this; }
    public TimePickerBuilder setDividerColor(int color) { return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
