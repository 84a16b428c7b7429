/*
 * Gives an EditText focus and then asks the InputMethodManager to show the soft keyboard for it
 * with SHOW_FORCED. Focus is requested first so the keyboard targets that field.
 */
package com.callerix.library.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /** 输入框获取焦点并弹出软键盘 */
    public static void openKeybord(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
