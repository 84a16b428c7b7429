// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): one slice of a pie (the value is y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0, value);
        mLabel = label;
    }

    /** data is an object the caller ties to the slice; the slice has no label. */
    public PieEntry(float value, Object data) {
        this(value, (String) null);
    }

    public String getLabel() {
        return mLabel;
    }
}
