// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a pie (or ring) chart with centre text;
// a tap selects a slice, which moves out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mRotationAngle = 270f;
    /** Centre and radius of the last drawing, for taps. */
    private float mCx, mCy, mRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are shown as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** Percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** The stand-in does not turn the pie by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    private float total() {
        float sum = 0;
        for (PieEntry e : mData.getDataSetByIndex(0).values) {
            sum += e.getY();
        }
        return sum;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.values.size(); i++) {
            String label = set.values.get(i).getLabel();
            labels.add(label == null ? "" : label);
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF r) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float shift = ComponentBase.dp(set.selectionShift);
        mCx = r.centerX();
        mCy = r.centerY();
        mRadius = Math.max(0, Math.min(r.width(), r.height()) / 2 - shift);
        float total = total();
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        // The gap between slices, as an angle at the rim.
        float gap = set.values.size() > 1 && mRadius > 0 ? (float) Math.toDegrees(ComponentBase.dp(set.sliceSpace) / mRadius) : 0;
        for (int i = 0; total > 0 && i < set.values.size(); i++) {
            float value = set.values.get(i).getY();
            float sweep = value / total * 360f * mPhase;
            double mid = Math.toRadians(angle + sweep / 2);
            float dx = 0, dy = 0;
            if (mHighlight != null && (int) mHighlight.getX() == i) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            mPaint.setColor(set.getColor(i));
            RectF oval = new RectF(mCx - mRadius + dx, mCy - mRadius + dy, mCx + mRadius + dx, mCy + mRadius + dy);
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, mPaint);
            // Only the values are drawn on the slices in this stub. The library's PieChart also
            // draws each slice's entry label by default, and setDrawEntryLabels turns that off.
            if (set.drawValues) {
                float shown = mUsePercentValues ? value / total * 100f : value;
                String text = mData.valueFormatter != null ? mData.valueFormatter.getFormattedValue(shown) : String.valueOf(shown);
                float at = mRadius * (mDrawHole ? (1 + mHoleRadius / 100f) / 2 : 0.7f);
                mPaint.setColor(mData.valueTextColor);
                mPaint.setTextSize(ComponentBase.dp(mData.valueTextSize));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, mCx + dx + (float) Math.cos(mid) * at, mCy + dy + (float) Math.sin(mid) * at, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCx, mCy, mRadius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCx, mCy, mRadius * mHoleRadius / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText != null) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(ComponentBase.dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The centre text is always drawn as one line, in black at 12 dp. The library lays the
            // centre text out over several lines and has setCenterTextColor and setCenterTextSize
            // to change it.
            canvas.drawText(mCenterText.toString(), mCx, mCy + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        float dx = x - mCx, dy = y - mCy;
        double distance = Math.hypot(dx, dy);
        float total = total();
        if (distance > mRadius || mDrawHole && distance < mRadius * mHoleRadius / 100f || total <= 0) {
            return null;
        }
        float angle = (float) (Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle) % 360f;
        if (angle < 0) {
            angle += 360f;
        }
        List<PieEntry> values = mData.getDataSetByIndex(0).values;
        float end = 0;
        for (int i = 0; i < values.size(); i++) {
            end += values.get(i).getY() / total * 360f;
            if (angle < end) {
                return new Highlight(i, values.get(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryOf(Highlight h) {
        return mData.getDataSetByIndex(0).values.get((int) h.getX());
    }
}
