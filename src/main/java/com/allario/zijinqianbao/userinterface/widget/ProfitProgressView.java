/*
 * Progress bar that paints a text label whose right edge sits just short of where the filled part
 * ends. The label's text, colour and size come from custom XML attributes or from the setters. The
 * label is drawn only when drawing is enabled, the text is non-null, and either the fill leaves
 * room for the text or the text is taller than the view.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;

public class ProfitProgressView extends ProgressBar {

	/**
	 * Default for attribute lookups; for the size, -1 means no size was given, so the paint keeps
	 * its own default.
	 */
	private static final int INVALID = -1;

	private boolean mDrawText = true;

	/**
	 * Public and also written by setDrawText; a null value turns label drawing off.
	 */
	public CharSequence drawTxt;//绘制的文字

	private Rect txtBounds = new Rect();//text bounds for calc locations

	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ProfitProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (null != attrs) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProfitProgressView);
			mDrawText = array.getBoolean(R.styleable.ProfitProgressView_ppvDrawText, true);
			drawTxt = array.getText(R.styleable.ProfitProgressView_ppvText);
			// The paint color changes only when the color attribute is set.
			int color = array.getColor(R.styleable.ProfitProgressView_ppvTextColor, INVALID);
			if (array.hasValue(R.styleable.ProfitProgressView_ppvTextColor)) mTextPaint.setColor(color);
			float size = array.getDimensionPixelSize(R.styleable.ProfitProgressView_ppvTextSize, INVALID);
			if (INVALID != size) mTextPaint.setTextSize(size);
			array.recycle();
		}
	}

	public ProfitProgressView(Context context) {
		this(context, null);
	}

	public ProfitProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setDrawTextEnable(boolean enable){
		mDrawText = enable;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDrawText && drawTxt != null) {
			// The fill width is computed as if progress runs from 0 to 100. Integer maths: a 300
			// px width at progress 40 gives 120 px.
			int wid = getMeasuredWidth() * getProgress() / 100;
			mTextPaint.getTextBounds(drawTxt.toString(), 0, drawTxt.length(), txtBounds);
			Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
			// This centres the text vertically. With height 40, top -30 and bottom 8: (40 - 8 -
			// 30) / 2 + 30 = 31.
			int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
			// With a 120 px fill and 50 px wide text, 120 - 50 - 10 = 60 > 0, so the label is
			// drawn. Text taller than the view is drawn whatever the width.
			if (wid - txtBounds.width() - 10 > 0 || txtBounds.height() > getMeasuredHeight()) {
				// The x position is the fill end minus the text width minus 5 dp, so the text ends
				// 5 dp before the fill edge.
				canvas.drawText(drawTxt.toString(), wid - txtBounds.width()-PhoneUtils.dp2Px(5), baseline, mTextPaint);
			}
		}
	}

	public void setDrawText(String text) {
		drawTxt = text;
		invalidate();
	}

	public void setDrawTextColor(int color) {
		mTextPaint.setColor(color);
		invalidate();
	}
}
