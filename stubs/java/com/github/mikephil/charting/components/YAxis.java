// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a vertical axis, left or right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }
}
