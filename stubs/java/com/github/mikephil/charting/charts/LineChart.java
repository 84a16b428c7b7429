// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a line chart with axes, grid, fill and
// a touch-selected value. It always shows the whole range (no zoom or pan).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /** Plot area and x range of the last drawing, for touches. */
    private final RectF mPlot = new RectF();
    private float mXMin, mXRange = 1;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    // The whole range is always shown, so dragging, scaling and centring have nothing to move.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void centerViewToAnimated(float x, float y, YAxis.AxisDependency axis, long duration) {
    }

    /** Only false is used: no grey plot background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        for (LineDataSet set : mData.dataSets) {
            labels.add(set.label);
            colors.add(set.getColor(0));
        }
    }

    private static float min(AxisBase axis, float dataMin) {
        return axis.axisMinimum != null ? axis.axisMinimum : dataMin;
    }

    private static float max(AxisBase axis, float dataMax) {
        return axis.axisMaximum != null ? axis.axisMaximum : dataMax;
    }

    /** The axis formatter's label, else the value with as many decimals as the step needs. */
    private static String label(AxisBase axis, float value, float step) {
        if (axis != null && axis.valueFormatter != null) {
            return axis.valueFormatter.getFormattedValue(value, axis);
        }
        int digits = 0;
        while (digits < 4 && Math.abs(step * Math.pow(10, digits) - Math.round(step * Math.pow(10, digits))) > 1e-3) {
            digits++;
        }
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    @Override
    protected void drawData(Canvas canvas, RectF r) {
        LineData d = mData;
        float xMin = min(mXAxis, d.xMin), xMax = max(mXAxis, d.xMax);
        float pad = ComponentBase.dp(4);
        // Room for the axis labels.
        YAxis[] yAxes = {mAxisLeft, mAxisRight};
        float[][] yLabels = new float[2][];
        for (int i = 0; i < 2; i++) {
            YAxis y = yAxes[i];
            if (!y.enabled) {
                continue;
            }
            yLabels[i] = y.labels(min(y, d.yMin), max(y, d.yMax));
            mPaint.setTextSize(y.textSize);
            float w = 0;
            for (float v : yLabels[i]) {
                w = Math.max(w, mPaint.measureText(String.valueOf(label(y, v, yLabels[i][1] - yLabels[i][0]))));
            }
            if (i == 0) {
                r.left += w + 2 * pad;
            } else {
                r.right -= w + 2 * pad;
            }
        }
        boolean xBottom = mXAxis.position == XAxis.XAxisPosition.BOTTOM;
        float[] xLabels = mXAxis.labels(xMin, xMax);
        if (mXAxis.enabled) {
            float h = mXAxis.textSize + 2 * pad;
            if (xBottom) {
                r.bottom -= h;
            } else {
                r.top += h;
            }
            // Room for half of the last x label past the plot.
            mPaint.setTextSize(mXAxis.textSize);
            String last = label(mXAxis, xLabels[xLabels.length - 1], 1);
            r.right = Math.min(r.right, getWidth() - getPaddingRight() - (last == null ? 0 : mPaint.measureText(last) / 2));
        }
        // Room for half of the top y label.
        r.top += mAxisLeft.textSize / 2;
        mPlot.set(r);
        mXMin = xMin;
        mXRange = xMax > xMin ? xMax - xMin : 1;
        // Every data set is plotted against the left axis range in this stub. The library maps
        // each set to the left or right axis according to its axis dependency.
        float yMin = min(mAxisLeft, d.yMin), yMax = max(mAxisLeft, d.yMax), yRange = yMax > yMin ? yMax - yMin : 1;

        // Y axes: grid, axis line and labels.
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 2; i++) {
            YAxis y = yAxes[i];
            if (yLabels[i] == null) {
                continue;
            }
            float aMin = min(y, d.yMin), aRange = Math.max(max(y, d.yMax) - aMin, 1e-6f);
            float lineX = i == 0 ? r.left : r.right;
            mPaint.setStrokeWidth(1);
            for (float v : yLabels[i]) {
                float py = r.bottom - (v - aMin) / aRange * r.height();
                if (y.drawGridLines) {
                    mPaint.setColor(y.gridColor);
                    canvas.drawLine(r.left, py, r.right, py, mPaint);
                }
                String text = label(y, v, yLabels[i][1] - yLabels[i][0]);
                if (text != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(y.textColor);
                    mPaint.setTextSize(y.textSize);
                    mPaint.setTextAlign(i == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(text, i == 0 ? lineX - pad : lineX + pad, py + y.textSize / 3, mPaint);
                    mPaint.setStyle(Paint.Style.STROKE);
                }
            }
            if (y.drawAxisLine) {
                mPaint.setColor(y.axisLineColor);
                canvas.drawLine(lineX, r.top, lineX, r.bottom, mPaint);
            }
        }
        // X axis.
        if (mXAxis.enabled) {
            float lineY = xBottom ? r.bottom : r.top;
            for (float v : xLabels) {
                float px = r.left + (v - xMin) / mXRange * r.width();
                if (mXAxis.drawGridLines) {
                    mPaint.setColor(mXAxis.gridColor);
                    canvas.drawLine(px, r.top, px, r.bottom, mPaint);
                }
                String text = label(mXAxis, v, xLabels.length > 1 ? xLabels[1] - xLabels[0] : 1);
                if (text != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(mXAxis.textColor);
                    mPaint.setTextSize(mXAxis.textSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, px, xBottom ? lineY + pad + mXAxis.textSize : lineY - pad, mPaint);
                    mPaint.setStyle(Paint.Style.STROKE);
                }
            }
            if (mXAxis.drawAxisLine) {
                mPaint.setColor(mXAxis.axisLineColor);
                canvas.drawLine(r.left, lineY, r.right, lineY, mPaint);
            }
        }

        // Lines, revealed from the left while animating.
        float shownTo = xMin + mPhase * mXRange;
        for (LineDataSet set : d.dataSets) {
            Path path = new Path();
            float firstX = 0, lastX = 0;
            int n = 0;
            for (Entry e : set.values) {
                if (e.getX() > shownTo) {
                    break;
                }
                lastX = r.left + (e.getX() - xMin) / mXRange * r.width();
                float py = r.bottom - (e.getY() - yMin) / yRange * r.height();
                if (n++ == 0) {
                    firstX = lastX;
                    path.moveTo(lastX, py);
                } else {
                    path.lineTo(lastX, py);
                }
            }
            if (n == 0) {
                continue;
            }
            if (set.drawFilled) {
                Path fill = new Path(path);
                fill.lineTo(lastX, r.bottom);
                fill.lineTo(firstX, r.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.fillColor);
                mPaint.setAlpha(set.fillAlpha);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(ComponentBase.dp(set.lineWidth));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                Entry e = set.values.get(i);
                float px = r.left + (e.getX() - xMin) / mXRange * r.width();
                float py = r.bottom - (e.getY() - yMin) / yRange * r.height();
                // Circles take the line colours in this stub and have no hole. The library has
                // separate circle colours and by default draws a hole in each circle.
                if (set.drawCircles) {
                    mPaint.setColor(set.getColor(i));
                    canvas.drawCircle(px, py, ComponentBase.dp(4), mPaint);
                }
                if (set.drawValues) {
                    mPaint.setColor(d.valueTextColor);
                    mPaint.setTextSize(ComponentBase.dp(d.valueTextSize));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label(null, e.getY(), 0.01f), px, py - ComponentBase.dp(6), mPaint);
                }
            }
        }

        // The selected value: vertical and, if enabled, horizontal line through it.
        if (mHighlight != null && mHighlight.getDataSetIndex() < d.getDataSetCount()) {
            LineDataSet set = d.getDataSetByIndex(mHighlight.getDataSetIndex());
            float px = r.left + (mHighlight.getX() - xMin) / mXRange * r.width();
            float py = r.bottom - (mHighlight.getY() - yMin) / yRange * r.height();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ComponentBase.dp(1));
            mPaint.setColor(set.highLightColor);
            canvas.drawLine(px, r.top, px, r.bottom, mPaint);
            if (set.drawHorizontalHighlight) {
                canvas.drawLine(r.left, py, r.right, py, mPaint);
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        // The nearest entry on x is always chosen here, however far the touch is from it; the
        // library selects nothing when the touch is beyond its maximum highlight distance.
        float value = mXMin + (x - mPlot.left) / Math.max(mPlot.width(), 1) * mXRange;
        Entry best = null;
        int bestSet = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (Entry e : mData.getDataSetByIndex(s).values) {
                if (best == null || Math.abs(e.getX() - value) < Math.abs(best.getX() - value)) {
                    best = e;
                    bestSet = s;
                }
            }
        }
        return best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
    }

    @Override
    protected Entry entryOf(Highlight h) {
        for (Entry e : mData.getDataSetByIndex(h.getDataSetIndex()).values) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }
}
