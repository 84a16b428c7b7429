/*
 * A selectable bank row: it inflates item_bank_choose into this RelativeLayout, fills the icon,
 * name and limit texts from a BankEntity through setEntity, and shows the check image while
 * checked. setChecked updates the flag and the image together, and toggle goes through it.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;

public class BankChooseView extends RelativeLayout implements Checkable {
	ImageView imgIcon;
	ImageView imgCheck;
	TextView tvName;
	TextView tvLimit;
	
	/**
	 * Starts false, but the check image keeps the visibility the layout declares until setChecked
	 * is first called.
	 */
	boolean isChecked;
	
	public BankChooseView(Context context) {
		this(context, null);
	}
	
	public BankChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.item_bank_choose, this);
		imgIcon = (ImageView) findViewById(R.id.imgIcon);
		imgCheck = (ImageView) findViewById(R.id.imgCheck);
		tvName = (TextView) findViewById(R.id.tvName);
		tvLimit = (TextView) findViewById(R.id.tvLimit);
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
		imgCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public void toggle() {
		setChecked(!isChecked);
	}
	
	/**
	 * A null bank is ignored, so the row keeps whatever it showed before.
	 */
	public void setEntity(BankEntity bank) {
		if(null != bank) {
			imgIcon.setImageResource(bank.getResId());
			tvName.setText(bank.getItemName());
			tvLimit.setText(bank.getItemName() + "单笔限额" + bank.getSingleMax() + ",日积累限额" + bank.getDayMax());
		}
	}
}
