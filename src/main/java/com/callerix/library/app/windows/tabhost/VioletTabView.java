/*
 * A vertical LinearLayout built in code, with an icon above a 12sp label and 5dp padding at top
 * and bottom. The setters return this so that calls can be chained.
 */
package com.callerix.library.app.windows.tabhost;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 导航标签: 图标在上, 文字在下; 两者随标签的选中状态切换 (selector 图标/颜色)
 */
public class VioletTabView extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mLabel;

    public VioletTabView(Context context) {
        this(context, null);
    }

    public VioletTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (5 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mIcon = new ImageView(context);
        // Copying the parent's state lets selector drawables and colour lists on the icon and
        // label follow the tab's selected and pressed state.
        mIcon.setDuplicateParentStateEnabled(true);
        addView(mIcon);
        mLabel = new TextView(context);
        mLabel.setDuplicateParentStateEnabled(true);
        // setTextSize(float) takes sp units.
        mLabel.setTextSize(12);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel);
    }

    public VioletTabView setIcon(int drawableRes) {
        mIcon.setImageResource(drawableRes);
        return this;
    }

    public VioletTabView setLabel(int stringRes) {
        mLabel.setText(stringRes);
        return this;
    }

    public VioletTabView setLabelColor(ColorStateList color) {
        mLabel.setTextColor(color);
        return this;
    }
}
