// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout): tabs titled by a ViewPager's page titles that
// follow and switch its pages.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabStrip {
    private ViewPager mPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            addTab(pager.getAdapter().getPageTitle(i), i);
        }
        // Only the selected page is followed. In the library the indicator also moves while a
        // swipe is in progress, and the tabs scroll horizontally.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    @Override
    void onTabClick(int position) {
        mPager.setCurrentItem(position);
        select(position);
    }
}
