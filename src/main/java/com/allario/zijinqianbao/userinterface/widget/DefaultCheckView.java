/*
 * A row with a label and a check icon that flips its own checked state on click. The constructor
 * sets orientation, ripple background, vertical centering, minimum height and padding in code
 * before inflating layout_adds_check. setChecked keeps the icon in step with the isChecked field.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;

public class DefaultCheckView extends LinearLayout implements Checkable {
	private ImageView imgCheck;
	private TextView rowLabel;
	
	private boolean isChecked;
	
	public DefaultCheckView(Context context) {
		this(context, null);
	}
	
	public DefaultCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundResource(R.drawable.ripple_white_gray);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.label_row_height));
		int padding = PhoneUtils.dp2Px(15);
		// Only left and right padding; the vertical size comes from the minimum height and the
		// centering.
		setPadding(padding, 0, padding, 0);
		View.inflate(context, R.layout.layout_adds_check, this);
		imgCheck = (ImageView) findViewById(R.id.imgCheck);
		rowLabel = (TextView) findViewById(R.id.row_label);
		
		// Calling setOnClickListener on this view later replaces this listener, and clicks then
		// stop toggling.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}
	
	public void setChecked(boolean checked) {
		isChecked = checked;
		imgCheck.setImageResource(isChecked ? R.drawable.icon_default_check : R.drawable.icon_default_none);
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public void toggle() {
		setChecked(!isChecked);
	}
	
	/***
	 * 设置标签
	 * @param label
	 */
	public void setLabel(CharSequence label) {
		// Null or empty labels are ignored, leaving the previous text.
		if(!TextUtils.isEmpty(label)) {
			rowLabel.setText(label);
		}
	}
}
