// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): what the line and pie charts share:
// data, legend, no-data text, touch selection and the reveal animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<D extends ChartData<?>> extends View {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected D mData;
    protected Highlight mHighlight;
    /** Animation progress from 0 to 1. */
    protected float mPhase = 1f;
    protected boolean mHighlightPerTap = true;
    protected boolean mHighlightPerDrag = true;
    private final ComponentBase mDescription = new ComponentBase();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private OnChartValueSelectedListener mListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The description text is never set by the app, so nothing is drawn for it. */
    public ComponentBase getDescription() {
        // In MPAndroidChart the description is enabled by default and draws placeholder text in a
        // corner until it is disabled. In this stub it is never drawn, whatever its settings.
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** The stand-in has no fling, so there is nothing to slow down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setData(D data) {
        mData = data;
        mHighlight = null;
        data.notifyDataChanged();
        invalidate();
    }

    public D getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** null or an empty array clears the selection. */
    public void highlightValues(Highlight[] highlights) {
        // Only the first highlight is kept and drawn in this stub; the library keeps and draws
        // every highlight in the array.
        mHighlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, new LinearInterpolator());
    }

    /**
     * The easing drives the same left-to-right reveal as animateX in this stub. In the library,
     * animateY grows the values along the y axis.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing);
    }

    private void animate(int durationMillis, android.animation.TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            mPhase = (float) a.getAnimatedValue();
            invalidate();
        });
        mPhase = 0f;
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        int action = event.getActionMasked();
        // Tapping the value that is already selected keeps it selected in this stub, and
        // onValueSelected is called again. In the library, that tap clears the selection and calls
        // onNothingSelected.
        if (action == MotionEvent.ACTION_UP && mHighlightPerTap || action == MotionEvent.ACTION_MOVE && mHighlightPerDrag) {
            Highlight h = highlightAt(event.getX(), event.getY());
            mHighlight = h;
            invalidate();
            if (mListener != null) {
                if (h == null) {
                    mListener.onNothingSelected();
                } else {
                    mListener.onValueSelected(entryOf(h), h);
                }
            }
        }
        return true;
    }

    /** The value under a touch, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    protected abstract Entry entryOf(Highlight h);

    /** Labels and colours of the legend. */
    protected abstract void legendEntries(List<String> labels, List<Integer> colors);

    /** Draws the data inside the given area. */
    protected abstract void drawData(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(ComponentBase.dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (mLegend.enabled) {
            drawLegend(canvas, area);
        }
        drawData(canvas, area);
    }

    private void drawLegend(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendEntries(labels, colors);
        Legend l = mLegend;
        mPaint.setTextSize(l.textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float form = l.textSize, gap = form / 2, line = form * 1.6f;
        boolean vertical = l.orientation == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[labels.size()];
        float width = 0;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = form + gap + mPaint.measureText(labels.get(i)) + 2 * gap;
            width = vertical ? Math.max(width, widths[i]) : width + widths[i];
        }
        float height = vertical ? line * labels.size() : line;
        float x = l.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT ? area.right - width : area.left;
        boolean top = l.verticalAlignment == Legend.LegendVerticalAlignment.TOP;
        float y = top ? area.top : area.bottom - height;
        if (!l.drawInside) {
            if (top) {
                area.top += height;
            } else {
                area.bottom -= height;
            }
        }
        for (int i = 0; i < widths.length; i++) {
            float cy = y + line / 2;
            mPaint.setColor(colors.get(i));
            if (l.form == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(ComponentBase.dp(2));
                canvas.drawLine(x, cy, x + form, cy, mPaint);
            } else {
                canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, mPaint);
            }
            mPaint.setColor(l.textColor);
            canvas.drawText(labels.get(i), x + form + gap, cy + form / 3, mPaint);
            if (vertical) {
                y += line;
            } else {
                x += widths[i];
            }
        }
    }
}
