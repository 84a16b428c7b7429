/*
 * A grid cell showing a selectable text label and, optionally, a remaining-amount line with a
 * progress bar. Whether the progress block is shown is fixed at construction by withProgress.
 * setChecked restyles the label's text color and background, and the three-argument setText fills
 * the progress parts.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.StringUtil;

public class GridItemView extends RelativeLayout implements Checkable {
	private TextView textView;
	private TextView tvRemain;
	private TextView tvProgress;
	private ProgressBar mProBar;
	private boolean isChecked;
	
	/**
	 * Every constructor takes withProgress, so the layout inflater, which needs a (Context,
	 * AttributeSet) constructor, cannot create this view from XML.
	 */
	public GridItemView(Context context, boolean withProgress) {
		this(context, null, withProgress);
	}
	
	public GridItemView(Context context, AttributeSet attrs, boolean withProgress) {
		super(context, attrs);
		View.inflate(context, R.layout.item_product_grid, this);
		textView = (TextView) findViewById(R.id.textView);
		findViewById(R.id.layoutPro).setVisibility(withProgress ? View.VISIBLE : View.GONE);
		mProBar = (ProgressBar) findViewById(R.id.progressBar);
		tvRemain = (TextView) findViewById(R.id.tvRemain);
		tvProgress = (TextView) findViewById(R.id.tvProgress);
	}
	
	public void setChecked(boolean checked) {
		isChecked = checked;
		// Opaque white on the yellow shape when checked, opaque gray on the light shape otherwise.
		textView.setTextColor(checked ? 0xffffffff : 0xff666666);
		textView.setBackgroundResource(checked ? R.drawable.shape_yellow_radius_6 : R.drawable.shape_light_radius_6);
	}
	
	public void setText(CharSequence charSequence) {
		if(!TextUtils.isEmpty(charSequence)) {
			textView.setText(charSequence);
		}
	}
	
	public void setText(CharSequence charSequence, double remain, double progress) {
		// Empty label text is skipped, but the remaining amount and progress below are always
		// written.
		if(!TextUtils.isEmpty(charSequence)) {
			textView.setText(charSequence);
		}
		
		tvRemain.setText("剩余" + StringUtil.getDecimalFormatSimpleAmt(remain) + "g");
		// The percentage is truncated, not rounded: 66.9 shows 66% and sets the bar to 66.
		tvProgress.setText((int)progress + "%");
		mProBar.setProgress((int) progress);
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public void toggle() {
		setChecked(!isChecked);
	}
}
