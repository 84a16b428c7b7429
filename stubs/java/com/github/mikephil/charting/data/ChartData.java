// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): the data sets of a chart and their bounds.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<S extends DataSet<? extends Entry>> {
    public final List<S> dataSets;
    public float xMin, xMax, yMin, yMax;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 9f;
    public PercentFormatter valueFormatter;

    @SafeVarargs
    public ChartData(S... sets) {
        dataSets = Arrays.asList(sets);
        notifyDataChanged();
    }

    public S getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** Recomputes the bounds after the entries changed. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (S set : dataSets) {
            for (Entry e : set.values) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /**
     * Only a PercentFormatter is accepted here. The library takes any value formatter, which is
     * given the entry as well as the value.
     */
    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }
}
