/*
 * Builds a horizontal row in code: a label view followed by a value view from the overridable
 * createValueView, both styled here. The label, text, hint and input type are then filled from the
 * library_LabelRow attributes.
 */
package com.callerix.library.base.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callerix.library.R;

/**
 * 一行 "标签 … 值": 左侧标签 (属性 library_label), 右侧值 (android:text / android:hint)
 */
public class LabelTextRow extends LinearLayout {

    protected final TextView mLabel;
    protected TextView mValue;

    public LabelTextRow(Context context) {
        this(context, null);
    }

    public LabelTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Dimensions scale by screen density; for example, 48 at density 2 gives a 96 px minimum
        // height. The same 15-unit padding also spaces the label from the value.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        mLabel = new TextView(context);
        mLabel.setTextColor(0xFF333333);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLabel.setPadding(0, 0, pad, 0);
        addView(mLabel);
        // Subclasses choose the value view here; because this runs in the constructor, an override
        // must not rely on its own class's fields.
        mValue = createValueView(context);
        mValue.setId(R.id.row_value);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mValue.setTextColor(0xFF333333);
        mValue.setHintTextColor(Color.GRAY);
        // Width 0 with weight 1 lets the value take all the width left after the label.
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.library_LabelRow);
        mLabel.setText(a.getText(R.styleable.library_LabelRow_library_label));
        mValue.setText(a.getText(R.styleable.library_LabelRow_android_text));
        mValue.setHint(a.getText(R.styleable.library_LabelRow_android_hint));
        // -1 marks a missing attribute; the input type is applied only to an EditText value, so a
        // plain row ignores it.
        int inputType = a.getInt(R.styleable.library_LabelRow_android_inputType, -1);
        if (inputType != -1 && mValue instanceof EditText) mValue.setInputType(inputType);
        a.recycle();
    }

    protected TextView createValueView(Context context) {
        TextView value = new TextView(context);
        value.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return value;
    }

    public void setLabel(CharSequence label) {
        mLabel.setText(label);
    }

    public void setText(CharSequence text) {
        mValue.setText(text);
    }

    /**
     * Same effect as setText.
     */
    public void setValue(CharSequence value) {
        mValue.setText(value);
    }

    public CharSequence getText() {
        return mValue.getText();
    }

    public TextView getValueView() {
        return mValue;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state on, so an edit row also stops accepting input.
        mValue.setEnabled(enabled);
    }
}
