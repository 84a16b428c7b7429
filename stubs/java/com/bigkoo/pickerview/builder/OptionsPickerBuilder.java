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
    private final PickerOptions mOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { mOptions.title = text; return this; }
    public OptionsPickerBuilder setTitleSize(int size) { mOptions.titleSize = size; return this; }
    /** Text size of cancel and confirm. */
    public OptionsPickerBuilder setSubCalSize(int size) { mOptions.buttonSize = size; return this; }
    public OptionsPickerBuilder setTitleColor(int color) { mOptions.titleColor = color; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { mOptions.submitColor = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { mOptions.cancelColor = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { mOptions.bgColor = color; return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { mOptions.titleBgColor = color; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { mOptions.option1 = option1; mOptions.option2 = option2; return this; }
    /** When true a new first choice resets the second to its first item. */
    public OptionsPickerBuilder isRestoreItem(boolean restore) { mOptions.restoreItem = restore; return this; }
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        mOptions.labels = new String[]{label1, label2, label3};
        return this;
    }
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        mOptions.optionsSelectChangeListener = listener;
        return this;
    }
    public OptionsPickerBuilder setContentTextSize(int size) { return this; }
    public OptionsPickerBuilder setDividerColor(int color) { return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { return this; }
    public OptionsPickerBuilder isCenterLabel(boolean centerOnly) { return this; }
    public OptionsPickerBuilder setOutSideColor(int color) { return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mOptions);
    }
}
