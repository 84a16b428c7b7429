/*
 * Inflates the title bar layout into itself and keeps its four text views. The setTitleBar
 * overloads build on one another: each calls a simpler one before touching the close button or the
 * right view, so a call leaves the parts it has no argument for as they were.
 */
package com.callerix.library.base.framework;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callerix.library.R;

/**
 * HP_Fragment 的标题栏: 返回(top_left_tv)、关闭(top_left_close)、标题(top_title_tv)、右侧(top_right_tv)、分割线(divider)。
 * 每个 setTitleBar 只改它带参数的部分。
 */
public class TitleBar extends LinearLayout {

    private final TextView mLeft, mClose, mTitle, mRight;

    public TitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.library_title_bar, this);
        mLeft = (TextView) findViewById(R.id.top_left_tv);
        mClose = (TextView) findViewById(R.id.top_left_close);
        mTitle = (TextView) findViewById(R.id.top_title_tv);
        mRight = (TextView) findViewById(R.id.top_right_tv);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity's onBackPressed, so in CommonActivity the hosted
                // fragment can still consume it; close finishes the activity outright.
                if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
            }
        });
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleBar(boolean isWithBack, String title) {
        mLeft.setVisibility(isWithBack ? VISIBLE : GONE);
        mTitle.setText(title);
    }

    public void setTitleBar(boolean isWithBack, int titleRes) {
        // A resource id of 0 gives an empty title instead of a resource lookup.
        setTitleBar(isWithBack, titleRes == 0 ? "" : getContext().getString(titleRes));
    }

    public void setTitleBar(boolean isWithBack, boolean isWithClose, String title) {
        setTitleBar(isWithBack, title);
        mClose.setVisibility(isWithClose ? VISIBLE : GONE);
    }

    public void setTitleBar(boolean isWithBack, boolean isWithClose, String title, int rightImg, String rightText,
                            OnClickListener rightListener) {
        setTitleBar(isWithBack, isWithClose, title);
        setRight(rightImg, rightText, rightListener);
    }

    public void setTitleBar(boolean isWithBack, int titleRes, int rightImg, int rightTextRes, OnClickListener rightListener) {
        setTitleBar(isWithBack, titleRes);
        // A text resource of 0 gives no text.
        setRight(rightImg, rightTextRes == 0 ? null : getContext().getString(rightTextRes), rightListener);
    }

    private void setRight(int rightImg, String rightText, OnClickListener listener) {
        mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightImg, 0);
        mRight.setText(rightText);
        // Shown when there is an icon or text: rightImg 0 with empty text hides it, while the
        // listener is replaced either way, null included.
        mRight.setVisibility(rightImg != 0 || !TextUtils.isEmpty(rightText) ? VISIBLE : GONE);
        mRight.setOnClickListener(listener);
    }

    /** 左侧按钮换图标与点击事件 */
    public void setTitleLeftLis(int drawableRes, OnClickListener listener) {
        // Text is cleared so only the new icon shows, and the given listener replaces the default
        // back action.
        mLeft.setText(null);
        mLeft.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        mLeft.setVisibility(VISIBLE);
        mLeft.setOnClickListener(listener);
    }

    public void setNoline() {
        // Removes the separator line below the bar.
        findViewById(R.id.divider).setVisibility(GONE);
    }

    public View getTitleLayout() {
        return this;
    }
}
