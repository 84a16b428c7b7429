/*
 * Linear layout whose content can be dragged downward at a quarter of finger speed. On release, a
 * Scroller animates it either fully out by its measured height or back to rest. computeScroll
 * drives that Scroller and fires the callback when the scroll reaches exactly minus the measured
 * height. The parent is captured in onAttachedToWindow, so touch handling needs the view to be
 * attached first.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * @description: layout that can be pulled down, calls back once it has scrolled fully out
 */

public class ScrollerLayout extends LinearLayout {

	private static final String TAG = "ScrollerLayout";
	private Scroller mScroller;
	/**
	 * downY is the previous touch Y. movedY accumulates downward finger travel as a value that is
	 * zero or negative.
	 */
	private int downY, moveY, movedY;
	private ViewGroup parent;
	private boolean mScrollEnable = true;

	/**
	 * Refreshed on every measure. It serves as the full-out distance and the basis of the
	 * one-third release threshold.
	 */
	private int mMeasureHeight;
	private CallBack mCallBack;

	public ScrollerLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	public ScrollerLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mMeasureHeight = getMeasuredHeight();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		parent = (ViewGroup) getParent();
	}

	public void setScrollEnable(boolean enable) {
		mScrollEnable = enable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = (int) event.getY();
				movedY = 0;
				if (mScrollEnable) {
					// Stops the parent from intercepting, so the rest of the gesture stays with
					// this view.
					parent.requestDisallowInterceptTouchEvent(true);
					result = true;
				} else {
					result = super.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				moveY = (int) event.getY();
				int deY = downY - moveY;
				// deY is negative when the finger moved down since the last event; upward moves
				// fall through to the base class.
				if (deY < 0) {//only scroll down
					movedY = movedY + deY;
					if (movedY > 0) movedY = 0;
					// A 40 px downward finger move gives deY -40 and scrolls by -10, moving the
					// content 10 px down.
					if (movedY < 0) scrollBy(0, deY / 4);//move slower
					// Resetting the reference point makes each event's delta count only the
					// movement since the previous event.
					downY = moveY;
					result = true;
				} else {
					result = super.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				parent.requestDisallowInterceptTouchEvent(false);
				//scrolled over 1/3 to move to end of scroll
				if (-movedY > mMeasureHeight / 3) {
					// A dy of -getScrollY() - height makes the scroll end at -height wherever it
					// started.
					mScroller.startScroll(0, getScrollY(), 0, -getScrollY() - mMeasureHeight);
					invalidate();
					movedY = -mMeasureHeight;
				} else {//scroll back to origin
					mScroller.startScroll(0, getScrollY(), 0, -getScrollY());
					postInvalidate();
					movedY = 0;
				}
				result = super.onTouchEvent(event);
				break;
			default:
				result = super.onTouchEvent(event);
				break;
		}
		return result;
	}

	//scroll back to origin
	public void resetLocation() {
		// There is no invalidate here, so the motion begins at the view's next redraw.
		mScroller.startScroll(0, getScrollY(), 0, -getScrollY());
	}


	@Override
	public void computeScroll() {
		super.computeScroll();
		//follow the scroller while it is still running
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
			// Fires only on the frame whose position equals -mMeasureHeight exactly, which the
			// full-out animation from ACTION_UP reaches on its last step.
			if (mScroller.getCurrY() == -mMeasureHeight && mCallBack != null) {
				mCallBack.success();
			}
		}
	}

	public void setCallBack(CallBack callBack) {
		mCallBack = callBack;
	}

	public interface CallBack {
		public void success();
	}
}
