/*
 * Radio button whose toggle a listener can veto. When onRadioBlock returns true,
 * onRadioBlockHandler runs instead and the checked state stays as it was. With no listener set, it
 * toggles normally.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioBlockButton extends RadioButton {
	public RadioBlockButton(Context context) {
		super(context);
	}

	public RadioBlockButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioBlockButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private RadioBlockListener _lis;

	public interface RadioBlockListener {
		boolean onRadioBlock();

		void onRadioBlockHandler();
	}

	@Override
	public void toggle() {
		// onRadioBlock is asked on every toggle, before any state change.
		if (_lis != null && _lis.onRadioBlock()) {
			_lis.onRadioBlockHandler();
		} else {
			super.toggle();
		}
	}

	public void setRadioBlockListener(RadioBlockListener lis) {
		_lis = lis;
	}
}
