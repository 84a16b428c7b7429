/*
 * Blocks swipe paging until setEnableScroll(true) by refusing both to intercept and to handle
 * touches. Page changes made from code are unaffected.
 */
package com.callerix.library.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that pages by swipe only when enabled (off by default); setCurrentItem always changes pages.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean enableScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, returning false lets touches reach the pages' own children.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }
}
