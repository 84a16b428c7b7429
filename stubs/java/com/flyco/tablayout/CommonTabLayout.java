// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout): tabs built from CustomTabEntity (title and icons);
// the caller switches its pages from the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> mTabs = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        mTabs = tabs;
        removeAllViews();
        mIndicator = true;
        for (int i = 0; i < tabs.size(); i++) {
            addTab(tabs.get(i).getTabTitle(), i);
            // Tabs with icons show them above the title instead of the line.
            if (tabs.get(i).getTabSelectedIcon() != 0) {
                mIndicator = false;
            }
        }
        select(Math.min(mCurrent, Math.max(0, tabs.size() - 1)));
    }

    public void setCurrentTab(int position) {
        select(position);
    }

    @Override
    void select(int position) {
        super.select(position);
        for (int i = 0; i < mTabs.size() && i < getChildCount(); i++) {
            CustomTabEntity tab = mTabs.get(i);
            int icon = i == position ? tab.getTabSelectedIcon() : tab.getTabUnselectedIcon();
            ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
