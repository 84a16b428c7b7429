/*
 * Radio button that, while checked, paints a solid purple bar along its bottom edge on top of the
 * normal button drawing. Unchecked buttons look exactly as the base class draws them.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.callerix.library.utils.PhoneUtils;

@SuppressLint({ "DrawAllocation", "AppCompatCustomView" })
public class MallIndexRadioView extends RadioButton {

	// Bar thickness in dp, turned into pixels through PhoneUtils at draw time.
	private static final int LINE_HEIGHT = 2;

	public MallIndexRadioView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MallIndexRadioView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MallIndexRadioView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isChecked()) {
			Paint p = new Paint();
			p.setColor(Color.rgb(149, 122, 239));
			float line_height = PhoneUtils.dpToPx(getContext(), LINE_HEIGHT);
			float str_width = getWidth();
			float left_x = PhoneUtils.dp2Px(5);
			// The bar is inset 5 dp on each side and fills the bottom line_height pixels. On a
			// screen where 5 dp is 10 px, a 100 px wide view gets a bar from x 10 to x 90.
			canvas.drawRect(left_x, getHeight() - line_height, str_width - left_x, getHeight(), p);
		}
	}
}
