/*
 * An address row on a white background whose only state display is the imgChoose icon, shown while
 * checked and removed from layout otherwise.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allario.zijinqianbao.R;

public class MallAddrChooseView extends RelativeLayout implements Checkable {
	private boolean isChecked;
	ImageView imgChoose;
	public MallAddrChooseView(Context context) {
		this(context, null);
	}
	
	public MallAddrChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.item_adds_choose, this);
		setBackgroundColor(0xffffffff);
		imgChoose = (ImageView) findViewById(R.id.imgChoose);
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
		// GONE frees the icon's space; until setChecked is first called, its visibility is
		// whatever item_adds_choose declares.
		imgChoose.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public void toggle() {
		setChecked(!isChecked);
	}
	
}
