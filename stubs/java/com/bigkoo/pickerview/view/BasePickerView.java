// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a dialog with cancel, title and confirm over
// columns of NumberPickers (at the bottom of the screen unless isDialog).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Arrays;

public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    private final Dialog mDialog;
    private final LinearLayout mColumns;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        // The picker is always a Dialog in this stub, unlike Android-PickerView, whose non-dialog
        // mode adds its view to the activity's decor view and slides it in from the bottom.
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.addView(text(options.cancelText, options.buttonSize, options.cancelColor));
        TextView title = text(options.title, options.titleSize, options.titleColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView submit = text(options.submitText, options.buttonSize, options.submitColor);
        bar.addView(submit);
        bar.getChildAt(0).setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            mDialog.dismiss();
        });
        root.addView(bar);
        mColumns = new LinearLayout(options.context);
        mColumns.setGravity(Gravity.CENTER);
        root.addView(mColumns);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (options.isDialog) {
            window.setGravity(options.gravity);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(String text, int size, int color) {
        TextView view = new TextView(mOptions.context);
        int pad = (int) (12 * mOptions.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        return view;
    }

    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(mOptions.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mColumns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows values in the picker with the one at index selected; unchanged values are left alone. */
    protected void fill(NumberPicker picker, String[] values, int index) {
        if (!Arrays.equals(picker.getDisplayedValues(), values)) {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
            picker.setWrapSelectorWheel(mOptions.cyclic);
        }
        if (picker.getValue() != index) {
            picker.setValue(index);
        }
    }

    public void show() {
        mDialog.show();
    }

    /** Hands the choice to the listener; v is the confirm button. */
    protected abstract void onSubmit(View v);
}
