/*
 * Builds the rows of a wheel picker as one-line TextViews. getItem reuses a TextView passed in as
 * convertView or makes a new one, applies the stored colour and pixel size, lets configureTextView
 * adjust it, then fills it with the subclass's text for the index.
 */
package com.callerix.library.views.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are one-line texts. Subclasses give the texts; configureTextView may
 * change each item's TextView after the colour and size are set.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    private int textColor = 0xFF585858;
    private int textSize;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        // The default is 16 sp turned into pixels, because getItem applies the size in pixels; at
        // a scaled density of 2 it becomes 32 px, with any fraction cut off by the cast.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * @param textSize size in pixels
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected void configureTextView(TextView view) {
        // 8 dp of padding above and below, in pixels: at density 1.5 this is 12 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
        view.setPadding(0, pad, 0, pad);
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        configureTextView(view);
        CharSequence text = getItemText(index);
        // Text is set on every call, with null shown as empty, so a reused view never keeps an
        // earlier row's text.
        view.setText(text == null ? "" : text);
        return view;
    }
}
