/*
 * Swaps the row's value view for a borderless single-line EditText and exposes its editable text.
 */
package com.callerix.library.base.framework;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 一行 "标签 + 输入框" (属性同 LabelTextRow, 另有 android:inputType)
 */
public class LabelEditRow extends LabelTextRow {

    public LabelEditRow(Context context) {
        this(context, null);
    }

    public LabelEditRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the LabelTextRow constructor before this class's constructor body runs; because
     * it returns an EditText, the android:inputType attribute is applied there.
     */
    @Override
    protected TextView createValueView(Context context) {
        EditText edit = new EditText(context);
        edit.setBackground(null);
        edit.setSingleLine(true);
        // Start gravity, unlike the plain row's end gravity, places typed text right after the
        // label.
        edit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return edit;
    }

    public EditText getEditText() {
        return (EditText) mValue;
    }

    public void setHint(CharSequence hint) {
        mValue.setHint(hint);
    }

    @Override
    public Editable getText() {
        return getEditText().getText();
    }
}
