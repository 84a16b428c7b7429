// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): picks a date and time within the given range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar mDate;
    private final NumberPicker[] mPickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        mDate = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type[i]) {
                final int field = FIELDS[i];
                mPickers[i] = addColumn();
                mPickers[i].setOnValueChangedListener((picker, oldIndex, index) -> set(field, min(field) + index));
            }
        }
        refresh();
    }

    private int min(int field) {
        return field == Calendar.YEAR ? (mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900) : mDate.getActualMinimum(field);
    }

    private int max(int field) {
        return field == Calendar.YEAR ? (mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100) : mDate.getActualMaximum(field);
    }

    /** Sets one field, keeping the day inside the month, e.g. Jan 31 to February gives Feb 28. */
    private void set(int field, int value) {
        int day = mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    /** Pulls the date back into the range and shows it. */
    private void refresh() {
        if (mOptions.startDate != null && mDate.before(mOptions.startDate)) {
            mDate.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mDate.after(mOptions.endDate)) {
            mDate.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null) {
                int field = FIELDS[i], min = min(field);
                // Each column here lists the full range for its field, and refresh only pulls the
                // date back afterwards; the library removes the months, days and times outside the
                // start and end dates in the boundary years.
                String[] values = new String[max(field) - min + 1];
                for (int v = 0; v < values.length; v++) {
                    values[v] = (min + v + (field == Calendar.MONTH ? 1 : 0)) + mOptions.labels[i];
                }
                fill(mPickers[i], values, mDate.get(field) - min);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        mOptions.timeSelectListener.onTimeSelect(mDate.getTime(), v);
    }
}
