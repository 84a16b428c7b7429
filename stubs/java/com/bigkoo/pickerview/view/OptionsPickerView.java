// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): picks an item and one of its sub-items.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mPicker1, mPicker2;
    private List<T> mItems1;
    private List<List<T>> mItems2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mPicker1 = addColumn();
        mPicker2 = addColumn();
        mPicker1.setOnValueChangedListener((picker, oldIndex, index) -> {
            mOptions.option1 = index;
            mOptions.option2 = mOptions.restoreItem ? 0 : mOptions.option2;
            refresh();
        });
        mPicker2.setOnValueChangedListener((picker, oldIndex, index) -> {
            mOptions.option2 = index;
            refresh();
        });
    }

    public void setPicker(List<T> items1, List<List<T>> items2) {
        mItems1 = items1;
        mItems2 = items2;
        refresh();
    }

    private String[] texts(List<T> items, String label) {
        if (items == null || items.isEmpty()) {
            return new String[]{""};
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Items are shown through toString() only; the library instead takes the text from
            // getPickerViewText() when an item implements IPickerViewData.
            texts[i] = items.get(i) + label;
        }
        return texts;
    }

    private void refresh() {
        String[] first = texts(mItems1, mOptions.labels[0]);
        mOptions.option1 = Math.min(mOptions.option1, first.length - 1);
        fill(mPicker1, first, mOptions.option1);
        String[] second = texts(mOptions.option1 < mItems2.size() ? mItems2.get(mOptions.option1) : null, mOptions.labels[1]);
        mOptions.option2 = Math.min(mOptions.option2, second.length - 1);
        fill(mPicker2, second, mOptions.option2);
        if (mOptions.optionsSelectChangeListener != null) {
            mOptions.optionsSelectChangeListener.onOptionsSelectChanged(mOptions.option1, mOptions.option2, 0);
        }
    }

    @Override
    protected void onSubmit(View v) {
        mOptions.optionsSelectListener.onOptionsSelect(mOptions.option1, mOptions.option2, 0, v);
    }
}
