// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout): the row of tab titles shared by CommonTabLayout
// and SlidingTabLayout, with a line under the selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends LinearLayout {
    /**
     * These colours are fixed in this stub. The library reads its text and indicator colours from
     * the view's XML attributes, and the attributes here only reach LinearLayout.
     */
    static final int SELECTED_COLOR = 0xFFF5A623;
    static final int NORMAL_COLOR = 0xFF666666;
    private final Paint mPaint = new Paint();
    private OnTabSelectListener mListener;
    int mCurrent;
    boolean mIndicator = true;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(SELECTED_COLOR);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    TextView addTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(14);
        tab.setOnClickListener(v -> {
            boolean reselect = position == mCurrent;
            onTabClick(position);
            if (mListener != null) {
                if (reselect) {
                    mListener.onTabReselect(position);
                } else {
                    mListener.onTabSelect(position);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    void onTabClick(int position) {
        select(position);
    }

    void select(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View tab = getChildAt(mCurrent);
        if (mIndicator && tab != null) {
            float density = getResources().getDisplayMetrics().density;
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - 2 * density, tab.getRight() - inset, getHeight(), mPaint);
        }
    }
}
