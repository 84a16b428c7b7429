/*
 * Appends text pieces to one SpannableStringBuilder and styles them. start marks the piece opened
 * by span, which setColor and setSize style up to the current end. color and size remember the
 * last values set, for the spanColor, spanSize and spanColorAndSize methods. Those append through
 * append, which closes any open piece.
 */
package com.callerix.library.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 多样式文字拼接。
 * span(text) 追加一段文字，其后的 setColor/setSize 作用于这段文字；
 * setColor/setSize 同时记为当前颜色/字号（px），spanColor/spanSize/spanColorAndSize 按当前值追加文字。
 */
public class TextStyle {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * -1 means no piece is open, so setColor and setSize only record their value.
     */
    private int start = -1;
    /**
     * Null until setColor is first called; spanColor then adds no color.
     */
    private Integer color;
    private Integer size;

    public static TextStyle newInstance() {
        return new TextStyle();
    }

    public TextStyle span(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public TextStyle setColor(int color) {
        this.color = color;
        // Styles from start to the current end, which is the piece appended by span.
        if (start >= 0) apply(new ForegroundColorSpan(color), start);
        return this;
    }

    public TextStyle setSize(int px) {
        this.size = px;
        if (start >= 0) apply(new AbsoluteSizeSpan(px), start);
        return this;
    }

    public TextStyle spanColor(CharSequence text) {
        int from = append(text);
        if (color != null) apply(new ForegroundColorSpan(color), from);
        return this;
    }

    public TextStyle spanSize(CharSequence text) {
        int from = append(text);
        if (size != null) apply(new AbsoluteSizeSpan(size), from);
        return this;
    }

    public TextStyle spanColorAndSize(CharSequence text) {
        int from = append(text);
        if (color != null) apply(new ForegroundColorSpan(color), from);
        if (size != null) apply(new AbsoluteSizeSpan(size), from);
        return this;
    }

    public CharSequence getText() {
        return builder;
    }

    private int append(CharSequence text) {
        // Closing the open piece keeps a later setColor from restyling text before this append.
        start = -1;
        int from = builder.length();
        builder.append(text);
        return from;
    }

    /**
     * A span always runs to the current end of the text.
     */
    private void apply(Object what, int from) {
        builder.setSpan(what, from, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
