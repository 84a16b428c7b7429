/*
 * A choice row for invoice options that inflates item_invoice_manager with a padding of
 * PhoneUtils.dp2Px(15) on all sides and a white background. Checking darkens the label color and
 * shows the checked icon; unchecking lightens the label and hides the icon.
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
import com.callerix.library.utils.PhoneUtils;

public class InvoiceChooseView extends RelativeLayout implements Checkable {
	private TextView mTvLabel;
	private ImageView mImgChoose;
	private boolean isChecked;
	
	public InvoiceChooseView(Context context) {
		this(context, null);
	}

	public InvoiceChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.item_invoice_manager, this);
		int padding = PhoneUtils.dp2Px(15);
		setPadding(padding, padding, padding, padding);
		setBackgroundResource(R.color.white);
		mTvLabel = (TextView) findViewById(R.id.tvLabel);
		mImgChoose = (ImageView) findViewById(R.id.imgChoose);
	}
	
	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		mTvLabel.setTextColor(getResources().getColor(isChecked ? R.color.txt_main : R.color.txt_light));
		// INVISIBLE rather than GONE keeps the icon's space, so the label does not shift when the
		// state changes.
		mImgChoose.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
		// The normal icon is only ever set together with INVISIBLE, so it does not show.
		mImgChoose.setImageResource(isChecked ? R.drawable.icon_mall_checked : R.drawable.icon_mall_check_normal);
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void toggle() {
		setChecked(!isChecked);
	}

}
