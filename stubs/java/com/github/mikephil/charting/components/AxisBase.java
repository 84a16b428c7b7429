// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): labels, grid and range of a chart axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int gridColor = Color.GRAY;
    public int axisLineColor = Color.GRAY;
    public IAxisValueFormatter valueFormatter;
    public int labelCount = 6;
    public boolean forceLabels;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public Float axisMinimum, axisMaximum;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** With force the labels are exactly count, evenly spread from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        // The count is stored as given, and labels() only raises it to at least 2. The library
        // clamps the count to the range 2 to 25.
        labelCount = count;
        forceLabels = force;
    }

    /** Smallest step between labels when they are not forced. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** Label positions between min and max. */
    public float[] labels(float min, float max) {
        // Labels that are not forced are still spread evenly here. The library rounds the step to
        // a round number and places the labels on multiples of it.
        int n = Math.max(2, labelCount);
        float step = (max - min) / (n - 1);
        if (!forceLabels && granularityEnabled && step < granularity) {
            step = granularity;
            n = Math.max(2, (int) ((max - min) / step) + 1);
        }
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            out[i] = min + i * step;
        }
        return out;
    }
}
