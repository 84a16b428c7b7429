/*
 * Horizontal title bar inflated from a layout holding a back button, a title and a right-side text
 * view. The constructor fixes padding, height and background. setMallTitleBar then shows and wires
 * only the parts asked for. Parts are only ever made visible here and never hidden, so any part
 * not requested keeps the visibility the layout gives it. The getters expose the three child views
 * for further changes.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;

/**
 * @description: mall index title bar
 */

public class MallTitleBar extends LinearLayout {

	/**
	 * Kept so the back button's handler can reach the hosting Activity.
	 */
	private Context mContext;
	private ImageButton mImgBack;
	private TextView mTvTitle, mTvRight;

	public MallTitleBar(Context context) {
		this(context, null);
	}

	public MallTitleBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MallTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;

		// Inflation must run before the findViewById calls below, or those lookups find nothing.
		View.inflate(getContext(), R.layout.layout_mall_title, this);
		final int pa = PhoneUtils.dp2Px(15);
		// Top padding equals the status bar height, so the row content starts below that strip.
		final int paT = PhoneUtils.getStatusBarHeight(getContext());
		setOrientation(HORIZONTAL);
		setPadding(pa, paT, pa, 0);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(PhoneUtils.dp2Px(75));
		setBackgroundResource(R.drawable.mall_bg);
		// Full width and 75 dp high, the same value as the minimum height.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtils.dp2Px(75)));
		mImgBack = (ImageButton) findViewById(R.id.imgBack);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvRight = (TextView) findViewById(R.id.tvRight);
	}

	/**
	 * this method will show back imageButton set show with title text in centre
	 *
	 * @param title title string resource
	 */
	public void setMallTitleBar(int title) {
		// Shorthand that turns the back button on and shows the given title, with no right icon or
		// text. It passes a null listener to the right view.
		setMallTitleBar(true, title, 0, 0, null);
	}

	/**
	 * For title, titleRightImg and rightString, a resource id is applied only when it is greater
	 * than zero; zero leaves that part untouched. The right view can get both an icon and text.
	 */
	public void setMallTitleBar(boolean isWithLeftImg, int title, int titleRightImg, int rightString,
			OnClickListener listener) {
		if (isWithLeftImg) {
			mImgBack.setVisibility(VISIBLE);
			mImgBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the context is not an Activity, for example a wrapper, pressing back does
					// nothing.
					if (mContext instanceof Activity) {
						((Activity) mContext).onBackPressed();
					}
				}
			});
		}

		if (title > 0) {
			mTvTitle.setVisibility(VISIBLE);
			mTvTitle.setText(title);
		}

		if (titleRightImg > 0) {
			mTvRight.setVisibility(VISIBLE);
			mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleRightImg,0);
		}

		if (rightString > 0) {
			mTvRight.setVisibility(VISIBLE);
			mTvRight.setText(rightString);
		}

		// Set unconditionally, so a null listener clears any click listener set on the right view
		// before.
		mTvRight.setOnClickListener(listener);
	}

	/**
	 * @return right text view
	 */
	public TextView getRightView() {
		return mTvRight;
	}

	/**
	 * @return get title text view
	 */
	public TextView getTitleView() {
		return mTvTitle;
	}

	/**
	 * @return back button in title bar
	 */
	public ImageButton getLeftView() {
		return mImgBack;
	}
}
