// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): data of a pie chart (one data set).
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        super(set);
    }
}
