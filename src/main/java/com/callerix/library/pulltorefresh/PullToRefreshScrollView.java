/*
 * Supplies a ScrollView as the content of a PullToRefreshBase and decides from its scroll offset
 * whether a pull down or up may start.
 */
package com.callerix.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // A pull down may start only at scroll offset 0, the very top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        ScrollView sv = getRefreshableView();
        // The first child is taken as the scrolled content. A pull up may start once the offset
        // reaches the child height minus the view height. For example, a 1500 px child in a 1000
        // px view is ready at scrollY 500 or more. With no child at all, a pull up may start at
        // once.
        return sv.getChildCount() == 0 || sv.getScrollY() >= sv.getChildAt(0).getHeight() - sv.getHeight();
    }
}
