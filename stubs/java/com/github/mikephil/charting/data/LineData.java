// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): data of a line chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
