/*
 * Minute-and-second countdown display: setTimeAndStart hands the duration to a CountDownHelper
 * with a 1000 ms step and this widget as its listener. onTick splits the remaining time into four
 * digit views, and onFinish zeroes the last digit and notifies the optional CountDownListener.
 * mHelper holds the current helper so stop can cancel it.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.CountDownHelper;

/***
 * 分秒倒计时控件
 *
 */
public class CountDownWidget extends LinearLayout implements CountDownHelper.CountDownListener{

	TextView secondDecile;
	TextView secondDigit;
	TextView minDecile;
	TextView minDigit;
	private CountDownListener _lis;
	
	private static final long STEP_DELAY = 1000;
	
	public CountDownWidget(Context context) {
		this(context, null);
	}
	
	public CountDownWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.layout_count_down, this);
		secondDecile = (TextView) findViewById(R.id.secondDecile);
		secondDigit = (TextView) findViewById(R.id.secondDigit);
		minDecile = (TextView) findViewById(R.id.minDecile);
		minDigit = (TextView) findViewById(R.id.minDigit);
	}
	
	CountDownHelper mHelper;

	public void setTimeAndStart(long millis) {
		// Cancels any earlier helper first, since mHelper is overwritten next and the old one
		// could no longer be cancelled.
		stop();
		mHelper = new CountDownHelper(millis, STEP_DELAY, this);
		mHelper.start();
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Example: 754000 ms is 754 s, so 12 min 34 s shows as 1, 2, 3, 4; from 100 minutes on,
		// the minute tens view shows two digits, e.g. 10.
		if(null != minDecile) {
			minDecile.setText("" + (millisUntilFinished / 1000 / 60 / 10));
			minDigit.setText("" + (millisUntilFinished / 1000 / 60 % 10));
			secondDecile.setText("" + (millisUntilFinished / 1000 % 60 / 10));
			secondDigit.setText("" + (millisUntilFinished / 1000 % 60 % 10));
		}
	}
	
	@Override
	public void onFinish() {
		// Only the seconds units digit is reset here; the other three keep their last tick values.
		if(null != secondDigit) {
			secondDigit.setText("0");
			if(null != _lis) {
				_lis.onCountDownFinished();
			}
		}
	}
	
	public void setCountDownListener(CountDownListener lis) {
		_lis = lis;
	}
	
	public interface CountDownListener {
		public void onCountDownFinished();
	}
	
	public void stop() {
		if(null != mHelper) {
			mHelper.cancel();
		}
	}

}
