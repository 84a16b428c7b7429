/*
 * Padded white row inflated from a layout that contains a CheckBox, acting as a Checkable whose
 * own flag is copied into that CheckBox.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;

public class ReserveSettingView extends RelativeLayout implements Checkable {

	/**
	 * isChecked reports this flag, not the CheckBox's own state.
	 */
	private boolean isChecked;

	private CheckBox checkBox;

	public ReserveSettingView(Context context) {
		this(context, null);
	}

	public ReserveSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.item_act_reserve_setting, this);
		setBackgroundColor(Color.WHITE);
		int p = PhoneUtils.dp2Px(15);
		setPadding(p, p, p, p);
		// Looked up after inflation; setChecked relies on this reference being non-null.
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		checkBox.setChecked(isChecked);
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void toggle() {
		// Goes through setChecked so the CheckBox is updated along with the flag.
		setChecked(!isChecked);
	}
}
