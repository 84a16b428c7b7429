/*
 * Tracks a form's readiness. Each watched text field or check box reruns one shared check on every
 * change, and the subclass hook hears only when the combined state flips between complete and
 * incomplete.
 */
package com.callerix.library.base.framework;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单页: 被监听的输入框都有内容且复选框都勾选时 onInputEmptyChanged(true), 否则 false
 */
public abstract class HP_InputFragment extends HP_Fragment {

    private final List<EditText> mEditTexts = new ArrayList<>();
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    /**
     * Last reported state; null means nothing has been reported yet, so the next check always
     * reports.
     */
    private Boolean mAllNotEmpty;

    protected void watchEditText(EditText editText) {
        mEditTexts.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        // Checking at once reports the state the new field already has, instead of waiting for its
        // first edit.
        checkInput();
    }

    protected void watchCheckBox(CheckBox checkBox) {
        mCheckBoxes.add(checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkInput();
            }
        });
        checkInput();
    }

    private void checkInput() {
        boolean allNotEmpty = true;
        for (EditText editText : mEditTexts) {
            if (TextUtils.isEmpty(editText.getText())) allNotEmpty = false;
        }
        for (CheckBox checkBox : mCheckBoxes) {
            if (!checkBox.isChecked()) allNotEmpty = false;
        }
        // Reports changes only: with two fields, filling the second flips false to true once, and
        // further typing fires nothing until one field is cleared.
        if (mAllNotEmpty == null || mAllNotEmpty != allNotEmpty) {
            mAllNotEmpty = allNotEmpty;
            onInputEmptyChanged(allNotEmpty);
        }
    }

    protected void onInputEmptyChanged(boolean allNotEmpty) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEditTexts.clear();
        mCheckBoxes.clear();
        // Cleared with the view because the watched fields belong to it; the null state makes the
        // first check in the next view report again.
        mAllNotEmpty = null;
    }
}
