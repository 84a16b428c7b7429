/*
 * Builds styled text in one SpannableStringBuilder. addSection appends text, setStrikethrough
 * strikes out the first match of a part already appended, and showIn hands the builder to a
 * TextView.
 */
package com.callerix.library.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

/**
 * 分段文字：addSection 追加文字，setStrikethrough 给已追加文字中的某段加删除线
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpanUtils create() {
        return new SpanUtils();
    }

    public SpanUtils addSection(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpanUtils setStrikethrough(String part) {
        // Searches the whole text built so far and takes only the first occurrence. If the part is
        // absent, nothing is styled.
        int from = builder.toString().indexOf(part);
        if (from >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text added later at either edge from being struck out.
            builder.setSpan(new StrikethroughSpan(), from, from + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public void showIn(TextView textView) {
        textView.setText(builder);
    }
}
