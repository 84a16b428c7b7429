// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): collects the settings of an OptionsPickerView.
// Divider, centre text colour, outside colour and wheel text size have no counterpart on a NumberPicker and are
// taken without effect; labels follow every item.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions o;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o = new PickerOptions(context);
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { o.title = text; return this; }
    public OptionsPickerBuilder setTitleSize(int size) { o.titleSize = size; return this; }
    /** Text size of cancel and confirm. */
    public OptionsPickerBuilder setSubCalSize(int size) { o.buttonSize = size; return this; }
    public OptionsPickerBuilder setTitleColor(int color) { o.titleColor = color; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { o.bgColor = color; return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { o.titleBgColor = color; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { o.option1 = option1; o.option2 = option2; return this; }
    /** When true a new first choice resets the second to its first item. */
    public OptionsPickerBuilder isRestoreItem(boolean restore) { o.restoreItem = restore; return this; }
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        o.labels = new String[]{label1, label2, label3};
        return this;
    }
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        o.optionsSelectChangeListener = listener;
        return this;
    }
    public OptionsPickerBuilder setContentTextSize(int size) { return this; }
    public OptionsPickerBuilder setDividerColor(int color) { return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { return this; }
    public OptionsPickerBuilder isCenterLabel(boolean centerOnly) { return this; }
    public OptionsPickerBuilder setOutSideColor(int color) { return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
