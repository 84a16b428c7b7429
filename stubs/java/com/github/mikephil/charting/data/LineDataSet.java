// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a line series and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /** Only straight segments are drawn. */
    public enum Mode { LINEAR }

    public float lineWidth = 1f;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public boolean drawFilled;
    public boolean drawCircles = true;
    public boolean drawHorizontalHighlight = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        // The width is stored as given. The library clamps it to between 0 and 10 dp and converts
        // it to pixels.
        lineWidth = width;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    /**
     * The mode is ignored. The library also draws stepped and cubic lines.
     */
    public void setMode(Mode mode) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }
}
