/*
 * Adds only constructors, so tabs, fragments and tab switching all behave as in FragmentTabHost.
 */
package com.callerix.library.app.windows.tabhost;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 底部导航: 每个标签对应一个 Fragment
 */
public class VioletTabHost extends FragmentTabHost {

    public VioletTabHost(Context context) {
        super(context);
    }

    public VioletTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
